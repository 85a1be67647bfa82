/*
 * Opens the detail screen for a tapped paper in the followed feed. The whole adapter list is first
 * saved as JSON under a preferences key, then a content-enter event with the item id is logged
 * before launching. When offline, the tap only shows a network tip.
 */
package app.paper.detail;

import com.rendatia.android.livephoto.ui.home.HomeFollowedFragment;
import com.rendatia.android.livephoto.ui.home.adapter.HomePaperFollowAdapter;
import com.syvitia.im.core.agent.TagContentEnterEvent;
import com.syvitia.im.core.utils.GsonUtil;
import com.syvitia.language.R;

import app.common.CommonUtil;
import app.stats.Agent;
import app.ui.tracker.ToastUtil;
import app.billing.AppPrefs;

public class FollowedItemClickListener implements HomePaperFollowAdapter.IHomePaperListener {
	public final HomeFollowedFragment owner;

	public FollowedItemClickListener(final HomeFollowedFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(int position) {
		if (CommonUtil.isNetworkConnected(owner.getHostActivity())) {
			// Any exception, such as a position outside the list, is swallowed, and the steps
			// after the failing one are skipped. If the failure happens after the list is saved,
			// the saved list stays in preferences.
			try {
				AppPrefs.putPocketLiveValue(owner.getHostActivity(), "key_detail_paper_list",
						GsonUtil.gson.toJson(HomeFollowedFragment.getPaperAdapter(owner).items));
				long id = HomeFollowedFragment.getPaperAdapter(owner).items.get(position).getContent().getId();
				TagContentEnterEvent event = new TagContentEnterEvent(id, "wallpaper", "follow", "contentList");
				Agent.instance.onEvent(event);
				app.detail.PaperListDetailLauncher.openDetail(owner.getHostActivity(), position, 1,
						105, 10, 0L);
			} catch (Exception e) {
				// ignore
			}
		} else {
			ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
		}
	}
}
