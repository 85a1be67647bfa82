/*
 * Offers two ways to start publishing: picking a video or choosing a template. initView binds both
 * option layouts and the close icon to onClick. onClick opens SelectVideoActivity or
 * TemplateListActivity and then finishes this screen, so it does not stay behind the opened
 * screen.
 */
package com.rendatia.android.livephoto.ui.publish;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.BaseActivity;

public class PublishHomeActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = PublishHomeActivity.class.getSimpleName();

    public LinearLayout videoMakeLayout;
    public LinearLayout templateMakeLayout;
    public ImageView closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_home);
        initView();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    private void initView(){
        videoMakeLayout=(LinearLayout)findViewById(R.id.lay_video_make);
        templateMakeLayout=(LinearLayout)findViewById(R.id.lay_template_make);
        closeButton = (ImageView) findViewById(R.id.img_template_home_close);
        // The close icon starts hidden but keeps its listener, so it finishes the activity only if
        // something makes it visible.
        closeButton.setVisibility(View.GONE);

        videoMakeLayout.setOnClickListener(this);
        templateMakeLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        // Views without an id return View.NO_ID (-1), so this guard skips them.
        if (id>0){
            switch (id){
                case R.id.lay_video_make:
                {
                    // When shouldSkipLaunch(true) returns false, the click is dropped and this
                    // screen stays open; otherwise the video picker opens with source
                    // "extrs_source_sns" and this activity finishes.
                    if (!shouldSkipLaunch(true)){
                        return;
                    }
                    SelectVideoActivity.launch(this,0,"extrs_source_sns",true);
                    finish();
                    break;
                }
                case R.id.lay_template_make:
                {
                    // Same check as the video option; when it returns false, the template list is
                    // not opened and this screen stays.
                    if (!shouldSkipLaunch(true)){
                        return;
                    }
                    TemplateListActivity.launch(this);
                    finish();
                    break;
                }
                case R.id.img_template_home_close:
                {
                    finish();
                    break;
                }
                default:break;
            }
        }
    }
}
