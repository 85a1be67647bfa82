/*
 * Handles taps on tags in PublishTagFragment's flow layout: a plain click does nothing, while a
 * delete removes the first selected tag whose display content matches the tag name, lowers the
 * fragment's tag count and hides the line image once that count reaches zero.
 */
package app.livephoto.publish.listener;

import android.view.View;

import com.rendatia.android.livephoto.ui.publish.PublishTagFragment;
import com.rendatia.android.livephoto.ui.widget.flowlayout.listener.OnTagClickListener;

import app.widget.tag.FlowTag;

/**
 * 标签的点击（无处理）与删除的响应；
 */
public class PublishTagClickListener implements OnTagClickListener {

    /** 所属页面 */
    public final PublishTagFragment fragment;
    
    /** 构造函数 */
    public PublishTagClickListener(PublishTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagClick(FlowTag tag) {
    }

    @Override
    public void onTagDelete(FlowTag tag) {
        fragment.getSelectedTags().size();
        // -1 stands for no match; the range check below then skips removal.
        int index = -1;
        for(int i = 0; i < fragment.getSelectedTags().size(); i++) {
            // Exact string equality with tagName; with duplicates only the first equal entry is
            // removed.
            if(tag.tagName.equals(fragment.getSelectedTags().get(i).getDisplayContent())) {
                index = i;
                break;
            }
        }
        if(index < fragment.getSelectedTags().size() && index >= 0) {
            fragment.getSelectedTags().remove(index);
        }
        // Runs whether or not a selected tag matched.
        fragment.decrementTagCount();
        // The <= 0 test also covers a count pushed below zero.
        if(fragment.getTagCount() <= 0){
            fragment.getLineImage().setVisibility(View.GONE);
        }
    }
    
}
