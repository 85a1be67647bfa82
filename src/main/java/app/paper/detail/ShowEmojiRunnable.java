/*
 * Shows the emoji panel under the comment input. The SystemEmojiFragment is created and added
 * lazily on the first run, and the fragment keeps it. Later runs only make the bottom layout
 * visible again, so the panel is added once as long as that stored fragment stays non-null.
 */
package app.paper.detail;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.CommentInputFragment;
import com.rendatia.android.livephoto.ui.home.SystemEmojiFragment;

/**
 * 显示表情面板的 Runnable。
 */
public class ShowEmojiRunnable implements Runnable {
    
    public final CommentInputFragment fragment;
    
    public ShowEmojiRunnable(CommentInputFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        CommentInputFragment.getEmojiBottomLayout(fragment).setVisibility(View.VISIBLE);
        // A null check guards against adding a second emoji fragment into the same container.
        if (CommentInputFragment.getEmojiFragment(fragment) == null) {
            CommentInputFragment.setEmojiFragment(fragment, new SystemEmojiFragment());
            Bundle bundle = new Bundle();
            // Flag 2 is passed to SystemEmojiFragment as its sysemoji_flag argument; how it is
            // read there is up to that fragment.
            bundle.putInt("sysemoji_flag", 2);
            CommentInputFragment.getEmojiFragment(fragment).setArguments(bundle);
            
            FragmentTransaction transaction =
                    CommentInputFragment.getFragmentManagerStatic(fragment).beginTransaction();
            transaction.add(R.id.fl_comment_bottom, CommentInputFragment.getEmojiFragment(fragment), null);
            // commit() schedules the add, so the panel appears on a later pass of the main thread
            // rather than at once.
            transaction.commit();
        }
    }
    
}
