package app.livephoto.publish.listener;

import android.view.View;

import com.rendatia.android.livephoto.ui.publish.TemplateListActivity;

public class TemplateListCloseListener implements View.OnClickListener {

    private final TemplateListActivity activity;

    public TemplateListCloseListener(TemplateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
