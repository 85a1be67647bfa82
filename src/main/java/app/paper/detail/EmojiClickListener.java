/*
 * Forwards each emoji page tap to the static SystemEmojiFragment.onEmojiItemClick, passing the
 * fragment held since construction and the tapped emoji; the position argument is not passed on.
 */
package app.paper.detail;

import com.rendatia.android.livephoto.ui.home.SystemEmojiFragment;
import com.rendatia.android.livephoto.ui.home.adapter.EmojiPageAdapter;
import com.syvitia.im.core.module.model.EmojiChat;

public class EmojiClickListener implements EmojiPageAdapter.PageItemClickListener {
    private final SystemEmojiFragment fragment;

    public EmojiClickListener(SystemEmojiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(EmojiChat clickEmoji, int pos) {
        SystemEmojiFragment.onEmojiItemClick(fragment, clickEmoji);
    }

}
