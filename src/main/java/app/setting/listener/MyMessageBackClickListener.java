/*
 * Finishes the message activity whenever the view it is attached to is clicked, with no other
 * checks.
 */
package app.setting.listener;

import android.view.View;

import com.rendatia.android.livephoto.ui.setting.MyMessageActivity;

public class MyMessageBackClickListener implements View.OnClickListener {

    private final MyMessageActivity activity;

    public MyMessageBackClickListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
