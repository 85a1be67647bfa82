package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.EditStickFragment;
import com.rendatia.android.livephoto.ui.publish.adapter.EditStickAdapter;
import com.syvitia.im.core.eventbus.model.LanSongVideoEvent;

import l.b.a.d_2;

public class EditStickItemListener implements EditStickAdapter.IItemListener {

    /**
     * The fragment argument is not kept.
     */
    public EditStickItemListener(EditStickFragment fragment) {
    }

    @Override
    public void onItemClick(int position, Integer item) {
        LanSongVideoEvent event = new LanSongVideoEvent();
        event.action = 102;
        event.drable = item;
        d_2.getDefault().jb(event);
    }

}
