/*
 * Background callable that loads one page of the user's integral history, turns each entry into an
 * IntegralDetail with a formatted date, and posts the page to the detail view. It reads and
 * advances TaskDetailPresenter.pageIndex, so each successful call moves to the next page. It
 * returns true only when a page was posted; every other path posts DetailErrorNotifier and returns
 * false.
 */
package app.setting.feedback;

import com.rendatia.android.livephoto.ui.setting.model.IntegralDetail;
import com.syvitia.im.core.AppCore;
import com.syvitia.im.core.api.HttpRequestModule;
import com.syvitia.im.core.module.model.TaskDetailInfo;
import com.syvitia.im.core.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import app.billing.AppPrefs;
import app.image2.HttpClientHolder;
import app.ui.tracker.TimeFormatter;

// ---------------------------------------------------------------------------
// Callable for fetching integral history
// ---------------------------------------------------------------------------
public class IntegralHistoryFetcher implements Callable {

    public final TaskDetailPresenter presenter;
    /**
     * Not used for the request; forwarded unchanged to updateDetailList.
     */
    public final boolean reset;

    public IntegralHistoryFetcher(TaskDetailPresenter presenter, boolean reset) {
        this.presenter = presenter;
        this.reset = reset;
    }

    @Override
    public Object call() throws Exception {
        OkHttpClient httpClient = HttpClientHolder.getOkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(AppPrefs.getServerUrl(presenter.activity) + "/user/getIntegralHistoryList");
        builder.get();
        builder.addHeader("common", HttpRequestModule.getHeaders(AppCore.getInstance().getAppContext(), "", presenter.userId, "en"));
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("pageIndex", presenter.pageIndex);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());
        // post(body) overrides the earlier get(), so this is a POST that carries pageIndex.
        builder.post(body);
        Call call = httpClient.newCall(builder.build());
        try {
            Response response = call.execute();
            // Only a non-null, successful response is parsed; any other status is closed below and
            // falls through to the error post.
            if (response != null && response.isSuccessful()) {
                String contentText = response.body().string();
                JSONObject jsonRsp = new JSONObject(contentText);

                String msg = jsonRsp.optString("msg");
                String code = jsonRsp.optString("code");

                List<IntegralDetail> list = null;
                boolean hasMore = false;
                JSONObject dataJson = jsonRsp.optJSONObject("data");
                if (dataJson != null) {
                    // The index advances before the runnable runs, so the view receives the next
                    // page number: a reset call requests page 1 and reports 2.
                    presenter.pageIndex++;
                    int isEnd = dataJson.optInt("isEnd");
                    String dataList = dataJson.optString("list");
                    // Gson returns null when the list text is empty, for example when the key is
                    // absent, and list then stays null.
                    List<TaskDetailInfo> infoList = (List<TaskDetailInfo>) GsonUtil.gson.fromJson(dataList, new TaskDetailToken(this).getType());
                    if (infoList != null) {
                        list = new ArrayList<>(infoList.size());
                        for (TaskDetailInfo info : infoList) {
                            list.add(new IntegralDetail(TimeFormatter.formatDate(info.getHistoryDate()), info.getIntegral(), info.getChangeName()));
                        }
                    }
                    // The flag handed on is true exactly when isEnd equals 1.
                    if (isEnd == 1) {
                        hasMore = true;
                    }
                }
                final boolean isEnd1 = hasMore;
                final List finalList = list;
                presenter.activity.runOnUiThread(new DetailListUpdater(this, code, isEnd1, finalList));
                return true;
            }
            if (response != null) {
                response.close();
            }
        } catch (Exception e) {
            // Exceptions are printed and then share the error post below.
            e.printStackTrace();
        }
        presenter.activity.runOnUiThread(new DetailErrorNotifier(this));
        return false;
    }
}
