/*
 * Lets the user pick between two ways of making content and hands the choice to MainActivity. Each
 * entry opens MainActivity at a fragment index (3 for the video entry, 2 for the template entry)
 * and closes this screen, and the close button only finishes it.
 */
package com.rendatia.android.livephoto.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.main.MainActivity;
import com.syvitia.app.framework.wl.ui.BaseActivity;

public class TemplateHomeActivity extends BaseActivity implements View.OnClickListener {
    public ImageView closeButton;
    public LinearLayout videoMakeLayout;
    public LinearLayout templateMakeLayout;

    static {
        TemplateHomeActivity.class.getSimpleName();
    }

    public static void launch(Activity activity) {
        // A null activity is ignored, and nothing is started.
        if (activity != null) {
            Intent intent = new Intent(activity, TemplateHomeActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Views without an id (View.NO_ID is -1) are ignored.
        if (v.getId() <= 0) {
            return;
        }
        switch (v.getId()) {
            case R.id.img_template_home_close:
                finish();
                break;
            case R.id.lay_video_make:
                // The launch goes ahead only when shouldSkipLaunch(true) returns true; otherwise
                // the tap returns early and this screen stays open.
                if (!shouldSkipLaunch(true)) {
                    return;
                }
                MainActivity.startWithFragment(this, 3, -1);
                // Finishing after the start removes this chooser from the back stack.
                finish();
                break;
            case R.id.lay_template_make:
                if (!shouldSkipLaunch(true)) {
                    return;
                }
                MainActivity.startWithFragment(this, 2, -1);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_home);
        videoMakeLayout = findViewById(R.id.lay_video_make);
        templateMakeLayout = findViewById(R.id.lay_template_make);
        closeButton = findViewById(R.id.img_template_home_close);

        // The close button is made visible explicitly, whatever the layout sets.
        closeButton.setVisibility(View.VISIBLE);

        videoMakeLayout.setOnClickListener(this);
        templateMakeLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }
}
