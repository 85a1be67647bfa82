/*
 * Toggles selection in a SelectVideoAdapter for the position stored as the clicked view's tag.
 */
package app.publish.pager;

import android.view.View;

import com.rendatia.android.livephoto.ui.publish.adapter.SelectVideoAdapter;

public class SelectVideoClickListener implements View.OnClickListener {

    public final SelectVideoAdapter adapter;

    public SelectVideoClickListener(SelectVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer set during binding; otherwise the cast or the unboxing
        // throws.
        int position = (Integer) view.getTag();
        SelectVideoAdapter.toggleSelected(adapter, position);
    }
}
