/*
 * Loads a wallpaper list tied to one paper id. newInstance stores the id in the arguments, and
 * onCreateView reads it back and registers with EventBus. getData passes the id to
 * HomeNewPresenter on every load or refresh.
 */
package com.rendatia.android.livephoto.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.presenter.IHomeNewPresenter;

import app.home.paper.presenter.HomeNewPresenter;

import org.greenrobot.eventbus.EventBus;

public class RecommandWallpaperFragment extends HomeNewFragment implements IHomeNewPresenter.View {


    /**
     * Stays 0 when no arguments were set.
     */
    public long paperId;

    public static RecommandWallpaperFragment newInstance(long paperId) {
        Bundle args = new Bundle();
        args.putLong("extra_wall_paper_id",paperId);
        RecommandWallpaperFragment wallpaperFragment = new RecommandWallpaperFragment();
        wallpaperFragment.setArguments(args);
        return wallpaperFragment;
    }

    @Override
    public void getData(boolean isRefresh) {
        // Relies on paperId being read in onCreateView, which runs before onViewCreated triggers
        // the first load.
        getPresenter().getData(isRefresh, paperId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            paperId = bundle.getLong("extra_wall_paper_id", 0L);
        }
        View view = inflater.inflate(R.layout.fragment_template_hot, container, false);
        // Registers each time a view is created.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // added on its own, not by a pager, so no visibility hint starts the first load
        autoRefresh();
    }

    @Override
    public IHomeNewPresenter createPresenter() {
        return new HomeNewPresenter(this);
    }

}
