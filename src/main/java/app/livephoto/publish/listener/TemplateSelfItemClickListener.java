/*
 * Opens TemplateDetailActivity for a clicked template in TemplateSelfFragment: with no network it
 * shows a tip and stops; otherwise it stores the clicked position and template id on the fragment
 * and starts the detail page with that id and 1.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.TemplateDetailActivity;
import com.rendatia.android.livephoto.ui.publish.TemplateSelfFragment;
import com.rendatia.android.livephoto.ui.publish.adapter.TemplatePaperAdapter;
import com.syvitia.im.core.module.model.TemplateListInfo;
import com.syvitia.language.R;

import app.ui.tracker.ToastUtil;
import app.common.CommonUtil;

/**
 * 模板列表中的选项被点击后，会打开对应的详细页面；
 */
public class TemplateSelfItemClickListener implements TemplatePaperAdapter.IItemListener {
    
    /** 所属页面 */
    public final TemplateSelfFragment fragment;
    
    /** 构造函数 */
    public TemplateSelfItemClickListener(TemplateSelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, TemplateListInfo info) {
        // The network check comes first, so nothing is stored on the fragment when the page cannot
        // open.
        if (!CommonUtil.isNetworkConnected(fragment.getHostActivity())) {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
            return;
        }
        
        // Any exception is caught and dropped, e.g. a NullPointerException if getContent() returns
        // null, which can leave the position set but not the id.
        try {
            // Position and id are stored before the start call, so the fragment keeps them even if
            // starting the activity throws.
            fragment.setPosition(position);
            fragment.setTemplateId(info.getContent().getId());
            TemplateDetailActivity.start(fragment.getParentActivity(), info.getContent().getId(), 1);
        } catch (Exception e) {
        }
    }

}
