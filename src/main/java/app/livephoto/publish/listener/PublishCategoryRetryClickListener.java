/*
 * Button click handler for PublishCategoryFragment that calls setContentVisible(false) on click
 * and ignores the clicked view.
 */
package app.livephoto.publish.listener;

import android.view.View;

import com.rendatia.android.livephoto.ui.publish.PublishCategoryFragment;

/**
 * 按钮的点击事件监听；
 */
public class PublishCategoryRetryClickListener implements View.OnClickListener {
    
    /** 所属页面 */
    public final PublishCategoryFragment fragment;
    
    /** 构造函数 */
    public PublishCategoryRetryClickListener(PublishCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {                
        // Makes the same call with false as the refresh listener, so both buttons act the same.
        fragment.setContentVisible(false);
    }

}
