// Stand-in for the ultra-ptr fork's load-more footer (not in the served ultra-ptr 1.0.11): a state text
// (stateTextView) and a loading view (loadingView) that a subclass builds in setupView.
package in.srain.cube.views.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Shows the footer's loading, finished or error state for the load-more container, where a passed
 * message takes priority over the stored string resource and resource id 0 with no message clears
 * the text.
 */
public abstract class LoadMoreFooterView extends RelativeLayout {

    /** The state text. */
    protected TextView stateTextView;
    /** The loading indicator. */
    protected View loadingView;
    private int loadingText;
    private int clickToLoadText;
    private int loadErrorText;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    /** Builds the footer's views and sets stateTextView and loadingView. */
    protected abstract void setupView();

    public void setTextColor(int color) {
        if (stateTextView != null) {
            stateTextView.setTextColor(color);
        }
    }

    public void setTextSize(int sizePx) {
        if (stateTextView != null) {
            stateTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        }
    }

    public void setLoadingText(int resId) {
        loadingText = resId;
    }

    public void setClickToLoadText(int resId) {
        clickToLoadText = resId;
    }

    public void setLoadErrorText(int resId) {
        loadErrorText = resId;
    }

    void showLoading() {
        setVisibility(VISIBLE);
        showText(loadingText, null);
        if (loadingView != null) {
            loadingView.setVisibility(VISIBLE);
        }
    }

    void showFinished(boolean hide, boolean hasMore, String noMoreText) {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
        setVisibility(hide ? GONE : VISIBLE);
        showText(hasMore ? clickToLoadText : 0, hasMore ? null : noMoreText);
    }

    void showError(String message) {
        setVisibility(VISIBLE);
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
        showText(loadErrorText, message);
    }

    private void showText(int resId, String text) {
        if (stateTextView == null) {
            return;
        }
        if (text != null) {
            stateTextView.setText(text);
        } else if (resId != 0) {
            stateTextView.setText(resId);
        } else {
            stateTextView.setText(null);
        }
    }
}
