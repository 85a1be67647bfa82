/*
 * Reacts to the draw board's touch and selection callbacks by placing, sizing, committing or
 * reopening the one floating DrawShape the activity holds. A touch on empty background either
 * drops a new shape at that point or commits a shape that is already showing. Draw types 4 and 3
 * create their shape on tap or touch-up, and other types create it on touch-down. Dragging resizes
 * the shape's view through its layout margins and size, clamped to a minimum size, to boundsRect,
 * and for type 3 to a default size. Tapping an existing path hides it and reopens it for editing,
 * and activity.shapeItem tracks that item (null for a new shape).
 */
package app.photo.edit.listeners;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.rendatia.android.livephoto.ui.photo.PhotoEditActivity;
import com.rendatia.android.livephoto.ui.photo.util.DrawBoardView;
import com.rendatia.android.livephoto.ui.photo.util.DrawShape;
import com.syvitia.language.R;

import app.draw.listener.ShapeItem;
import app.log.DisplayUtils;
import app.ui.tracker.ToastUtil;

public class DrawBoardSelectListener implements DrawBoardView.SelectModeCallback {

    private final PhotoEditActivity activity;

    public DrawBoardSelectListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCanRevoke(boolean canRevoke) {

        // The undo control is enabled only while the board reports something it can revoke.
        PhotoEditActivity.getRevokeButton(activity).setEnabled(canRevoke);
    }

    @Override
    public void onChangeMargin(int left, int top, float scale) {
        // The board's margins and scale are copied to the shape so its offsets follow the
        // displayed image. boundsRect is the board rectangle padded by 15dp and 25dp, as in
        // CropConfirmClickListener.
        PhotoEditActivity.getDrawShape(activity).offsetX = left;
        PhotoEditActivity.getDrawShape(activity).offsetY = top;
        PhotoEditActivity.getDrawShape(activity).setScale(scale);

        PhotoEditActivity.getDrawShape(activity).boundsRect = PhotoEditActivity.getDrawBoard(activity).getPaddedRect(DisplayUtils.dp2px(15.0F), DisplayUtils.dp2px(25.0F));

    }

    @Override
    public void onClickBackground(int x, int y) {

        // With no shape present, a tap creates one only for types 4 and 3; other types create
        // theirs in onTouchDown instead.
        if (!PhotoEditActivity.getDrawShape(activity).shapeAdded) {
            if (PhotoEditActivity.getDrawType(activity) == 4) {
                // A new type 4 shape starts with the tap-to-edit placeholder, and the edit box is
                // filled from the activity's input text.
                PhotoEditActivity.setShapeText(activity, activity.getString(R.string.photoedit_txt_taptoedit));

                PhotoEditActivity.getEditText(activity).setText(PhotoEditActivity.getInputText(activity));

                PhotoEditActivity.showShapeAt(activity, x, y);

                PhotoEditActivity.getDrawShape(activity).setControlsVisible(true);

                // A null shapeItem marks the shape as new rather than a board item being
                // re-edited, so TextShapeCallback.onDelete has nothing to remove.
                activity.shapeItem = null;
            } else if (PhotoEditActivity.getDrawType(activity) == 3) {
                PhotoEditActivity.showShapeAt(activity, x, y);

                PhotoEditActivity.getDrawShape(activity).setControlsVisible(true);

                activity.shapeItem = null;
            }
        } else if (PhotoEditActivity.getDrawShape(activity).shapeAdded) {
            // A tap while the controls show commits the shape to the board and clears the floating
            // view; with the controls hidden, the tap only shows them.
            if (PhotoEditActivity.getDrawShape(activity).controlsVisible) {

                PhotoEditActivity.applyShape(activity);

                PhotoEditActivity.getDrawShape(activity).removeShape();

            } else {
                PhotoEditActivity.getDrawShape(activity).setControlsVisible(true);
            }
        }

    }

    @Override
    public void onClickPath(int button, int modifierKeys, ShapeItem pathData) {

        // Only one floating shape exists, so a shape still being edited is committed before
        // another path is opened.
        if (PhotoEditActivity.getDrawShape(activity).shapeAdded) {
            PhotoEditActivity.applyShape(activity);

            PhotoEditActivity.getDrawShape(activity).removeShape();
        }

        // The tapped path is hidden on the board while the floating shape stands in for it, and
        // shapeItem keeps it so a delete can remove it.
        PhotoEditActivity.getDrawBoard(activity).setHidden(pathData, true);
        activity.shapeItem = pathData;

        PhotoEditActivity.showShapeFor(activity, pathData);

    }

    @Override
    public void onMemoryErrorFinish() {

        // When the board runs out of memory, the editor shows a toast and closes.
        ToastUtil.showMessage("内存不足！");
        activity.finish();
    }

    @Override
    public void onTouchDown(int x, int y) {
        // Types other than 4 and 3 are created on touch-down with hidden controls, so the moves
        // that follow size them by dragging.
        if (!PhotoEditActivity.getDrawShape(activity).shapeAdded && (PhotoEditActivity.getDrawType(activity) != 4 && PhotoEditActivity.getDrawType(activity) != 3)) {
            PhotoEditActivity.showShapeAt(activity, x, y);

            PhotoEditActivity.getDrawShape(activity).setControlsVisible(false);

            activity.shapeItem = null;
        }
    }

    @Override
    public void onTouchMove(int dx, int dy) {
        // Only a placed shape with hidden controls is resized, with startX/startY used as its
        // anchor margins.
        if (PhotoEditActivity.getDrawShape(activity).shapeAdded && !PhotoEditActivity.getDrawShape(activity).controlsVisible) {
            DrawShape shape = PhotoEditActivity.getDrawShape(activity);
            ViewGroup.LayoutParams layoutParams1 = shape.shapeView.getLayoutParams();

            // This cast assumes the shape view sits in a RelativeLayout; other parent layouts
            // would throw here.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutParams1;
            // These are the same 25dp and 15dp paddings used for boundsRect, added back to turn a
            // margin difference into a size.
            int delta = DisplayUtils.dp2px(25.0F);
            int deltal = DisplayUtils.dp2px(15.0F);

            // The drag deltas are shifted by widthLimit and heightLimit before being compared with
            // the anchor.
            dx += shape.widthLimit;
            dy += shape.heightLimit;

            // If the pointer is left of or above the anchor, the margin follows the pointer and
            // the size spans back to the anchor. At 1x density with startX 300, boundsRect.left 40
            // and dx 100, leftMargin is 140 and lastTouchX is 300+15-140+25 = 200.
            if (dx + shape.boundsRect.left < shape.startX || dy + shape.boundsRect.top < shape.startY) {
                if (dx + shape.boundsRect.left < shape.startX) {
                    // Clamping dx at 0 keeps the margin from moving left of boundsRect.left.
                    if (dx < 0)
                        dx = 0;

                    layoutParams.leftMargin = dx + shape.boundsRect.left;

                    shape.lastTouchX = shape.startX + deltal - layoutParams.leftMargin + delta;
                } else {
                    layoutParams.leftMargin = shape.startX;

                    shape.lastTouchX = dx + shape.boundsRect.left + deltal - shape.startX + delta;
                }

                if (dy + shape.boundsRect.top < shape.startY) {
                    if (dy < 0)
                        dy = 0;

                    layoutParams.topMargin = dy + shape.boundsRect.top;

                    shape.lastTouchY = shape.startY + deltal - layoutParams.topMargin + delta;
                } else {
                    layoutParams.topMargin = shape.startY;

                    shape.lastTouchY = dy + shape.boundsRect.top + deltal - shape.startY + delta;
                }

                // Width is at least minWidth, at most defaultHeight for type 3, and never past
                // boundsRect.right; otherwise it is lastTouchX. For example, margin 140 plus 200
                // against a right edge of 300 gives a width of 160.
                if (shape.lastTouchX < shape.minWidth) {
                    layoutParams.width = shape.minWidth;
                    shape.width = shape.minWidth;
                } else if (shape.type == 3 && shape.lastTouchX > shape.defaultHeight) {
                    layoutParams.width = shape.defaultHeight;
                    shape.width = shape.defaultHeight;

                    if (dx + shape.boundsRect.left < shape.startX) {

                        // Recomputes the margin from the capped width with the lastTouchX formula,
                        // so the edge at the anchor side does not move.
                        layoutParams.leftMargin = shape.startX + deltal - (shape.width - delta);
                    }
                } else if (shape.lastTouchX + layoutParams.leftMargin > shape.boundsRect.right) {
                    layoutParams.width = shape.boundsRect.right - layoutParams.leftMargin;
                    shape.width = layoutParams.width;
                } else {
                    layoutParams.width = (int) shape.lastTouchX;
                    shape.width = layoutParams.width;
                }

                // Height follows the same rules with minHeight, defaultWidth and
                // boundsRect.bottom.
                if (shape.lastTouchY < shape.minHeight) {
                    layoutParams.height = shape.minHeight;
                    shape.height = shape.minHeight;
                } else if (shape.type == 3 && shape.lastTouchY > shape.defaultWidth) {
                    layoutParams.height = shape.defaultWidth;
                    shape.height = shape.defaultWidth;

                    if (dy + shape.boundsRect.top < shape.startY) {

                        layoutParams.topMargin = shape.startY + deltal - (shape.height - delta);
                    }

                } else if (shape.lastTouchY + layoutParams.topMargin > shape.boundsRect.bottom) {
                    layoutParams.height = shape.boundsRect.bottom - layoutParams.topMargin;
                    shape.height = layoutParams.height;
                } else {
                    layoutParams.height = (int) shape.lastTouchY;
                    shape.height = layoutParams.height;
                }
            } else {
                // Pointer right of and below the anchor: the margins stay at the anchor and only
                // the size changes, measured from the anchor plus the shape's offset.
                if (shape.type != 4 && shape.type != 3) {
                    shape.lastTouchX = dx + shape.offsetX - shape.startX + delta;
                    shape.lastTouchY = dy + shape.offsetY - shape.startY + delta;
                } else {
                    // text and sticker shapes grow by the larger of both deltas
                    int size = dx - shape.startX;
                    // Both sides take the larger delta, so the shape stays square; deltas of 80
                    // and 120 give offset + 120 + 25dp for both width and height.
                    int sizeY = dy - shape.startY;
                    if (size < sizeY)
                        size = sizeY;

                    shape.lastTouchX = shape.offsetX + size + delta;
                    shape.lastTouchY = shape.offsetY + size + delta;
                }

                layoutParams.leftMargin = shape.startX;
                layoutParams.topMargin = shape.startY;

                // Same clamping as the flipped case above, but with the margins fixed at the
                // anchor.
                if (shape.lastTouchX < shape.minWidth) {
                    layoutParams.width = shape.minWidth;
                    shape.width = shape.minWidth;
                } else if (shape.type == 3 && shape.lastTouchX > shape.defaultHeight) {
                    layoutParams.width = shape.defaultHeight;
                    shape.width = shape.defaultHeight;
                } else if (shape.lastTouchX + layoutParams.leftMargin > shape.boundsRect.right) {
                    layoutParams.width = shape.boundsRect.right - layoutParams.leftMargin;
                    shape.width = layoutParams.width;
                } else {
                    layoutParams.width = (int) shape.lastTouchX;
                    shape.width = layoutParams.width;
                }

                if (shape.lastTouchY < shape.minHeight) {
                    layoutParams.height = shape.minHeight;
                    shape.height = shape.minHeight;
                } else if (shape.type == 3 && shape.lastTouchY > shape.defaultWidth) {
                    layoutParams.height = shape.defaultWidth;
                    shape.height = shape.defaultWidth;
                } else if (shape.lastTouchY + layoutParams.topMargin > shape.boundsRect.bottom) {
                    layoutParams.height = shape.boundsRect.bottom - layoutParams.topMargin;
                    shape.height = layoutParams.height;
                } else {
                    layoutParams.height = (int) shape.lastTouchY;
                    shape.height = layoutParams.height;
                }
            }
            // Setting the params back is what makes the view pick up its new margins and size.
            shape.shapeView.setLayoutParams(layoutParams);
        }

    }

    @Override
    public void onTouchUp(int x, int y) {

        // Lifting the finger shows the controls of a shape already placed. For types 4 and 3 with
        // no shape yet, a shape is created at the lift point.
        if (PhotoEditActivity.getDrawShape(activity).shapeAdded) {
            PhotoEditActivity.getDrawShape(activity).setControlsVisible(true);
        } else if (PhotoEditActivity.getDrawType(activity) == 4) {
            PhotoEditActivity.setShapeText(activity, activity.getString(R.string.photoedit_txt_taptoedit));

            PhotoEditActivity.getEditText(activity).setText(PhotoEditActivity.getInputText(activity));
            // Puts the cursor at the end of the filled text.
            PhotoEditActivity.getEditText(activity).setSelection(PhotoEditActivity.getEditText(activity).getText().length());

            PhotoEditActivity.showShapeAt(activity, x, y);

            PhotoEditActivity.getDrawShape(activity).setControlsVisible(true);

            activity.shapeItem = null;
        } else if (PhotoEditActivity.getDrawType(activity) == 3) {
            PhotoEditActivity.showShapeAt(activity, x, y);

            PhotoEditActivity.getDrawShape(activity).setControlsVisible(true);

            activity.shapeItem = null;
        }
    }
}
