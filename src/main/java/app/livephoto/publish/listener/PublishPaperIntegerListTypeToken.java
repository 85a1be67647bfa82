package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.PublishPaperActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * List<Integer> 的类型；
 */
public class PublishPaperIntegerListTypeToken extends TypeToken<List<Integer>> {

    /**
     * 构造函数
     * @param activity PublishPaperActivity
     */
    public PublishPaperIntegerListTypeToken(PublishPaperActivity activity) {
    }
}
