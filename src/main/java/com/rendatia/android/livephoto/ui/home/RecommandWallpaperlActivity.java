/*
 * Hosts a RecommandWallpaperFragment for one paper id under a title bar. start passes the id, and
 * onCreate calls finish when the intent or id is missing. Because finish only schedules closing,
 * the rest of onCreate still runs. The fragment is added only when the container is empty, so a
 * recreated activity keeps its restored fragment.
 */
package com.rendatia.android.livephoto.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.presenter.IPaperListDetailPresenter;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.app.framework.wl.ui.widget.TitleBarView;

public class RecommandWallpaperlActivity extends BaseActivity<IPaperListDetailPresenter> {

    public long paperId;

    public static void start(Context context, long paperId) {
        Intent intent = new Intent(context, RecommandWallpaperlActivity.class);
        intent.putExtra("extra_wall_paper_id", paperId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            paperId = intent.getLongExtra("extra_wall_paper_id", 0);
            // An id of 0, whether passed or missing, is treated as nothing to show.
            if (paperId == 0) {
                finish();
            }
        }
        setContentView(R.layout.activity_wallpaper_recommand);
        TitleBarView titleBarView = getTitleBarView();
        // The title bar's back button finishes this activity.
        titleBarView.setBackClickFinish(this);
        titleBarView.setTitle(R.string.lp_txt_wallpaper_interest1);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // After recreation the container already holds the restored fragment; adding another would
        // stack duplicates.
        if (supportFragmentManager.findFragmentById(R.id.layout_content) != null) {
            return;
        }
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        RecommandWallpaperFragment fragment = RecommandWallpaperFragment.newInstance(paperId);
        transaction.add(R.id.layout_content, fragment);
        // Does not throw if state was already saved. A fragment restored into the container is
        // reused instead of adding another.
        transaction.commitAllowingStateLoss();
    }
}
