// Stand-in for the ultra-ptr fork's PtrClassicFrameLayout, in place of the served 1.0.11 class (the pom
// leaves that one out): the classic layout with the fork's header style, load-more footer, a view
// that fades while the header is pulled, and an auto-refresh that starts before the frame's layout.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import in.srain.cube.views.loadmore.ContentLoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreFooterView;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    private PtrClassicDefaultHeader header;
    private LoadMoreContainer loadMoreContainer;

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        header = new PtrClassicDefaultHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);
    }

    public PtrClassicDefaultHeader getHeader() {
        return header;
    }

    /** Styles the header if it takes a style. */
    public void setHeaderStyle(PtrHeaderStyle style) {
        View headerView = getHeaderView();
        if (headerView instanceof PtrClassicHeaderHandler) {
            ((PtrClassicHeaderHandler) headerView).setHeaderStyle(style);
        }
    }

    /** Puts a load-more footer under the content list. */
    public void setupLoadMore(LoadMoreFooterView footer) {
        loadMoreContainer = new ContentLoadMoreContainer(getContentView(), footer);
    }

    public LoadMoreContainer getLoadMoreContainer() {
        return loadMoreContainer;
    }

    /**
     * Before the frame is laid out the header has no height to come down to, so a refresh that
     * would wait for it (atOnce false) starts at once, after the work at hand (the screen's onCreate,
     * which sets up what the refresh fills).
     */
    @Override
    public void autoRefresh(boolean atOnce, int duration) {
        if (atOnce || isLaidOut()) {
            super.autoRefresh(atOnce, duration);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> super.autoRefresh(true, duration));
        }
    }

    /** The least time the refresh header shows, however fast the load ends. */
    public void setRefreshDuration(long duration) {
        setLoadingMinTime((int) duration);
    }

    /** Fades the view out as the header is pulled towards the refresh offset. */
    public void setupAlphaWithSlide(View view) {
        addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {
                view.setAlpha(1f);
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
                int offset = Math.max(frame.getOffsetToRefresh(), 1);
                view.setAlpha(Math.max(0f, 1f - indicator.getCurrentPosY() / (float) offset));
            }
        });
    }
}
