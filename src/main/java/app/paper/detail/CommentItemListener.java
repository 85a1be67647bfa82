/*
 * Reacts to actions on single comment rows: retrying a failed send, toggling a like and opening
 * the long-press menu. Each action first runs the owner's network check and returns early when it
 * fails, then passes the work to the fragment's presenter or its menu helper.
 */
package app.paper.detail;

import com.rendatia.android.livephoto.ui.home.CommentFragment;
import com.rendatia.android.livephoto.ui.home.adapter.CommentAdapter;
import com.rendatia.android.livephoto.ui.home.presenter.IPaperCommentPresenter;
import com.syvitia.im.core.module.model.CommentInfo;

public class CommentItemListener implements CommentAdapter.IItemListener {
	public final CommentFragment owner;

	public CommentItemListener(final CommentFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCommentRetry(int position, CommentInfo comment) {
		if (!owner.checkNetworkAvailable(true)) {
			return;
		}
		// The wait dialog is shown before the retry request is handed to the presenter.
		owner.showWaitDlgDefault(true);
		((IPaperCommentPresenter) owner.getPresenter())
				.retryCommentPaper(position, comment.getContent(), comment.getWallpaperId(), comment);
	}

	@Override
	public void onLike(int position, long likes, CommentInfo comment) {
		if (!owner.checkNetworkAvailable(true)) {
			return;
		}
		if (comment != null) {
			// The like is flipped locally before the request is sent, so the row can show the new
			// state at once. For example, a liked comment with 5 likes becomes unliked with 4, and
			// !isLiked, here false, is sent as the wanted state.
			boolean isLiked = comment.getIsLiked() == 1;
			long likeCount = comment.getLikeCount();
			if (isLiked) {
				comment.setIsLiked(0);
				comment.setLikeCount(likeCount - 1);
			} else {
				comment.setIsLiked(1);
				comment.setLikeCount(likeCount + 1);
			}
			((IPaperCommentPresenter) owner.getPresenter()).likePaperComment(
					position, comment.getId(), comment.getWallpaperId(), !isLiked, comment);
		}
	}

	@Override
	public void onLongClick(int position, CommentInfo commentInfo) {
		if (!owner.checkNetworkAvailable(true)) {
			return;
		}
		// A null row item skips the menu.
		if (commentInfo != null) {
			CommentFragment.showCommentMenuStatic(owner, commentInfo, position);
		}
	}
}
