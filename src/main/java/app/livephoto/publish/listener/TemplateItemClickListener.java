/*
 * Opens the template detail screen for a tapped template. It first checks for a network connection
 * and records the tapped position and template id on the fragment.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.TemplateDetailActivity;
import com.rendatia.android.livephoto.ui.publish.TemplateHotFragment;
import com.rendatia.android.livephoto.ui.publish.adapter.TemplatePaperAdapter;
import com.syvitia.im.core.module.model.TemplateListInfo;
import com.syvitia.language.R;

import app.common.CommonUtil;
import app.ui.tracker.ToastUtil;

public class TemplateItemClickListener implements TemplatePaperAdapter.IItemListener {

    private final TemplateHotFragment fragment;

    public TemplateItemClickListener(TemplateHotFragment _fragment) {
        this.fragment = _fragment;
    }

    @Override
    public void onItemClick(int position, TemplateListInfo item) {
        // With no network a tip is shown and nothing else happens, so the stored click position
        // and id keep their previous values.
        if (!CommonUtil.isNetworkConnected(TemplateHotFragment.getHostContext(fragment))) {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
            return;
        }

        try {
            // The position and id are stored before the detail screen opens, which receives the
            // template id and the value 1. Any exception here is swallowed and the tap does
            // nothing.
            TemplateHotFragment.setClickedPosition(fragment, position);
            TemplateHotFragment.setClickedTemplateId(fragment, item.getContent().getId());
            TemplateDetailActivity.start(fragment.getHostActivity(), item.getContent().getId(), 1);
        } catch (Exception ex) {
        }
    }

}
