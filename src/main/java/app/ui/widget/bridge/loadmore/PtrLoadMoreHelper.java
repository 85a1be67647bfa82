/*
 * Wires a pull-to-refresh layout with a colored refresh header and, when a load-more handler is
 * given, a colored load-more footer, then routes refresh and load-more completion back to the
 * layout. setup must run first; it hands the adapter and the layout's load-more container to a
 * LoadMoreController, which later reports emptiness and results. Each finish method fetches the
 * container through getLoadMoreContainer before delegating.
 */
package app.ui.widget.bridge.loadmore;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import com.syvitia.app.framework.wl.R;
import com.syvitia.app.framework.wl.ui.widget.pullrefresh.PtrColorfulHeader;
import com.syvitia.app.framework.wl.ui.widget.pullrefresh.PtrColorfulLoadMore;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PtrLoadMoreHelper {

    public final Context mContext;

    public PtrClassicFrameLayout ptrLayout;

    public LoadMoreContainer loadMoreContainer;

    public LoadMoreController loadMoreController;

    public View alphaView;

    /**
     * The controller is built from the layout's context, so layout must not be null.
     */
    public PtrLoadMoreHelper(PtrClassicFrameLayout layout) {
        this.ptrLayout = layout;
        mContext = this.ptrLayout.getContext();
        loadMoreController = new LoadMoreController(mContext);

    }

    public <T> void setup(PtrDefaultHandler ptrHandler, LoadMoreHandler moreHandler, T adapter) {
        loadMoreController.adapter = adapter;

        boolean loadMoreCanUse = false;
        if (null != moreHandler) {
            loadMoreCanUse = true;
        }
        PtrClassicFrameLayout layout = ptrLayout;
        PtrColorfulHeader header = new PtrColorfulHeader(layout.getContext(), 0);
        // The layout's previous header stops receiving pull events before the colorful header
        // replaces it and registers for them.
        layout.removePtrUIHandler(layout.getHeader());
        layout.setHeaderView(header);
        layout.addPtrUIHandler(header);
        // Ratio 1.0: the pull must reach the header's full height to trigger a refresh.
        layout.setRatioOfHeaderHeightToRefresh(1.0F);
        Resources resources = layout.getResources();

        // the header style is built once and shared
        in.srain.cube.views.ptr.PtrHeaderStyle headerStyle = in.srain.cube.views.ptr.PtrHeaderStyle.shared;
        // The first setup in the process fills the strings and colors; later setups reuse that
        // style.
        if (headerStyle == null) {
            headerStyle = new in.srain.cube.views.ptr.PtrHeaderStyle();
            int textColor = resources.getColor(R.color.tip_text_A_color);
            headerStyle.titleTextColor = textColor;
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text size is 14sp converted to pixels
            // for this display.
            headerStyle.Vvd = (int) TypedValue.applyDimension(2, 14.0F, resources.getDisplayMetrics());
            headerStyle.Wvd = textColor;
            headerStyle.dwd = R.string.custom_listview_txt_loadmore;
            headerStyle.cwd = R.string.cube_ptr_refresh_complete;
            headerStyle.Zvd = R.string.custom_listview_txt_lastrefresh;
            headerStyle.bwd = R.string.cube_ptr_hours_ago;
            headerStyle.awd = R.string.cube_ptr_minutes_ago;
            headerStyle._vd = R.string.cube_ptr_seconds_ago;
            headerStyle.Xvd = R.string.custom_listview_txt_upfresh;
            headerStyle.Yvd = R.string.custom_listview_txt_pullfresh;
        }
        if (in.srain.cube.views.ptr.PtrHeaderStyle.shared == null) {
            in.srain.cube.views.ptr.PtrHeaderStyle.shared = headerStyle;
        }
        layout.setHeaderStyle(headerStyle);

        // The footer is only installed when a load-more handler was passed.
        if (loadMoreCanUse) {
            int clickToLoadText = R.string.cube_views_load_more_click_to_load_more;
            PtrColorfulLoadMore loadMore = new PtrColorfulLoadMore(layout.getContext());
            Resources loadMoreResources = loadMore.getContext().getResources();
            loadMore.setTextColor(loadMoreResources.getColor(R.color.tip_text_A_color));
            loadMore.setTextSize((int) TypedValue.applyDimension(2, 14.0F, loadMoreResources.getDisplayMetrics()));
            loadMore.setLoadingText(R.string.custom_listview_txt_loadmore);
            loadMore.setClickToLoadText(clickToLoadText);
            loadMore.setLoadErrorText(R.string.cube_views_load_more_error);
            layout.setupLoadMore(loadMore);
        }

        // No minimum loading time, so refreshComplete can close the header at once.
        ptrLayout.setLoadingMinTime(0);
        ptrLayout.setPtrHandler(ptrHandler);

        // alphaView has to be assigned before setup for the slide fade to be wired.
        if (null != alphaView) {
            ptrLayout.setupAlphaWithSlide(alphaView);
        }

        if (null != moreHandler) {
            LoadMoreContainer loadMoreContainer = getLoadMoreContainer();
            loadMoreContainer.setLoadMoreHandler(moreHandler);
            loadMoreController.loadMoreContainer = loadMoreContainer;
            // The controller's container is assigned just above because setupLoadMore dereferences
            // it.
            loadMoreController.setupLoadMore(moreHandler);
        }
    }

    public void stopRefresh() {
        if (null != ptrLayout) {
            ptrLayout.autoRefresh();
        }
    }

    public void finishLoadMore(boolean loadMoreResult, String errorText) {
        // Refreshes the controller's container reference before each report.
        loadMoreController.loadMoreContainer = getLoadMoreContainer();
        loadMoreController.finishLoadMore(loadMoreResult, errorText);
    }

    public void autoRefresh(int times) {
        if (null != ptrLayout) {
            ptrLayout.refreshComplete();
        }
    }

    /**
     * Caches the layout's container on first use; returns null when neither the cache nor the
     * layout is set.
     */
    public LoadMoreContainer getLoadMoreContainer() {
        if (null == loadMoreContainer && null != ptrLayout) {
            loadMoreContainer = ptrLayout.getLoadMoreContainer();
        }
        return loadMoreContainer;
    }

    public void onRefreshFinished(boolean loadMoreResult) {
        if (null != ptrLayout) {
            ptrLayout.refreshComplete();
        }

        final String errorText;
        // A failed result carries the no-more text; a successful one passes null.
        if (loadMoreResult) {
            errorText = null;
        } else {
            errorText = mContext.getString(R.string.lp_like_txt_no_more);
        }
        loadMoreController.loadMoreContainer = getLoadMoreContainer();
        loadMoreController.finishLoadMore(loadMoreResult, errorText);
    }

    public void onLoadMoreError() {
        loadMoreController.loadMoreContainer = getLoadMoreContainer();
        if (loadMoreController.loadMoreContainer != null) {
            // Reports an error with code -1 and no message; does nothing when there is no
            // container.
            loadMoreController.loadMoreContainer.loadMoreError(-1, null);
        }
    }


}
