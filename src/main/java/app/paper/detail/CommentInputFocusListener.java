/*
 * Closes the owner's emoji panel whenever the comment text field gains focus; losing focus leaves
 * the panel as it is.
 */
package app.paper.detail;

import android.view.View;

import com.rendatia.android.livephoto.ui.home.CommentInputFragment;

public class CommentInputFocusListener implements View.OnFocusChangeListener {
    public final CommentInputFragment owner;

    public CommentInputFocusListener(final CommentInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            owner.hideEmojiPanel();
        }
    }
}
