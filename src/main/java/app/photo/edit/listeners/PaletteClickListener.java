/*
 * Handles taps on the editor's palette swatches. It maps the tapped view id to a colour resource
 * and applies that colour to the draw board and as the shape's default colour. The white and
 * mosaic entries also switch mosaic mode. Finally it records the selection and moves the selected
 * background to the tapped swatch.
 */
package app.photo.edit.listeners;

import android.view.View;
import android.widget.ImageView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.photo.PhotoEditActivity;

public class PaletteClickListener implements View.OnClickListener {

    public final PhotoEditActivity activity;

    public PaletteClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A second tap on the already selected swatch changes nothing.
        if (PhotoEditActivity.getSelectedPaletteId(activity) == view.getId()) {
            return;
        }

        int resId = 0;
        switch (view.getId()) {
        case R.id.iv_green:
            resId = R.color.pal_green;
            break;
        case R.id.iv_red:
            resId = R.color.pal_red;
            break;
        case R.id.iv_blue:
            resId = R.color.pal_blue;
            break;
        case R.id.iv_black:
            resId = R.color.pal_black;
            break;
        case R.id.iv_white:
            resId = R.color.pal_white;
            PhotoEditActivity.getDrawBoard(activity).setMossicMode(false);
            break;
        // The mosaic entry sets no colour, so resId stays 0 and the board keeps its current
        // colour; only white and mosaic touch mosaic mode.
        case R.id.iv_mossic:
            PhotoEditActivity.getDrawBoard(activity).setMossicMode(true);
            break;
        default:
            break;
        }
        if (resId != 0) {
            int color = activity.getResources().getColor(resId);
            PhotoEditActivity.getDrawBoard(activity).setColor(color);
            PhotoEditActivity.getDrawShape(activity).defaultColor = color;
        }
        // Any id becomes the selection, including one the switch does not list; the loop then
        // highlights the view with that id and clears every other palette background.
        PhotoEditActivity.setSelectedPaletteId(activity, view.getId());
        int sel_id = PhotoEditActivity.getSelectedPaletteId(activity);
        for (int i = 0; i < PhotoEditActivity.getPaletteViews(activity).length; i++) {
            ImageView iv = PhotoEditActivity.getPaletteViews(activity)[i];
            if (iv.getId() == sel_id) {
                iv.setBackgroundResource(R.drawable.ic_palatte_selected);
            } else {
                iv.setBackgroundResource(0);
            }
        }
    }
}
