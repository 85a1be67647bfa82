package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.PublishPaperActivity;
import com.google.gson.reflect.TypeToken;
import com.syvitia.im.core.module.model.PublishTagItemInfo;

import java.util.List;

/**
 * List<PublishTagItemInfo> 的类型；
 */
public class PublishTagListTypeToken extends TypeToken<List<PublishTagItemInfo>> {

    /**
     * 构造函数
     * @param activity PublishPaperActivity
     */
    public PublishTagListTypeToken(PublishPaperActivity activity) {
    }
}
