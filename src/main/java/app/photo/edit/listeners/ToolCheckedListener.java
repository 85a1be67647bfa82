/*
 * Switches the photo editor between its pen, rectangle, text, emoji and crop tools when a tool
 * checkbox becomes checked. For the rectangle, text, emoji and crop tools, a shape still added on
 * the overlay is first applied and removed, so it is committed before the edit type changes. Each
 * tool then sets its panels, shape offsets and confirm label. Unchecked callbacks do nothing.
 */
package app.photo.edit.listeners;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.photo.PhotoEditActivity;
import com.rendatia.android.livephoto.ui.photo.util.DrawBoardView;

public class ToolCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final PhotoEditActivity activity;

    public ToolCheckedListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton checkBox, boolean checked) {
        // An unchecked event does nothing here, including those the loop below raises when it
        // unchecks other boxes.
        if (checked) {
            // 只允许选中一个checkBox
            for (CheckBox cb : PhotoEditActivity.getToolCheckBoxes(activity)) {
                // The tapped box is disabled, so tapping it again cannot uncheck it; every other
                // box is re-enabled and unchecked.
                if (cb.getId() == checkBox.getId()) {
                    cb.setEnabled(false);
                } else {
                    cb.setEnabled(true);
                    cb.setChecked(false);
                }
            }
            switch (checkBox.getId()) {
            case R.id.chb_pen: {
                // Pen mode hides the crop view and keyboard, shows the palette and pen options,
                // and enables the mosaic swatch that the rectangle and text tools disable.
                PhotoEditActivity.getClipView(activity).setVisibility(View.GONE);
                // 手工画--涂鸦
                PhotoEditActivity.hideSoftInput(activity);
                PhotoEditActivity.enterPenMode(activity);
                PhotoEditActivity.getEmojiLayout(activity).setVisibility(View.GONE);
                PhotoEditActivity.getPaletteLayout(activity).setVisibility(View.VISIBLE);
                PhotoEditActivity.getMosaicView(activity).setEnabled(true);
                PhotoEditActivity.getPenOptionsLayout(activity).setVisibility(View.VISIBLE);
                PhotoEditActivity.getConfirmButton(activity).setText(com.syvitia.language.R.string.btn_ok);
            }
                break;
            case R.id.chb_rect: {// 手工画--矩形
                PhotoEditActivity.getClipView(activity).setVisibility(View.GONE);
                PhotoEditActivity.hideSoftInput(activity);
                // With draw type 0 the board switches to select mode. Otherwise any shape still
                // added is applied and removed before edit type 1 is set, so it is not carried
                // into the new tool.
                if (PhotoEditActivity.getDrawType(activity) == 0) {
                    PhotoEditActivity.setEditType(activity, 1);
                    PhotoEditActivity.getDrawBoard(activity).setMode(DrawBoardView.modeSelect);
                } else {
                    if (PhotoEditActivity.getDrawShape(activity).shapeAdded) {
                        PhotoEditActivity.applyShape(activity);
                        PhotoEditActivity.getDrawShape(activity).removeShape();
                    }
                    PhotoEditActivity.setEditType(activity, 1);
                }
                // The rectangle tool does not keep the mosaic entry: if it is selected, a
                // simulated tap on the default colour swatch replaces it.
                if (PhotoEditActivity.getSelectedPaletteId(activity) == R.id.iv_mossic) {
                    PhotoEditActivity.getDefaultColorView(activity).performClick();
                }
                // The shape layer takes the board's left and top margins as offsets, so its
                // coordinates line up with the board.
                PhotoEditActivity.getDrawShape(activity).offsetX = PhotoEditActivity.getDrawBoard(activity).getLeftMargin();
                PhotoEditActivity.getDrawShape(activity).offsetY = PhotoEditActivity.getDrawBoard(activity).getTopMargin();
                PhotoEditActivity.getEmojiLayout(activity).setVisibility(View.GONE);
                PhotoEditActivity.getPaletteLayout(activity).setVisibility(View.VISIBLE);
                PhotoEditActivity.getMosaicView(activity).setEnabled(false);
                PhotoEditActivity.getPenOptionsLayout(activity).setVisibility(View.GONE);
                PhotoEditActivity.getConfirmButton(activity).setText(com.syvitia.language.R.string.btn_ok);
            }
                break;
            case R.id.chb_text: { // 特效--文字
                PhotoEditActivity.getClipView(activity).setVisibility(View.GONE);
                // This is the same commit-then-switch step as the rectangle tool, with edit type
                // 4; unlike the other tools, text does not hide the soft keyboard.
                if (PhotoEditActivity.getDrawType(activity) == 0) {
                    PhotoEditActivity.setEditType(activity, 4);
                    PhotoEditActivity.getDrawBoard(activity).setMode(DrawBoardView.modeSelect);
                } else {
                    if (PhotoEditActivity.getDrawShape(activity).shapeAdded) {
                        PhotoEditActivity.applyShape(activity);
                        PhotoEditActivity.getDrawShape(activity).removeShape();
                    }
                    PhotoEditActivity.setEditType(activity, 4);
                }
                PhotoEditActivity.getDrawShape(activity).offsetX = PhotoEditActivity.getDrawBoard(activity).getLeftMargin();
                PhotoEditActivity.getDrawShape(activity).offsetY = PhotoEditActivity.getDrawBoard(activity).getTopMargin();
                if (PhotoEditActivity.getSelectedPaletteId(activity) == R.id.iv_mossic) {
                    PhotoEditActivity.getDefaultColorView(activity).performClick();
                }
                PhotoEditActivity.getEmojiLayout(activity).setVisibility(View.GONE);
                PhotoEditActivity.getPaletteLayout(activity).setVisibility(View.VISIBLE);
                PhotoEditActivity.getMosaicView(activity).setEnabled(false);
                PhotoEditActivity.getPenOptionsLayout(activity).setVisibility(View.GONE);
                PhotoEditActivity.getConfirmButton(activity).setText(com.syvitia.language.R.string.btn_ok);
            }
                break;
            case R.id.chb_emoji: { // 特效--表情
                PhotoEditActivity.getClipView(activity).setVisibility(View.GONE);
                PhotoEditActivity.hideSoftInput(activity);
                // Edit type 3 uses the same commit step; the emoji grid replaces the palette.
                if (PhotoEditActivity.getDrawType(activity) == 0) {
                    PhotoEditActivity.setEditType(activity, 3);
                    PhotoEditActivity.getDrawBoard(activity).setMode(DrawBoardView.modeSelect);
                } else {
                    if (PhotoEditActivity.getDrawShape(activity).shapeAdded) {
                        PhotoEditActivity.applyShape(activity);
                        PhotoEditActivity.getDrawShape(activity).removeShape();
                    }
                    PhotoEditActivity.setEditType(activity, 3);
                }
                PhotoEditActivity.getPaletteLayout(activity).setVisibility(View.GONE);
                PhotoEditActivity.getEmojiLayout(activity).setVisibility(View.VISIBLE);
                PhotoEditActivity.getDrawShape(activity).offsetX = PhotoEditActivity.getDrawBoard(activity).getLeftMargin();
                PhotoEditActivity.getDrawShape(activity).offsetY = PhotoEditActivity.getDrawBoard(activity).getTopMargin();
                PhotoEditActivity.getConfirmButton(activity).setText(com.syvitia.language.R.string.btn_ok);
            }
                break;
            case R.id.chb_clip: { // 裁剪
                PhotoEditActivity.hideSoftInput(activity);
                // Edit type 5 uses the same commit step as the shape tools.
                if (PhotoEditActivity.getDrawType(activity) == 0) {
                    PhotoEditActivity.setEditType(activity, 5);
                    PhotoEditActivity.getDrawBoard(activity).setMode(DrawBoardView.modeSelect);
                } else {
                    if (PhotoEditActivity.getDrawShape(activity).shapeAdded) {
                        PhotoEditActivity.applyShape(activity);
                        PhotoEditActivity.getDrawShape(activity).removeShape();
                    }
                    PhotoEditActivity.setEditType(activity, 5);
                }
                PhotoEditActivity.getPaletteLayout(activity).setVisibility(View.GONE);
                PhotoEditActivity.getEmojiLayout(activity).setVisibility(View.GONE);
                // The crop rectangle is limited to the board's outer rect and starts from the
                // board's zoom rect, with 0.1 factors on both axes.
                PhotoEditActivity.getClipView(activity).setLimitRect(PhotoEditActivity.getDrawBoard(activity).getOutRect());
                PhotoEditActivity.getClipView(activity).setClipRect(PhotoEditActivity.getDrawBoard(activity).getZoomRect(
                        0.1F, 0.1F));
                // Unlike the other tools, the confirm button shows a fixed string here instead of
                // the btn_ok resource.
                PhotoEditActivity.getConfirmButton(activity).setText("剪裁");
                // Posting delays showing the crop view until a later pass of its message queue,
                // after the rectangles above are applied.
                PhotoEditActivity.getClipView(activity).post(new ShowClipViewRunnable(this));
            }
                break;
            default:

                break;
            }
        }
    }
}
