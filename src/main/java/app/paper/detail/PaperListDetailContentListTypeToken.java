/*
 * Gson type token that captures List<ContentListInfo> so a JSON array can be read into that
 * generic list type; the fragment argument is ignored.
 */
package app.paper.detail;

import com.rendatia.android.livephoto.ui.home.PaperListDetailFragment;
import com.google.gson.reflect.TypeToken;
import com.syvitia.im.core.module.model.ContentListInfo;

import java.util.List;

public class PaperListDetailContentListTypeToken extends TypeToken<List<ContentListInfo>> {

    public PaperListDetailContentListTypeToken(PaperListDetailFragment fragment) {}
}
