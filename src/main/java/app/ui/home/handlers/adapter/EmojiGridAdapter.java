/*
 * Grid adapter for one page of emojis. Each cell is an ImageView inflated from layout_emoji_item,
 * or the convertView the grid passes back for reuse. It shows the emoji's resource image and
 * reports taps, with the emoji and its position, to itemClickListener.
 */
package app.ui.home.handlers.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rendatia.android.livephoto.ui.home.adapter.EmojiPageAdapter;
import com.syvitia.app.framework.wl.R;
import com.syvitia.im.core.module.model.EmojiChat;

import app.log.DisplayUtils;

import java.util.List;

public class EmojiGridAdapter extends BaseAdapter {
    static {
        DisplayUtils.dp2px(60.0F);
    }

    public List<EmojiChat> emojiList;
    public LayoutInflater mLayoutInflater;
    public EmojiPageAdapter.PageItemClickListener itemClickListener;

    public EmojiGridAdapter(LayoutInflater layoutInflater, List<EmojiChat> emojiList) {
        this.mLayoutInflater = layoutInflater;
        this.emojiList = emojiList;
    }

    public synchronized int getCount() {
        return emojiList.size();
    }

    public Object getItem(int position) {
        return emojiList.get(position);
    }

    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ImageView iconView;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.layout_emoji_item, parent, false);
        }
        // The layout root is cast directly to ImageView, so layout_emoji_item must have an
        // ImageView as its root.
        iconView = (ImageView) convertView;

        final EmojiChat emojiChat = emojiList.get(position);
        // Only type 1 sets an image. Other types clear the image view.
        if (emojiChat.getEmojiType() == EmojiChat.EMOJI_TYPE_SYS){
            iconView.setImageResource(emojiChat.getEmojiResId());
        } else {
            iconView.setImageDrawable(null);
        }

        convertView.setTag(com.rendatia.android.livephoto.R.id.tag_first, emojiChat);
        // Each bind replaces the listener left from the view's previous position;
        // itemClickListener is read at tap time, so it can be set after binding.
        iconView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onClick(emojiChat, position);
            }
        });

        return convertView;
    }
}
