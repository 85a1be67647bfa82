/*
 * Shows a fixed empty-state layout and nothing more: no presenter methods are overridden, and no
 * data is loaded or bound.
 */
package com.rendatia.android.livephoto.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rendatia.android.livephoto.R;

import app.fragment.BasePresenterFragment;

public class PaperEmptyFragment extends BasePresenterFragment {

    /**
     * Created with an empty argument bundle, which it never reads.
     */
    public static PaperEmptyFragment newInstance() {
        Bundle args = new Bundle();
        PaperEmptyFragment fragment = new PaperEmptyFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_paper_empty, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.rl_root_empty);
    }

}
