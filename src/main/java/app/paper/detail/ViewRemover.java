/*
 * Logs a fixed stats event, then removes the given view from the ViewGroup passed as the first
 * argument.
 */
package app.paper.detail;

import android.view.View;
import android.view.ViewGroup;

import app.stats.Agent;

public class ViewRemover {

    public static void reportAndRemove(ViewGroup recyclerView, View view, View targetView){
        Agent.instance.onEvent("07000003");
        recyclerView.removeView(view);
    }

}
