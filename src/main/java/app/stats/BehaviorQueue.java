/*
 * Collects behavior events in memory and sends them in batches. addEvent appends a timestamped
 * JSON event and flushes once the queue reaches the caller's threshold. flush merges the batch
 * stored in preferences with the queued events, caps the size of one send, and hands the rest to a
 * BehaviorReporter as overflow. It then starts the post and empties the queue.
 */
package app.stats;

import android.content.Context;
import android.text.TextUtils;

import app.common.CommonUtil;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class BehaviorQueue
{
    public static BehaviorQueue instance = new BehaviorQueue();

    public JsonArray events;

    public BehaviorQueue()
    {
        events = new JsonArray();
    }

    /**
     * 添加行为到队列
     *
     * @param context     application or activity
     * @param eventId     behavior id
     * @param threshold   队列中的事件数达到该值时触发上报
     */
    public void addEvent(Context context, String eventId, int threshold)
    {
        JsonObject event = new JsonObject();
        event.addProperty("event", "clientBehavior");
        event.addProperty("timestamp", System.currentTimeMillis());
        event.addProperty("behavior_id", eventId);
        events.add(event);

        if (events.size() >= threshold)
        {
            flush(context);
        }
    }

    public final void flush(Context context)
    {
        JsonArray allEvents;
        // The stored batch is taken out for this send, so a flush while it waits cannot send it
        // again; the send's callback stores back what it did not deliver.
        String persistedRecord = BehaviorReporter.takeStored(context);
        if (!TextUtils.isEmpty(persistedRecord))
        {
            allEvents = new Gson().fromJson(persistedRecord, JsonArray.class);
        }
        else
        {
            allEvents = new JsonArray();
        }
        try {
            // The stored events come first, so the oldest data sits at the front of the send.
            allEvents.addAll(this.events);
        } catch (Exception e) {

        }

        // 立即上报
        BehaviorReporter reporter = new BehaviorReporter(true);
        int maxSize = 100;
        int overflowMaxSize = 1000;
        JsonArray maxBody = new JsonArray();
        JsonArray overflowBody = new JsonArray();
        // With 100 or more events, indices 0 to 98 are sent now and indices 99 to 999 become
        // overflow; anything from index 1000 on is in neither list. For 250 events, 99 are sent
        // and 151 are kept as overflow. Below 100, all events go in one request.
        if (allEvents.size() >= maxSize)
        {
            int index = 0;
            while (index < allEvents.size())
            {
                if (index < maxSize - 1)
                {
                    maxBody.add(allEvents.get(index));
                }
                else if (index < overflowMaxSize)
                {
                    overflowBody.add(allEvents.get(index));
                }
                else
                {
                    break;
                }
                index++;
            }

            reporter.date = maxBody;
            reporter.overflowBody = overflowBody;
        }
        else
        {
            reporter.date = allEvents;
        }
        reporter.report(context);

        // clear events list
        this.events = new JsonArray();
    }

}
