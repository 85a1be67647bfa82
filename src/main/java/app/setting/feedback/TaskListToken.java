/*
 * Gson type token for a List of TaskListInfo, used by TaskListFetcher; the fetcher argument is
 * ignored.
 */
package app.setting.feedback;

import com.google.gson.reflect.TypeToken;
import com.syvitia.im.core.module.model.TaskListInfo;

import java.util.List;

public class TaskListToken extends TypeToken<List<TaskListInfo>> {
    public TaskListToken(TaskListFetcher fetcher) {
    }
}
