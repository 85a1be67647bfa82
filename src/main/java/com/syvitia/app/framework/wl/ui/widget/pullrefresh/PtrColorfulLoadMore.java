/*
 * A load-more footer whose setupView inflates the footer layout into itself and binds the
 * inherited stateTextView and loadingView fields from it. Everything else, including the
 * constructors and the state handling, is left to LoadMoreFooterView.
 */
package com.syvitia.app.framework.wl.ui.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.syvitia.app.framework.wl.R;

import in.srain.cube.views.loadmore.LoadMoreFooterView;

public class PtrColorfulLoadMore extends LoadMoreFooterView {
    public PtrColorfulLoadMore(Context context) {
        super(context);
    }

    public PtrColorfulLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrColorfulLoadMore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupView() {
        // The layout must contain both ids below; stateTextView takes the state text and
        // loadingView the loading view.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_colorful_ptr_footer, this);

        stateTextView = (TextView) findViewById(R.id.tv_ptr_load_more_state);
        loadingView = findViewById(R.id.pb_ptr_load_more_loading);
    }
}
