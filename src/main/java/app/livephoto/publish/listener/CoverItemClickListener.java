/*
 * Handles a tap on a cover thumbnail. It marks the tapped position in the cover adapter, records
 * it as the activity's cover position and hides the local cover picker view.
 */
package app.livephoto.publish.listener;

import android.view.View;

import com.rendatia.android.livephoto.ui.publish.CreateVideoActivity;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoCoverAdapter;

import app.publish.model.BitmapItem;

public class CoverItemClickListener implements VideoCoverAdapter.IItemListener {
    public final CreateVideoActivity activity;

    public CoverItemClickListener(CreateVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, BitmapItem bitmapItem) {
        final CreateVideoActivity owner = activity;
        VideoCoverAdapter adapter = CreateVideoActivity.getCoverAdapter(owner);
        // mPosition is set before notifyDataSetChanged so that the full rebind sees the new
        // position.
        adapter.mPosition = position;
        adapter.notifyDataSetChanged();
        CreateVideoActivity.setCoverPosition(owner, position);
        CreateVideoActivity.getLocalCoverSelect(owner).setVisibility(View.GONE);
    }
}
