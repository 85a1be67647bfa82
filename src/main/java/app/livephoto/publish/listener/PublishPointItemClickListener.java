/*
 * Point list item handler that forwards the clicked position and the total, unchanged, to
 * PublishPointFragment.sendPointEvent.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.PublishPointFragment;
import com.rendatia.android.livephoto.ui.publish.adapter.PublishPointAdapter;

/**
 * Point 列表选项的点击事件，将两个参数传给 PublishPointFragment；
 */
public class PublishPointItemClickListener implements PublishPointAdapter.IItemListener {
    
    /** 所属页面 */
    public final PublishPointFragment fragment;
    
    /** 构造函数 */
    public PublishPointItemClickListener(PublishPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, int total) {
        // Both values are passed straight through, e.g. position 2 of total 5 arrives as
        // sendPointEvent(2, 5).
        fragment.sendPointEvent(position, total);
    }
    
}
