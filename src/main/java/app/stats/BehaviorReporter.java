package app.stats;

import android.content.Context;
import android.text.TextUtils;

import app.common.CommonUtil;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

/**
 * Behavior 数据上报
 */
public class BehaviorReporter extends BaseReporter
{
    public boolean reportImmediately;

    public JsonArray date;

    public JsonArray overflowBody;

    public BehaviorReporter(boolean isImmediately)
    {
        this.reportImmediately = isImmediately;
    }

    @Override
    public boolean isReportImmediately(Context context)
    {
        return reportImmediately;
    }

    @Override
    public void success(Context context)
    {
        // On success, the events that did not fit in this send are added to the stored batch.
        if (overflowBody != null)
        {
            store(context, overflowBody);
        }
    }

    @Override
    public void failed(Context context, String errorMsg)
    {
        if (date == null)
        {
            return;
        }

        // On failure, the sent events are stored back. Overflow is appended only while it holds
        // fewer than 1000 items.
        if (overflowBody != null && overflowBody.size() < 1000)
        {
            date.addAll(overflowBody);
        }
        store(context, date);

        // Clearing both fields makes a second failed call return early without writing.
        date = null;
        overflowBody = null;
    }

    /**
     * Takes the stored batch out of the preferences and returns it, or "" when there is none.
     */
    static synchronized String takeStored(Context context)
    {
        String stored = CommonUtil.getPrefString(context, "BEHAVIOR_CONTENT_NEW", "");
        CommonUtil.removePref(context, "BEHAVIOR_CONTENT_NEW");
        return stored;
    }

    /**
     * Adds events to the stored batch, keeping what another send has stored meanwhile.
     */
    static synchronized void store(Context context, JsonArray events)
    {
        String stored = CommonUtil.getPrefString(context, "BEHAVIOR_CONTENT_NEW", "");
        if (!TextUtils.isEmpty(stored))
        {
            events.addAll(new Gson().fromJson(stored, JsonArray.class));
        }
        CommonUtil.putPrefString(context, "BEHAVIOR_CONTENT_NEW", events.toString());
    }

    @Override
    public JsonArray getBody(Context context)
    {
        return this.date;
    }

}
