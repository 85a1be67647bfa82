/*
 * Opens the template detail screen for a clicked item in the template class list. It needs a
 * network connection, and it stores the whole current list so the detail screen can page through
 * it from the clicked position.
 */
package app.livephoto.publish.listener;


import com.rendatia.android.livephoto.ui.home.PaperDetailActivity;
import com.rendatia.android.livephoto.ui.publish.TemplateClassActivity;
import com.rendatia.android.livephoto.ui.publish.adapter.TemplateClassAdapter;
import com.syvitia.im.core.utils.GsonUtil;
import com.syvitia.language.R;

import app.common.CommonUtil;
import app.ui.tracker.ToastUtil;
import app.billing.AppPrefs;

public class TemplateClassItemClickListener implements TemplateClassAdapter.IItemListener {
    final TemplateClassActivity activity;

    public TemplateClassItemClickListener(TemplateClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // Offline clicks only show a tip, and nothing is stored or opened.
        if (!CommonUtil.isNetworkConnected(activity)) {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
            return;
        }
        // Any exception from serializing, storing or starting is caught, and the click then has no
        // visible effect.
        try {
            // The whole adapter list is stored as JSON before the detail screen opens at the
            // clicked position, so that position indexes into the stored list.
            AppPrefs.putPocketLiveValue(activity, "key_detail_paper_list", GsonUtil.gson.toJson(TemplateClassActivity.getTemplateAdapter(activity).items));
            PaperDetailActivity.start(activity, position, 1, 114, 6, 0L, false);
        } catch (Exception e) {
        }
    }
}
