/*
 * Handles a tap on a filter group tab by highlighting it in the tab adapter and then asking the
 * activity to select that group.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.CreateVideoActivity;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoFilterTabAdapter;

import app.publish.model.NameItem;

public class CreateVideoTabListener implements VideoFilterTabAdapter.IItemListener {

    private final CreateVideoActivity activity;

    public CreateVideoTabListener(CreateVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, NameItem item) {
        VideoFilterTabAdapter adapter = CreateVideoActivity.getFilterTabAdapter(activity);
        // The adapter highlight is updated and redrawn first; selectFilterTab then receives the
        // same position.
        adapter.mPosition = position;
        adapter.notifyDataSetChanged();

        CreateVideoActivity.selectFilterTab(activity, position);
    }

}
