/*
 * Captures the full generic type List<ZoneInfo> as a Gson TypeToken, so JSON can be read into that
 * typed list.
 */
package app.login.listener;

import com.rendatia.android.livephoto.ui.login.LoginZoneSelectActivity;
import com.google.gson.reflect.TypeToken;
import com.syvitia.im.core.module.model.ZoneInfo;

import java.util.List;

public class ZoneInfoListType extends TypeToken<List<ZoneInfo>> {

    public ZoneInfoListType(LoginZoneSelectActivity activity) {
    }
}
