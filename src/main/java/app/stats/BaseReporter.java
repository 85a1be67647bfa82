/*
 * Defines the reporter contract and one send routine. report asks the subclass whether to send
 * now, builds the body once, and posts it to the stored url. A ReportCallback later calls success
 * or failed on this same reporter.
 */
package app.stats;

import android.content.Context;

import com.google.gson.JsonArray;

import http.HttpUtility;

public abstract class BaseReporter
{
    public static final String TAG = "IGGAgent";
    public JsonArray mBody;

    /**
     * 是否立即发送行为数据
     *
     * @return true - 立即发送；false - 不发送
     */
    public abstract boolean isReportImmediately(Context context);

    /**
     * 发送请求成功
     */
    public abstract void success(Context context);

    /**
     * 发送请求失败
     */
    public abstract void failed(Context context, String errorMsg);

    /**
     * 获取要发送的数据
     *
     * @return 要发送的行为数据
     */
    public abstract JsonArray getBody(Context context);

    /**
     * 发送上报数据
     *
     * @return true - 已发起上报
     */
    @Deprecated
    public boolean report(Context context)
    {
        boolean isReportImmediately = isReportImmediately(context);
        if (isReportImmediately)
        {
            // The body is fetched only on the first report; later calls resend the cached mBody
            // even if the subclass data has changed.
            if (mBody == null)
            {
                mBody = getBody(context);
            }
            HttpUtility.postJson(context, mBody, Agent.getStoredUrl(context), new ReportCallback(this, context));
        }
        return isReportImmediately;
    }

}
