/*
 * Sends a comment typed in the input box to the owning CommentFragment through its static send
 * helper; taps on the text field are ignored by this callback.
 */
package app.paper.detail;

import com.rendatia.android.livephoto.ui.home.CommentFragment;
import com.rendatia.android.livephoto.ui.home.CommentInputFragment;

public class CommentInputCallback implements CommentInputFragment.OnCommentSendCallback {
	public final CommentFragment owner;

	public CommentInputCallback(final CommentFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSendComment(String comment) {
		CommentFragment.sendCommentStatic(owner, comment);
	}

	@Override
	public void onEditTextClicked() {
	}
}
