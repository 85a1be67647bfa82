/*
 * Keeps the List<Integer> type at runtime so Gson can read integer lists.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.PublishPaperActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * List<Integer> 的类型（可选的投稿积分）；
 */
public class PointListTypeToken extends TypeToken<List<Integer>> {

    /**
     * The activity argument is not stored.
     */
    public PointListTypeToken(PublishPaperActivity activity) {
    }
}
