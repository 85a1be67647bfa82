/*
 * When the icon list comes to rest, reads the first visible item, stores it as the current
 * position and updates the pager label to show that page out of the page count.
 */
package app.livephoto.publish.listener;

import android.text.Html;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.ui.publish.TemplateDetailActivity;

import app.log.UiLog;

public class TemplateDetailScrollListener extends RecyclerView.OnScrollListener {

    private final TemplateDetailActivity activity;

    public TemplateDetailScrollListener(TemplateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The cast requires the icon list to use a LinearLayoutManager.
            // findFirstVisibleItemPosition yields RecyclerView.NO_POSITION (-1) when nothing is
            // visible.
            int curPosition = ((LinearLayoutManager) TemplateDetailActivity.getRvIcon(activity).getLayoutManager()).findFirstVisibleItemPosition();
            TemplateDetailActivity.setCurPosition(activity, curPosition);
            // The label is 1-based: position 0 with 5 pages gives 1/5. The current number is
            // wrapped in a font tag and rendered through Html.fromHtml.
            String text = "<font color='#0xE6ffffff'>" + (curPosition + 1) + "</font>/" + TemplateDetailActivity.getPageCount(activity);
            TemplateDetailActivity.getTvPager(activity).setText(Html.fromHtml(text));
            UiLog.debug(TemplateDetailActivity.TAG, "==onScrollStateChanged  curPosition+" + curPosition);
        }
    }

}
