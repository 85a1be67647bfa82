/*
 * Runs a photo editor screen that loads the image whose path arrives in the "select_path" intent
 * extra into a DrawBoardView and lets the user draw on it with the pen, rectangles, ovals, emoji
 * pictures and text. A floating DrawShape overlay holds the one shape being placed; when a tool
 * changes or an edit is confirmed, commitShape copies that shape onto the board. The integer
 * toolType picks the tool: 0 is pen mode as set by resetMode, 1 is rectangle, 2 is oval, 3 is
 * picture and 4 is text. Listener objects are built with this activity and reach its views and
 * state through the public static accessors. Saving shows a wait dialog and runs SaveBitmapTask on
 * a background thread.
 */
package com.rendatia.android.livephoto.ui.photo;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolts.Task;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.photo.util.DrawBoardView;
import com.rendatia.android.livephoto.ui.photo.util.DrawShape;
import com.rendatia.android.livephoto.ui.photo.util.StrokeClipView;
import com.rendatia.android.livephoto.ui.photo.util.StrokeImageView;
import com.rendatia.android.livephoto.ui.photo.util.StrokeTextView;
import com.syvitia.app.framework.wl.ui.BaseActivity;

import app.common.CommonUtil;
import app.photo.edit.listeners.BackClickListener;
import app.photo.edit.listeners.ClearTextListener;
import app.photo.edit.listeners.ConfirmClickListener;
import app.photo.edit.listeners.CropConfirmClickListener;
import app.photo.edit.listeners.DoneEditorActionListener;
import app.photo.edit.listeners.DrawBoardSelectListener;
import app.photo.edit.listeners.KeyboardHideClickListener;
import app.photo.edit.listeners.PaletteClickListener;
import app.photo.edit.listeners.PaletteItemClickListener;
import app.photo.edit.listeners.SaveBitmapTask;
import app.photo.edit.listeners.ShowEditPanelRunnable;
import app.photo.edit.listeners.SubmitClickListener;
import app.photo.edit.listeners.TextShapeCallback;
import app.photo.edit.listeners.ToolCheckedListener;
import app.photo.edit.listeners.ToolClickListener;
import app.photo.ui.adapter.EmojiAdapter;
import app.draw.listener.ShapeItem;
import app.log.DisplayUtils;
import app.ui.tracker.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoEditActivity extends BaseActivity {
    /**
     * Ten emoji drawables offered in the horizontal picker. The first is the default picture for
     * tool type 3.
     */
    public static int[] emojiResIds = new int[]{R.drawable.palatte_emoji_1, R.drawable.palatte_emoji_2, R.drawable.palatte_emoji_3, R.drawable.palatte_emoji_4, R.drawable.palatte_emoji_5, R.drawable.palatte_emoji_6
            , R.drawable.palatte_emoji_7, R.drawable.palatte_emoji_8, R.drawable.palatte_emoji_9, R.drawable.palatte_emoji_10};
    public String path;
    public DrawShape drawShape;
    public RecyclerView rv_emoji;
    public EmojiAdapter emojiAdapter;
    /**
     * Drawable id placed by the picture tool. Starts as emojiResIds[0] and changes through
     * selectPaletteItem.
     */
    public int emojiRes;
    public DrawBoardView drawBoard;
    public EditText et_input;
    public FrameLayout fl_input;
    public FrameLayout fl_input_bg;
    public ImageView iv_red;
    public ImageView iv_blue;
    public ImageView iv_green;
    public ImageView iv_white;
    public ImageView iv_black;
    public ImageView iv_mossic;
    public CheckBox chb_pen;
    public CheckBox chb_rect;
    public CheckBox chb_text;
    public CheckBox chb_emoji;
    public CheckBox chb_clip;
    public View ll_colorbox;
    public View rl_mossic;
    public LinearLayout ll_main_functions;
    public RelativeLayout boardLayout;

    // Palette buttons (mosaic and colors)
    public ImageView[] colorButtons;
    // Tool checkboxes
    public CheckBox[] toolCheckBoxes;
    /**
     * View id of the palette button currently marked selected. It starts as iv_red's id.
     */
    public int selectedColorId;
    /**
     * Active tool: 0 pen, 1 rectangle, 2 oval, 3 picture, 4 text. The switches in onTouchDraw,
     * addShapeAt and commitShape use these values.
     */
    public int toolType;
    /**
     * Set the first time a picture, rectangle or oval is placed, and never cleared in this class.
     */
    public boolean pictureUsed;
    public boolean rectUsed;
    public boolean ovalUsed;
    public StrokeClipView scv_clip;
    public ShapeItem shapeItem;
    public String inputText;
    public TextView btn_ok;

    /**
     * One instance each serves all six palette buttons and all five tool checkboxes.
     */
    public View.OnClickListener paletteClickListener = new PaletteClickListener(PhotoEditActivity.this);
    public CompoundButton.OnCheckedChangeListener toolCheckedListener = new ToolCheckedListener(PhotoEditActivity.this);
    public ImageView ivBack;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_edit);
        // A null or empty path ends the activity before initThis runs, so every view field stays
        // null in that case.
        path = getIntent().getStringExtra("select_path");
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }
        initThis();
    }

    /**
     * Binds every view and listener, then loads the image and starts in pen mode with red
     * selected. The listeners are attached before the defaults are set, so
     * chb_pen.setChecked(true) at the end reaches toolCheckedListener if the box's state changes.
     */
    private void initThis() {

        drawBoard = findViewById(R.id.draw);
        drawBoard.setEnableScale(false);
        scv_clip = findViewById(R.id.scv_clip);
        rv_emoji = findViewById(R.id.rv_emoji);
        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        btn_ok = findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new CropConfirmClickListener(this));
        rv_emoji.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        emojiAdapter = new EmojiAdapter(this);
        // The adapter is filled with the emoji ids before it is attached to the RecyclerView.
        emojiAdapter.recyclerViewListener = new PaletteItemClickListener(this);
        List<Integer> list = new ArrayList<>();
        for (int resId : emojiResIds) {
            list.add(resId);
        }
        emojiAdapter.items.addAll(list);
        emojiAdapter.notifyDataSetChanged();
        rv_emoji.setAdapter(emojiAdapter);
        emojiRes = emojiResIds[0];
        et_input = findViewById(R.id.et_input);
        fl_input = findViewById(R.id.fl_input);
        fl_input_bg = findViewById(R.id.fl_input_bg);
        fl_input.setOnClickListener(new SubmitClickListener(this));
        ll_colorbox = findViewById(R.id.ll_colorbox);
        rl_mossic = findViewById(R.id.rl_mossic);
        ll_main_functions = findViewById(R.id.ll_main_functions);
        iv_red = findViewById(R.id.iv_red);
        iv_blue = findViewById(R.id.iv_blue);
        iv_green = findViewById(R.id.iv_green);
        iv_white = findViewById(R.id.iv_white);
        iv_black = findViewById(R.id.iv_black);
        iv_mossic = findViewById(R.id.iv_mossic);
        iv_mossic.setOnClickListener(paletteClickListener);
        iv_red.setOnClickListener(paletteClickListener);
        iv_blue.setOnClickListener(paletteClickListener);
        iv_green.setOnClickListener(paletteClickListener);
        iv_white.setOnClickListener(paletteClickListener);
        iv_black.setOnClickListener(paletteClickListener);

        chb_pen = findViewById(R.id.chb_pen);
        chb_rect = findViewById(R.id.chb_rect);
        chb_text = findViewById(R.id.chb_text);
        chb_emoji = findViewById(R.id.chb_emoji);
        chb_clip = findViewById(R.id.chb_clip);

        chb_pen.setOnCheckedChangeListener(toolCheckedListener);
        chb_rect.setOnCheckedChangeListener(toolCheckedListener);
        chb_text.setOnCheckedChangeListener(toolCheckedListener);
        chb_emoji.setOnCheckedChangeListener(toolCheckedListener);
        chb_clip.setOnCheckedChangeListener(toolCheckedListener);

        colorButtons = new ImageView[]{iv_mossic, iv_red, iv_blue, iv_green, iv_black, iv_white};
        toolCheckBoxes = new CheckBox[]{chb_pen, chb_rect, chb_text, chb_emoji, chb_clip};


        boardLayout = findViewById(R.id.rl_board);
        ViewGroup.LayoutParams layoutParams = boardLayout.getLayoutParams();
        // The board container is 25 dp wider and taller than the screen.
        layoutParams.width = DisplayUtils.getScreenWidth() + DisplayUtils.dp2px(25.0F);
        layoutParams.height = DisplayUtils.getScreenHeight() + DisplayUtils.dp2px(25.0F);
        boardLayout.setLayoutParams(layoutParams);
        // DrawShape adds its overlay views into boardLayout, so that layout must be sized first.
        drawShape = new DrawShape(this, boardLayout);
        drawShape.defaultColor = getResources().getColor(R.color.red);
        drawShape.callback = new TextShapeCallback(this);

        drawBoard.setSelectModeCallback(new DrawBoardSelectListener(this));
        ivBack = findViewById(R.id.iv_back);
        // The revoke button starts disabled because nothing has been drawn yet.
        ivBack.setEnabled(false);
        ivBack.setOnClickListener(new ToolClickListener(this));

        et_input.setOnEditorActionListener(new DoneEditorActionListener(this));
        findViewById(R.id.tv_edit_cancel).setOnClickListener(new KeyboardHideClickListener(this));
        findViewById(R.id.tv_edit_ok).setOnClickListener(new ConfirmClickListener(this));
        findViewById(R.id.tv_edit_clear).setOnClickListener(new ClearTextListener(this));
        // Loading a full-size image can throw OutOfMemoryError. The catch shows a toast and
        // finishes the activity instead of crashing.
        try {
            drawBoard.loadImage(path, false);
            // resetMode must run after loadImage and after drawShape exists, since it calls into
            // both.
            resetMode();
            selectedColorId = iv_red.getId();
            int color = getResources().getColor(R.color.red);
            drawBoard.setColor(color);
            drawShape.defaultColor = color;
            iv_red.setBackgroundResource(R.drawable.ic_palatte_selected);
            chb_pen.setChecked(true);
            // Disabling the pen box after checking it stops the user from unchecking the default
            // tool directly.
            chb_pen.setEnabled(false);
            // Shapes stay inside the board rect padded by 15 dp and 25 dp, and confirmText uses
            // its right edge to fit text.
            drawShape.boundsRect = drawBoard.getPaddedRect(DisplayUtils.dp2px(15.0F), DisplayUtils.dp2px(25.0F));
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            ToastUtil.showMessage("内存不足！");
            finish();
        }


    }

    /**
     * The static accessors and setters below read or write this activity's views and state for any
     * caller that holds the activity. Each setter returns the value it stored.
     */
    public static StrokeClipView getClipView(PhotoEditActivity activity) {
        return activity.scv_clip;
    }

    /**
     * Returns the pen checkbox, chb_pen.
     */
    public static CheckBox getCropButton(PhotoEditActivity activity) {
        return activity.chb_pen;
    }

    public static View getPaletteLayout(PhotoEditActivity activity) {
        return activity.ll_colorbox;
    }

    public static LinearLayout getBottomToolLayout(PhotoEditActivity activity) {
        return activity.ll_main_functions;
    }

    public static int getDrawType(PhotoEditActivity activity) {
        return activity.toolType;
    }

    public static void applyShape(PhotoEditActivity activity) {
        activity.commitShape();
    }

    public static ImageView getRevokeButton(PhotoEditActivity activity) {
        return activity.ivBack;
    }

    public static EmojiAdapter getEmojiAdapter(PhotoEditActivity activity) {
        return activity.emojiAdapter;
    }

    public static DrawBoardView getDrawBoard(PhotoEditActivity activity) {
        return activity.drawBoard;
    }

    public static int getSelectedPaletteId(PhotoEditActivity activity) {
        return activity.selectedColorId;
    }

    public static ImageView[] getPaletteViews(PhotoEditActivity activity) {
        return activity.colorButtons;
    }

    public static RecyclerView getEmojiLayout(PhotoEditActivity activity) {
        return activity.rv_emoji;
    }

    public static View getPenOptionsLayout(PhotoEditActivity activity) {
        return activity.rl_mossic;
    }

    public static TextView getConfirmButton(PhotoEditActivity activity) {
        return activity.btn_ok;
    }

    public static ImageView getDefaultColorView(PhotoEditActivity activity) {
        return activity.iv_red;
    }

    public static CheckBox[] getToolCheckBoxes(PhotoEditActivity activity) {
        return activity.toolCheckBoxes;
    }

    public static String getOriginalFilePath(PhotoEditActivity activity) {
        return activity.path;
    }

    public static DrawShape getDrawShape(PhotoEditActivity activity) {
        return activity.drawShape;
    }

    public static void enterPenMode(PhotoEditActivity activity) {
        activity.resetMode();
    }

    public static void saveResult(PhotoEditActivity activity) {
        // The wait dialog is shown on the calling thread before the save is queued. SaveBitmapTask
        // then runs on the Bolts background executor.
        activity.showWaitDlgDefault(true);
        Task.callInBackground(new SaveBitmapTask(activity));
    }

    public static String getInputText(PhotoEditActivity activity) {
        return activity.inputText;
    }

    public static EditText getEditText(PhotoEditActivity activity) {
        return activity.et_input;
    }

    public static FrameLayout getEditLayout(PhotoEditActivity activity) {
        return activity.fl_input_bg;
    }

    public static int setEditType(PhotoEditActivity activity, int type) {
        activity.toolType = type;
        return type;
    }

    public static int selectPaletteItem(PhotoEditActivity activity, int resId) {
        activity.emojiRes = resId;
        return resId;
    }

    public static int setSelectedPaletteId(PhotoEditActivity activity, int id) {
        activity.selectedColorId = id;
        return id;
    }

    public static void showShapeAt(PhotoEditActivity activity, int x, int y) {
        activity.onTouchDraw(x, y);
    }

    public static void showShapeFor(PhotoEditActivity activity, ShapeItem item) {
        activity.restoreShape(item);
    }

    public static String setInputText(PhotoEditActivity activity, String text) {
        activity.inputText = text;
        return text;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // drawBoard is null when onCreate finished early on an empty path.
        if (drawBoard != null) {
            drawBoard.release();
        }
    }

    /**
     * Applies typed text to the text shape. It does nothing unless the text input panel is
     * visible. An empty entry is replaced with the placeholder string resource. If the text at its
     * current size would run past the board's right edge, a binary search finds the largest whole
     * text size that fits. The shape view is then resized around the text, its controls are shown,
     * and ShowEditPanelRunnable is posted to run after 100 ms.
     */
    public static void confirmText(PhotoEditActivity activity) {
        if (activity.fl_input_bg.getVisibility() != View.VISIBLE)
            return;

        CommonUtil.hideKeyboard(activity.et_input);

        activity.inputText = activity.et_input.getText().toString();
        if (TextUtils.isEmpty(activity.inputText)) activity.inputText = activity.getString(R.string.photoedit_txt_taptoedit);
        DrawShape shape = activity.drawShape;
        String newText = activity.inputText;
        if (shape.type == 4) {
            if (newText != null) {
                shape.text = newText;
            }
            shape.textView.setText(newText);
            String shapeText = shape.text;
            // The current size is the upper bound of the search, so text only shrinks here and
            // never grows.
            int maxSize = (int) shape.textSize;
            Paint paint = new Paint();
            paint.setTextSize(maxSize);
            float measured = paint.measureText(shapeText);
            int startX = shape.startX;
            // The right limit leaves room for the resize handle and the text padding.
            int maxRight = shape.boundsRect.right - shape.handleSize - shape.textPadding;
            int fitSize;
            if (startX + measured > maxRight) {
                float available = maxRight - startX;
                // Worked example with available = 200 px, a current size of 40, and width growing
                // 7.5 px per size unit: 20 gives 150, so 21 is tried and gives 157.5. Then 30
                // gives 225, so 29 is tried and gives 217.5. Then 25 gives 187.5, so 26 is tried
                // and gives 195. Then 27 gives 202.5, so 26 is tried again, fits, and ends the
                // search with 26.
                int minSize = 1;
                // Binary search for the largest text size that still fits
                while (true) {
                    fitSize = (minSize + maxSize) / 2;
                    // The loop stops once the range shrinks to two adjacent sizes, keeping the
                    // lower bound. If the range is [1, 1], the result is 1.
                    if (fitSize == minSize) {
                        break;
                    }
                    paint.setTextSize(fitSize);
                    float sizeWidth = paint.measureText(shapeText);
                    if (sizeWidth < available) {
                        minSize = fitSize + 1;
                        // When the next size up already reaches the limit, the current midpoint is
                        // the largest size that fits.
                        paint.setTextSize(minSize);
                        if (paint.measureText(shapeText) >= available) {
                            break;
                        }
                    } else {
                        if (sizeWidth == available) {
                            break;
                        }
                        maxSize = fitSize - 1;
                        paint.setTextSize(maxSize);
                        // When the next size down fits, it is taken as the result.
                        if (paint.measureText(shapeText) <= available) {
                            fitSize = maxSize;
                            break;
                        }
                    }
                }
            } else {
                // The text already fits, so the size stays the same.
                fitSize = (int) paint.getTextSize();
            }
            float newSize = fitSize;
            // textView.setTextSize is only called when the size actually changed.
            if (newSize != shape.textSize) {
                shape.textView.setTextSize(fitSize);
                shape.textSize = newSize;
            }
            shape.strokePaint = shape.textView.textPaint;
            float textWidth = shape.strokePaint.measureText(newText);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shape.shapeView.getLayoutParams();
            // The width adds 1 px to the measured text width so rounding down does not clip it,
            // plus the handle and the padding. The height uses the shape's own text height in the
            // same way.
            layoutParams.width = (int) (textWidth + 1.0F + shape.handleSize + shape.textPadding);
            layoutParams.height = shape.getTextHeight(shape.strokePaint) + shape.handleSize + shape.textPadding;
            shape.width = layoutParams.width;
            shape.height = layoutParams.height;
            StrokeTextView textView = shape.textView;
            int width = shape.width;
            int padding = shape.handleSize;
            // The text view's design size is the shape size minus the handle.
            textView.designWidth = width - padding;
            textView.designHeight = shape.height - padding;
            shape.shapeView.setLayoutParams(layoutParams);
        }
        activity.drawShape.setControlsVisible(true);
        activity.et_input.postDelayed(new ShowEditPanelRunnable(activity), 100L);
    }


    /**
     * Switches the board to freehand draw mode. If an overlay shape is placed, it is first
     * committed onto the board and then removed. Commit comes before remove because commitShape
     * reads the overlay's view and rects.
     */
    public final void resetMode() {
        toolType = 0;
        drawBoard.setMode(DrawBoardView.modeDraw);
        if (drawShape.shapeAdded) {
            commitShape();
            drawShape.removeShape();
        }
    }

    /**
     * Places a new overlay shape for the current tool, starting 15 dp up and left of the touch
     * point. Rectangles and ovals reach 50 dp past it, so they are 65 dp square. Pictures and text
     * reach a further 38 dp, so they are 103 dp square. With toolType 0 nothing is placed.
     */
    public final void onTouchDraw(int x, int y) {
        int startOffset = DisplayUtils.dp2px(15.0F);
        int shapeSize = DisplayUtils.dp2px(25.0F) * 2;
        int extraSize = DisplayUtils.dp2px(38.0F);
        switch (toolType) {
            case 3:
                if (!pictureUsed) {
                    pictureUsed = true;
                }
                addShapeAt(toolType, new RectF(x - startOffset, y - startOffset, x + extraSize + shapeSize, y + extraSize + shapeSize));
                break;
            case 1:
                if (!rectUsed) {
                    rectUsed = true;
                }
                addShapeAt(toolType, new RectF(x - startOffset, y - startOffset, x + shapeSize, y + shapeSize));
                break;
            case 2:
                if (!ovalUsed) {
                    ovalUsed = true;
                }
                addShapeAt(toolType, new RectF(x - startOffset, y - startOffset, x + shapeSize, y + shapeSize));
                break;
            case 4:
                addShapeAt(toolType, new RectF(x - startOffset, y - startOffset, x + extraSize + shapeSize, y + extraSize + shapeSize));
                break;
        }
    }

    /**
     * Maps a tool type to the DrawShape method that creates the overlay. The null paint arguments
     * differ from restoreShape, which passes the item's own paint.
     */
    public final void addShapeAt(int toolType, RectF boundsRect) {
        switch (toolType) {
            case 3:
                drawShape.addPictureRes(emojiRes, boundsRect);
                break;
            case 1:
                drawShape.addRect(boundsRect, null);
                break;
            case 2:
                drawShape.addOval(boundsRect, null);
                break;
            case 4:
                drawShape.addText(inputText, boundsRect, null);
                break;
        }
    }

    /**
     * Commits the overlay onto the board according to drawShape.type, passing inner and outer
     * rects, the stroke paint and shapeItem. Any other type, including pen, adds nothing.
     */
    public final void commitShape() {
        Bitmap bitmap;
        switch (drawShape.type) {
            case 3:
                bitmap = null;
                if (drawShape.type == 3) {
                    StrokeImageView iv = drawShape.shapeView.findViewById(R.id.iv_pic);
                    // skipDraw is set before the drawing cache is built, so the snapshot is taken
                    // with that flag on.
                    iv.skipDraw = true;
                    iv.setDrawingCacheEnabled(true);
                    // The cache is copied with createBitmap before it is disabled, because
                    // disabling the cache can release the cached bitmap.
                    bitmap = Bitmap.createBitmap(iv.getDrawingCache());
                    iv.setDrawingCacheEnabled(false);
                }
                drawBoard.addBitmap(bitmap, drawShape.getInnerRect(), drawShape.getOuterRect(), drawShape.strokePaint, shapeItem);
                break;
            case 1:
                drawBoard.addRect(drawShape.getInnerRect(), drawShape.getOuterRect(), drawShape.strokePaint, shapeItem);
                break;
            case 2:
                drawBoard.addOval(drawShape.getInnerRect(), drawShape.getOuterRect(), drawShape.strokePaint, shapeItem);
                break;
            case 4:
                Matrix textDrawMatrix = null;
                if (drawShape.type == 4) {
                    StrokeTextView tv = drawShape.shapeView.findViewById(R.id.stv_txt);
                    // The text view's current draw matrix carries the placed text's transform onto
                    // the board.
                    textDrawMatrix = tv.getCurrentDrawMatrix();
                }
                drawBoard.addText(inputText, textDrawMatrix, drawShape.getInnerRect(), drawShape.getOuterRect(), drawShape.strokePaint, shapeItem);
                break;
        }
    }

    /**
     * Recreates an overlay from a stored ShapeItem, using the item's clip bounds and paint. The
     * item's color field is read as the shape type, with the same values as toolType. For text it
     * also restores inputText so a later commit uses the same string.
     */
    public final void restoreShape(ShapeItem item) {
        RectF boundsRect = item.clipBounds;
        Paint paint = item.paint;
        switch (item.color) {
            case 3:
                drawShape.addPicture(item.bitmap, boundsRect);
                break;
            case 1:
                drawShape.addRect(boundsRect, paint);
                break;
            case 2:
                drawShape.addOval(boundsRect, paint);
                break;
            case 4:
                inputText = item.text;
                drawShape.addText(inputText, boundsRect, paint);
                break;
        }
    }

    /**
     * Builds the drawboard folder path under the external storage path. This class only builds the
     * path and does not create the folder.
     */
    public String getStorageDir() {
        return CommonUtil.getExternalStoragePath() + "/LanroTra/drawboard";
    }

    public static void setShapeText(PhotoEditActivity owner, String value) {
        owner.inputText = value;
    }

    public static void commitEdit(PhotoEditActivity activity) {
        activity.commitShape();
    }

    public static ImageView getMosaicView(PhotoEditActivity activity) {
        return activity.iv_mossic;
    }

    public static void hideSoftInput(PhotoEditActivity activity) {
        CommonUtil.hideKeyboard(activity.et_input);
    }

    /** The title bar (back and confirm), hidden while text is typed. */
    public static View getTopLayout(PhotoEditActivity activity) {
        return activity.findViewById(R.id.ll_top_bar);
    }

    /** The tool bar under the picture, hidden while text is typed. */
    public static View getBottomLayout(PhotoEditActivity activity) {
        return activity.findViewById(R.id.ll_bottom_bar);
    }

    /**
     * Each call looks the view up again with findViewById; nothing is cached.
     */
    public static View getLoadingView(PhotoEditActivity activity) {
        return activity.findViewById(R.id.photo_edit_loading);
    }
}
