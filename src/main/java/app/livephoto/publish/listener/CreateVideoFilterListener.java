/*
 * Handles a tap on a filter in the video creation screen. It marks the tapped item as selected in
 * the filter adapter and posts a filter event on the default EventBus for a subscriber to apply.
 * It then moves the filter group tab strip to the group that contains that filter index. The
 * activity is reached only through static accessors on CreateVideoActivity, so the listener holds
 * nothing but the activity reference.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.CreateVideoActivity;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoFilterAdapter;
import com.syvitia.im.core.eventbus.model.LanSongVideoEvent;

import app.publish.model.FilterItem;
import org.greenrobot.eventbus.EventBus;

public class CreateVideoFilterListener implements VideoFilterAdapter.IItemListener {

    private final CreateVideoActivity activity;

    public CreateVideoFilterListener(CreateVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, FilterItem item) {
        VideoFilterAdapter adapter = CreateVideoActivity.getFilterAdapter(activity);
        // Setting the adapter's selected index before notifyDataSetChanged makes the visible rows
        // rebind and draw their highlight against the new position.
        adapter.mPosition = position;
        adapter.notifyDataSetChanged();

        // Any exception from building or posting the event, or from the tab lookups, is swallowed
        // so a tap cannot crash the screen; the tab highlight then stays on its previous group.
        try {
            LanSongVideoEvent event = new LanSongVideoEvent();
            event.action = LanSongVideoEvent.ACTION_FILTER;
            // The list position serves as both the filter type and the event position, so the
            // order of the filter list must match the filter type numbering the subscriber
            // expects.
            event.filterType = position;
            event.position = position;
            EventBus.getDefault().post(event);

            // select the filter group tab that contains this filter
            if (position == 0) {
                // Filter positions map to tab groups by range. For example, position 7 falls in
                // 4..11 and selects tab 2, and position 18 alone selects tab 4. A position of 33
                // or more, or below 0, leaves the tabs untouched. Each branch scrolls the tab list
                // and then marks the same tab index as selected.
                CreateVideoActivity.getFilterTabList(activity).scrollToPosition(0);
                CreateVideoActivity.getFilterTabAdapter(activity).setPosition(0);
            } else if (position > 0 && position < 4) {
                CreateVideoActivity.getFilterTabList(activity).scrollToPosition(1);
                CreateVideoActivity.getFilterTabAdapter(activity).setPosition(1);
            } else if (position > 3 && position < 12) {
                CreateVideoActivity.getFilterTabList(activity).scrollToPosition(2);
                CreateVideoActivity.getFilterTabAdapter(activity).setPosition(2);
            } else if (position > 11 && position < 18) {
                CreateVideoActivity.getFilterTabList(activity).scrollToPosition(3);
                CreateVideoActivity.getFilterTabAdapter(activity).setPosition(3);
            } else if (position == 18) {
                CreateVideoActivity.getFilterTabList(activity).scrollToPosition(4);
                CreateVideoActivity.getFilterTabAdapter(activity).setPosition(4);
            } else if (position == 19) {
                CreateVideoActivity.getFilterTabList(activity).scrollToPosition(5);
                CreateVideoActivity.getFilterTabAdapter(activity).setPosition(5);
            } else if (position > 19 && position < 23) {
                CreateVideoActivity.getFilterTabList(activity).scrollToPosition(6);
                CreateVideoActivity.getFilterTabAdapter(activity).setPosition(6);
            } else if (position == 23) {
                CreateVideoActivity.getFilterTabList(activity).scrollToPosition(7);
                CreateVideoActivity.getFilterTabAdapter(activity).setPosition(7);
            } else if (position > 23 && position < 33) {
                CreateVideoActivity.getFilterTabList(activity).scrollToPosition(8);
                CreateVideoActivity.getFilterTabAdapter(activity).setPosition(8);
            }
        } catch (Exception ex) {
        }
    }

}
