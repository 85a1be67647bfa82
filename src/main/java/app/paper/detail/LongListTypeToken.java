/*
 * Gives Gson the generic type List<Long>, captured from this subclass's superclass.
 */
package app.paper.detail;

import com.rendatia.android.livephoto.ui.home.PaperListDetailActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Long 列表的 Gson TypeToken。
 */
public class LongListTypeToken extends TypeToken<List<Long>> {
    
    /**
     * The activity argument is not kept.
     */
    public LongListTypeToken(PaperListDetailActivity activity) {
    }
    
}
