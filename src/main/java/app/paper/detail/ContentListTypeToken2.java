package app.paper.detail;

import com.rendatia.android.livephoto.ui.home.PaperListDetailFragment;
import com.google.gson.reflect.TypeToken;
import com.syvitia.im.core.module.model.ContentListInfo;

import java.util.List;

/**
 * This subclass keeps the generic List<ContentListInfo> type at runtime so Gson can read it.
 */
public class ContentListTypeToken2 extends TypeToken<List<ContentListInfo>> {

    public ContentListTypeToken2(PaperListDetailFragment fragment) {}
}
