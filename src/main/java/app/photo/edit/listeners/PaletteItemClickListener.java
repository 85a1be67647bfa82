/*
 * Handles taps in the editor's emoji grid. The tapped position selects the matching entry of
 * emojiResIds, then the adapter's selected position is updated and the whole list is redrawn.
 */
package app.photo.edit.listeners;

import android.view.View;

import com.rendatia.android.livephoto.ui.photo.PhotoEditActivity;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;

import app.photo.ui.adapter.EmojiAdapter;

public class PaletteItemClickListener implements BaseRecyclerAdapter.OnRecyclerViewListener {

    public final PhotoEditActivity activity;

    public PaletteItemClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes emojiResIds directly, so the adapter and the array must share order and
        // length.
        PhotoEditActivity.selectPaletteItem(activity, PhotoEditActivity.emojiResIds[position]);
        EmojiAdapter adapter = PhotoEditActivity.getEmojiAdapter(activity);
        adapter.selectedPosition = position;
        // A full refresh clears the highlight of the previously selected item.
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
