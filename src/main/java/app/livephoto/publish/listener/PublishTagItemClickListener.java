package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.PublishTagFragment;
import com.rendatia.android.livephoto.ui.publish.adapter.PublishTagAdapter;
import com.syvitia.im.core.module.model.PublishTagItemInfo;

/**
 * 分类选项的响应事件；
 */
public class PublishTagItemClickListener implements PublishTagAdapter.IItemListener {
    
    /** 所属页面 */
    public final PublishTagFragment fragment;
    
    /** 构造函数 */
    public PublishTagItemClickListener(PublishTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, PublishTagItemInfo info) {
        // The tag info and its list position go straight to the fragment; this listener keeps no
        // state of its own.
        fragment.addTagTo(info, position);
    }
    
}
