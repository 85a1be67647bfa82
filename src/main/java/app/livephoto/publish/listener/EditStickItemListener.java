/*
 * Turns a tap on a sticker into a sticker event posted on the default EventBus. The tapped Integer
 * is passed as the event's drable value, and the fragment given to the constructor is not kept.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.EditStickFragment;
import com.rendatia.android.livephoto.ui.publish.adapter.EditStickAdapter;
import com.syvitia.im.core.eventbus.model.LanSongVideoEvent;

import org.greenrobot.eventbus.EventBus;

public class EditStickItemListener implements EditStickAdapter.IItemListener {

    public EditStickItemListener(EditStickFragment fragment) {
    }

    @Override
    public void onItemClick(int position, Integer item) {
        LanSongVideoEvent event = new LanSongVideoEvent();
        event.action = LanSongVideoEvent.ACTION_STICKER;
        event.drable = item;
        EventBus.getDefault().post(event);
    }

}
