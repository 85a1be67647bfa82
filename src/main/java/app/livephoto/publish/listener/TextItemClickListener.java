/*
 * Handles a tap on a text color item. It highlights the item in the text adapter, stores the index
 * as the text position, opens the text input dialog for the sticker view and updates the sticker
 * through the presenter.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.langson.TextStickerView;

import com.rendatia.android.livephoto.ui.publish.CreateVideoActivity;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoTextAdapter;

import app.publish.model.ColorItem;

public class TextItemClickListener implements VideoTextAdapter.IItemListener {
    public final CreateVideoActivity owner;

    public TextItemClickListener(CreateVideoActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position, ColorItem item) {
        VideoTextAdapter adapter = CreateVideoActivity.getTextAdapter(owner);
        // The position is set before notifyDataSetChanged so that the full rebind sees it.
        adapter.mPosition = position;
        adapter.notifyDataSetChanged();
        // The index is stored before the dialog opens, so the activity already holds it.
        CreateVideoActivity.setTextPosition(owner, position);
        // The input dialog and the presenter's sticker update receive the same TextStickerView.colorAt(position)
        // value.
        CreateVideoActivity.showTextInputDialog(owner, CreateVideoActivity.getTextStickerView(owner), TextStickerView.colorAt(position));
        owner.getPresenter().updateSickerText(TextStickerView.colorAt(position), CreateVideoActivity.getTextStickerView(owner));
    }
}
