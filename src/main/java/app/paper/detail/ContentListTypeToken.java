/*
 * Gives Gson the full generic type List<ContentListInfo>, read from this subclass's generic
 * superclass.
 */
package app.paper.detail;

import com.rendatia.android.livephoto.ui.home.PaperDetailActivity;
import com.google.gson.reflect.TypeToken;
import com.syvitia.im.core.module.model.ContentListInfo;

import java.util.List;

/**
 * ContentListInfo 列表的 Gson TypeToken。
 */
public class ContentListTypeToken extends TypeToken<List<ContentListInfo>> {
    
    /**
     * The activity argument is neither stored nor used.
     */
    public ContentListTypeToken(PaperDetailActivity activity) {
    }
    
}
