/*
 * Opens the paper detail screen when a row in ManagePublishPaperFragment is tapped, but only while
 * a network connection is present. Without one it only shows a network tip toast. With one it logs
 * a content-enter event and stores the tapped position. It then saves the adapter's whole item
 * list as JSON and starts PaperDetailActivity at that position.
 */
package app.setting.listener;

import com.rendatia.android.livephoto.ui.home.PaperDetailActivity;
import com.rendatia.android.livephoto.ui.setting.ManagePublishPaperFragment;
import com.rendatia.android.livephoto.ui.setting.adapter.ManagePublishPaperAdapter;
import com.syvitia.im.core.agent.TagContentEnterEvent;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.utils.GsonUtil;
import com.syvitia.language.R;

import android.util.Log;

import app.common.CommonUtil;
import app.ui.tracker.ToastUtil;
import app.stats.Agent;
import app.billing.AppPrefs;

public class ManagePublishPaperItemListener implements ManagePublishPaperAdapter.IItemListener {
    public final ManagePublishPaperFragment fragment;

    public ManagePublishPaperItemListener(ManagePublishPaperFragment managePublishPaperFragment) {
        this.fragment = managePublishPaperFragment;

    }

    @Override
    public void onItemClick(int position) {
        if (CommonUtil.isNetworkConnected(this.fragment.getHostActivity())) {
            // This lookup sits outside the try block, so an out-of-range position throws here
            // instead of being logged below.
            ContentListInfo item = ManagePublishPaperFragment.getAdapter(this.fragment).items.get(position);

            // Any exception in these steps is logged with the position, and the steps after it are
            // skipped. For example, if saving the list fails, the detail screen is not started.
            try {
                TagContentEnterEvent event = new TagContentEnterEvent(
                        ManagePublishPaperFragment.getAdapter(this.fragment).items.get(position).getContent().getId(),
                        "wallpaper", "templatePage", "contentList");
                Agent.instance.onEvent(event);
                ManagePublishPaperFragment.setCurrentPosition(this.fragment, position);
                AppPrefs.putPocketLiveValue(this.fragment.getHostActivity(), "key_detail_paper_list", GsonUtil.gson.toJson(ManagePublishPaperFragment.getAdapter(this.fragment).items));
                PaperDetailActivity.start(this.fragment.getHostActivity(), position, 1, 104, 8, 0L, true);

            } catch (Exception ex) {
                Log.e("ManagePublishPaperItemListener", "Failed to open paper detail at position " + position, ex);
            }

        } else {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
        }


    }
}
