/*
 * Lets the user position a source image over a background, beneath a mask, and then produces the
 * mixed image through a MixPicPresenter. The background ImageView is built in code and moved
 * within the FrameLayout while the source PhotoView is touched. Pressing done shows a wait dialog
 * and runs mixPic on a background thread. The presenter's callback hides the dialog, returns the
 * preview and result paths as RESULT_OK extras and closes the screen.
 */
package com.rendatia.android.livephoto.ui.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import bolts.Task;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.publish.presenter.IMixPicPresenter;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.imageshow.ImageShow;

import app.publish.template.MixPicPresenter;

import uk.co.senab.photoview.PhotoView;

public class MixPicActivity extends BaseActivity<IMixPicPresenter> implements View.OnClickListener {
    public ImageView maskImage;
    public PhotoView photoView;
    public FrameLayout container;
    public ImageView bgImage;

    public String bgPath;
    public String srcPath;
    /**
     * Passed to mixPic unchanged; it is 0 when the extra is missing.
     */
    public int mPosition;

    /**
     * Starts this screen for a result under requestCode; the result Intent carries the "PREVIEW"
     * and "RESULT" path extras.
     */
    public static void start(Activity act, String bgPath, String srcPath,
                                     String maskPath, int position, int requestCode) {
        Intent i = new Intent(act, MixPicActivity.class);
        i.putExtra("BG", bgPath);
        i.putExtra("MASK", maskPath);
        i.putExtra("SRC", srcPath);
        i.putExtra("POSITION", position);
        act.startActivityForResult(i, requestCode);
    }

    public final void reorderViews(boolean isBgTop) {
        // A view can have only one parent, so bgImage is removed before it is added again; on the
        // first call it is not yet in the container.
        if (container.indexOfChild(bgImage) >= 0) {
            container.removeView(bgImage);
        }
        // FrameLayout draws later children over earlier ones, so index 0 puts the background below
        // every other child and index 1 puts it above the first child only.
        if (isBgTop) {
            container.addView(bgImage, 0);
        } else {
            container.addView(bgImage, 1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_cancel:
                finish();
                break;
            case R.id.txt_done:
                showWaitDlgText(true, false);
                // Through bolts, mixPic runs on a background thread and is given the live
                // background and source views.
                Task.callInBackground(()->{
                    getPresenter().mixPic(bgPath, srcPath, mPosition, bgImage, photoView);
                    return null;
                });
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mix_pic);

        maskImage = findViewById(R.id.iv_mask);
        photoView = findViewById(R.id.pv_src);
        container = findViewById(R.id.fl_container);
        findViewById(R.id.txt_cancel).setOnClickListener(this);
        findViewById(R.id.txt_done).setOnClickListener(this);
        bgImage = new ImageView(this);
        bgImage.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        photoView.setMinimumScale(0.5f);
        photoView.setMaximumScale(3);
        photoView.setOverScroll(true);
        photoView.adsorbEdge(false);
        // Moves the background to index 0 while a finger is down on the source, and back to index
        // 1 on release.
        photoView.setInnerTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    reorderViews(true);
                    break;
                case MotionEvent.ACTION_UP:
                    reorderViews(false);
                    break;
            }
            return false;
        });
        // Inserts bgImage once, at its resting index, before any touch happens.
        reorderViews(false);

        bgPath = getIntent().getStringExtra("BG");
        srcPath = getIntent().getStringExtra("SRC");
        mPosition = getIntent().getIntExtra("POSITION", 0);
        String maskPath = getIntent().getStringExtra("MASK");
        ImageShow.getInstance().displayImage(this, bgPath, ImageShow.ImageScaleType.SCALETYPE_CENTERINSIDE,bgImage);
        ImageShow.getInstance().displayImage(this, srcPath, ImageShow.ImageScaleType.SCALETYPE_CENTERINSIDE,photoView);
        ImageShow.getInstance().displayImage(this, maskPath, ImageShow.ImageScaleType.SCALETYPE_CENTERINSIDE,maskImage);
    }
    @Override
    public IMixPicPresenter createPresenter() {
        // This callback is the only place that hides the wait dialog and sets the result.
        return new MixPicPresenter((previewPath, resultPath) -> {
            showWaitDlgText(false, false);
            Intent data = new Intent();
            data.putExtra("PREVIEW", previewPath);
            data.putExtra("RESULT", resultPath);
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
