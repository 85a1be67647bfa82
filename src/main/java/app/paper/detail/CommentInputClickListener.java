/*
 * Handles a tap on the comment text field by closing the emoji panel and showing the emoji button
 * in place of the keyboard button, then notifying the owner's send callback when one is set.
 */
package app.paper.detail;

import android.view.View;

import com.rendatia.android.livephoto.ui.home.CommentInputFragment;

public class CommentInputClickListener implements View.OnClickListener {
	public final CommentInputFragment owner;

	public CommentInputClickListener(final CommentInputFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.hideEmojiPanel();
		CommentInputFragment.getKeyboardButton(owner).setVisibility(View.GONE);
		CommentInputFragment.getEmojiButton(owner).setVisibility(View.VISIBLE);
		if (CommentInputFragment.getSendCallback(owner) != null) {
			CommentInputFragment.getSendCallback(owner).onEditTextClicked();
		}
	}
}
