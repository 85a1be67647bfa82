/*
 * Click handler for one row of the category list: each instance fixes its fragment and row
 * position at construction and, on click, passes both to the fragment's static notifySelected.
 */
package app.livephoto.publish.listener;

import android.view.View;

import com.rendatia.android.livephoto.ui.publish.PublishCategoryFragment;

/**
 * “分类”列表中的某一个元素被点击之后的处理；
 */
public class PublishCategoryItemClickListener implements View.OnClickListener {
    
    /** 所属页面 */
    public final PublishCategoryFragment fragment;
    
    /** 被点击的位置 */
    public final int position;
    
    /** 构造函数 */
    public PublishCategoryItemClickListener(PublishCategoryFragment fragment, int position) {
        this.fragment = fragment;
        // The position is captured at creation, so a row whose index changes needs a new listener
        // to report the right one.
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PublishCategoryFragment.notifySelected(fragment, position);
    }

}
