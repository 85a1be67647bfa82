/*
 * Fades a sticky header in as the list's first item scrolls up past a title view, and keeps it
 * fully shown once that item is off screen. The alpha is how far item 0's top has passed the
 * title's negated top, divided by the title's height and clamped to 0..1.
 */
package app.setting.listener;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.ui.setting.MyCrystalsActivity;

public class MyCrystalsScrollListener extends RecyclerView.OnScrollListener {

    private final View titleView;
    private final View stickyView;

    public MyCrystalsScrollListener(MyCrystalsActivity activity, View titleView, View stickyView) {
        this.titleView = titleView;
        this.stickyView = stickyView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The cast requires a LinearLayoutManager or a subclass; any other manager throws here,
        // and a missing one ends the call.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // Covers position 0. When nothing is visible the position is -1, which also lands here; if
        // no view comes back, the header is left as it was.
        if (firstVisibleItem < 1) {
            View firstVisibleItemView = layoutManager.findViewByPosition(firstVisibleItem);

            if (firstVisibleItemView != null) {
                final int itemTop = firstVisibleItemView.getTop();
                // For example, with titleView.getTop() at -200 this is 200.
                final int titleHeight = -titleView.getTop();

                if (itemTop < titleHeight) {
                    stickyView.setVisibility(View.VISIBLE);

                    // Example: titleHeight 200, itemTop 50 and title height 300 give 150 / 300 =
                    // 0.5 alpha. An itemTop of -400 gives 600 / 300 = 2, which is clamped to 1.
                    float titleFromY = titleHeight - itemTop;
                    float alpha = titleFromY / (float) titleView.getHeight();
                    float constrainedAlpha = Math.max(0f, Math.min(1f, alpha));
                    stickyView.setAlpha(constrainedAlpha);

                } else {
                    stickyView.setVisibility(View.GONE);

                }

            }
        } else {
            // firstVisibleItem >= 1
            stickyView.setVisibility(View.VISIBLE);
            stickyView.setAlpha(1f);
        }
    }
}
