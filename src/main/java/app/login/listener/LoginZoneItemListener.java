/*
 * Receives zone list item clicks, with the clicked position and its ZoneInfo, and takes no action
 * on them; the activity passed in is not stored.
 */
package app.login.listener;

import com.rendatia.android.livephoto.ui.login.LoginZoneSelectActivity;
import com.rendatia.android.livephoto.ui.login.adapter.LoginZoneAdapter;
import com.syvitia.im.core.module.model.ZoneInfo;

public class LoginZoneItemListener implements LoginZoneAdapter.IItemListener {

    public LoginZoneItemListener(LoginZoneSelectActivity activity) {
    }

    @Override
    public void onItemClick(int position, ZoneInfo data) {

    }
}
