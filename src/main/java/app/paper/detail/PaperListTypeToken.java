/*
 * Gives Gson the generic type List<ContentListInfo>, captured from this subclass's superclass.
 */
package app.paper.detail;

import com.rendatia.android.livephoto.ui.home.PaperListDetailActivity;
import com.google.gson.reflect.TypeToken;
import com.syvitia.im.core.module.model.ContentListInfo;

import java.util.List;

/**
 * ContentListInfo 列表的 Gson TypeToken。
 */
public class PaperListTypeToken extends TypeToken<List<ContentListInfo>> {
    
    /**
     * The activity argument is not stored.
     */
    public PaperListTypeToken(PaperListDetailActivity activity) {
    }
    
}
