package app.stats;

import android.content.Context;

import app.common.CommonUtil;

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
        // On success, the stored batch is replaced by the events that did not fit in this send, or
        // removed when there are none.
        CommonUtil.removePref(context, "BEHAVIOR_CONTENT_NEW");
        if (overflowBody != null)
        {
            CommonUtil.putPrefString(context, "BEHAVIOR_CONTENT_NEW", overflowBody.toString());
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
        CommonUtil.removePref(context, "BEHAVIOR_CONTENT_NEW");
        CommonUtil.putPrefString(context, "BEHAVIOR_CONTENT_NEW", date.toString());

        // Clearing both fields makes a second failed call return early without writing.
        date = null;
        overflowBody = null;
    }

    @Override
    public JsonArray getBody(Context context)
    {
        return this.date;
    }

}
