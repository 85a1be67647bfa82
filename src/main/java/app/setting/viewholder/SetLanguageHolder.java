/*
 * Shows one language option: its display name and a box that is checked only when the row's
 * position equals the selected position from the caller. A tap on the row goes through
 * SetLanguageClickListener to the adapter listener, which receives the row position. The holder
 * keeps no selection of its own beyond copying the value passed to bind.
 */
package app.setting.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.setting.adapter.SetLanguageAdapter;
import com.syvitia.im.core.module.model.LanguageInfo;

/**
 * Desc : set language viewHolder
 */
public class SetLanguageHolder extends RecyclerView.ViewHolder {

    public TextView nameText;
    public LinearLayout itemLayout;
    public ImageView checkImage;

    public SetLanguageAdapter.IReportListener reportListener;
    /**
     * Holds the selected position from the last bind, not this row's own position.
     */
    public int mPosition; // select positon

    public SetLanguageHolder(View view, SetLanguageAdapter.IReportListener listener) {
        super(view);
        nameText = (TextView) view.findViewById(R.id.txt_name_set_language);
        itemLayout = (LinearLayout) view.findViewById(R.id.lay_item_set_language);
        checkImage = (ImageView) view.findViewById(R.id.img_ckx_set_language);
        this.reportListener = listener;
    }

    public static SetLanguageAdapter.IReportListener getListener(SetLanguageHolder holder) {
        return holder.reportListener;
    }

    /**
     * UI view binding data
     *
     * @param info
     */
    public void bind(LanguageInfo info, int position, int selectPosition) {
        // A null entry returns early, leaving the name, checkbox and handler from any earlier
        // bind.
        if (info == null) {
            return;
        }
        mPosition = selectPosition;
        // An empty display name leaves the text from the layout or a previous bind in place.
        if (!TextUtils.isEmpty(info.getShowLanguage())) {
            nameText.setText(info.getShowLanguage());
        }
        // set check data
        if (position == mPosition) {
            checkImage.setImageResource(R.drawable.ic_checkbox_check);
        } else {
            checkImage.setImageResource(R.drawable.ic_checkbox);
        }
        itemLayout.setOnClickListener(new SetLanguageClickListener(this, position));
    }

}
