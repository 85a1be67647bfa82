/*
 * Wraps the pending crash upload as a Callable for an executor; call runs
 * TagAppCrash.reportPendingCrashes with the held context and returns null.
 */
package crash;

import android.content.Context;

import com.syvitia.im.core.agent.TagAppCrash;

import java.util.concurrent.Callable;

public final class CrashUploadTask implements Callable
{
    private final Context context;

    public CrashUploadTask(Context context)
    {
        this.context = context;
    }

    public final Object call() throws Exception
    {
        TagAppCrash.reportPendingCrashes(context);
        return null;
    }
}
