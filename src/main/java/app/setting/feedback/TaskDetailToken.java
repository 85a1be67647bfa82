/*
 * Gson type token for a List of TaskDetailInfo; the constructor ignores its argument.
 */
package app.setting.feedback;

import com.google.gson.reflect.TypeToken;
import com.syvitia.im.core.module.model.TaskDetailInfo;

import java.util.List;

public class TaskDetailToken extends TypeToken<List<TaskDetailInfo>> {
    public TaskDetailToken(IntegralHistoryFetcher fetcher) {
    }
}
