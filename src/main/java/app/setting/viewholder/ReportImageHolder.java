/*
 * One cell of the feedback image grid. An empty string turns the cell into an add button; any
 * other string is loaded as an image and gets a remove button. Taps go to the adapter listener: a
 * tap on the cell asks to add only when it is empty, and the close icon asks to remove this
 * position.
 */
package app.setting.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.setting.adapter.ReportImageAdapter;
import com.syvitia.imageshow.ImageShow;

/**
 * Desc : feedBack item image holder
 */
public class ReportImageHolder extends RecyclerView.ViewHolder {

    public ImageView itemImage;
    public ImageView closeImage;
    public ImageView addImage;
    public FrameLayout itemLayout;

    public ReportImageAdapter.IItemListener listener;

    public ReportImageHolder(View view, ReportImageAdapter.IItemListener listener) {
        super(view);
        itemImage = (ImageView) view.findViewById(R.id.img_item_report_app);
        addImage = (ImageView) view.findViewById(R.id.img_add_report_app);
        closeImage = (ImageView) view.findViewById(R.id.img_close_report_app);
        itemLayout = (FrameLayout) view.findViewById(R.id.lay_item_report_image);
        this.listener = listener;
    }

    public static ReportImageAdapter.IItemListener getListener(ReportImageHolder holder) {
        return holder.listener;
    }

    /**
     * UI view binding data
     *
     * @param text
     */
    public void bind(final String text, final int position) {
        // A null or empty string shows only the add icon. A non-empty string shows the image and
        // close icon and hides the add icon. All three visibilities are set in both branches, so a
        // reused cell never mixes the two states.
        if (TextUtils.isEmpty(text)) {
            itemImage.setVisibility(View.GONE);
            addImage.setVisibility(View.VISIBLE);
            closeImage.setVisibility(View.GONE);
        } else {
            // The string is passed as the image source, with bg_paper as the placeholder; the
            // value 6 is passed through unchanged.
            ImageShow.getInstance().displayImageByRound(itemView.getContext(), text, itemImage, 6, R.drawable.bg_paper);
            itemImage.setVisibility(View.VISIBLE);
            addImage.setVisibility(View.GONE);
            closeImage.setVisibility(View.VISIBLE);
        }
        // The item handler receives the text so it can ignore taps on filled cells. The remove
        // handler needs only the position.
        itemLayout.setOnClickListener(new ReportImageItemClickListener(this, text, position));
        closeImage.setOnClickListener(new ReportImageRemoveClickListener(this, position));
    }

}
