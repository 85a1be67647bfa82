/*
 * Captures the generic type List<SubScriptionInfo> for Gson, so a JSON array can be parsed into
 * that list type. The constructor ignores its activity argument.
 */
package app.setting.listener;

import com.rendatia.android.livephoto.ui.setting.VipSubScripActivity;
import com.google.gson.reflect.TypeToken;
import com.syvitia.im.core.module.model.SubScriptionInfo;

import java.util.List;

public class VipSubScripTypeToken extends TypeToken<List<SubScriptionInfo>> {
    public VipSubScripTypeToken(VipSubScripActivity vipSubScripActivity) {

    }
}
