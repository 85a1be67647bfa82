/*
 * Binds one notice row. The title, content and relative time come straight from the message entry,
 * and the avatar and text area get click handlers that both report onItemClick to the adapter
 * listener. No image is loaded and headImage is never changed here, so it shows whatever the
 * layout gives it.
 */
package app.setting.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.setting.adapter.MsgNotifyAdapter;
import com.syvitia.im.core.module.model.MessageEntry;

import app.ui.tracker.TimeFormatter;

/**
 * Desc : messageListItem holder (通知)
 */
public class MsgNotifyHolder extends RecyclerView.ViewHolder {

    public ImageView headImage;
    public TextView titleText;
    public TextView timeText;
    public TextView contentText;
    public LinearLayout infoLayout;

    public MsgNotifyAdapter.IItemListener listener;

    public MsgNotifyHolder(View view, MsgNotifyAdapter.IItemListener listener) {
        super(view);
        headImage = (ImageView) view.findViewById(R.id.img_msg_user_head);
        titleText = (TextView) view.findViewById(R.id.txt_msg_user_name);
        contentText = (TextView) view.findViewById(R.id.txt_msg_user_comment);
        timeText = (TextView) view.findViewById(R.id.txt_msg_notify_time);
        infoLayout = (LinearLayout) view.findViewById(R.id.lay_msg_user_info);
        this.listener = listener;
    }

    public static MsgNotifyAdapter.IItemListener getListener(MsgNotifyHolder holder) {
        return holder.listener;
    }

    /**
     * UI view binding data
     *
     * @param messageEntry
     * @param position
     */
    public void bind(final MessageEntry messageEntry, final int position) {
        // A null entry returns early without clearing the text or handlers from a previous bind.
        if (messageEntry == null) {
            return;
        }

        // notify info
        titleText.setText(messageEntry.getTitle());
        contentText.setText(messageEntry.getContent());
        // createTime is scaled from seconds to milliseconds with a long multiply before
        // formatting, e.g. 1,500,000,000 gives 1,500,000,000,000.
        timeText.setText(TimeFormatter.formatRelativeTime(messageEntry.getCreateTime() * 1000L, itemView.getContext()));

        // Both handlers carry this bind's position and entry, so tapping either the avatar or the
        // text produces the same callback.
        headImage.setOnClickListener(new NotifyHeadClickListener(this, position, messageEntry));
        infoLayout.setOnClickListener(new NotifyInfoClickListener(this, position, messageEntry));
    }

}
