/*
 * Click listener that closes a screen: any click on the view it is attached to finishes the
 * activity passed to the constructor.
 */
package app.ui.widget.bridge;

import android.app.Activity;
import android.view.View;

import com.syvitia.app.framework.wl.ui.widget.TitleBarView;

/**
 * 点击关闭
 *
 */
public class ActivityFinishClickListener implements View.OnClickListener {

    public final Activity activity;


    public ActivityFinishClickListener(final TitleBarView titleBarView, final Activity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }
}
