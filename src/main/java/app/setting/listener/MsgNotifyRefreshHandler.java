/*
 * Connects a pull-to-refresh frame to MsgNotifyFragment. When a refresh begins, it marks the
 * fragment as refreshing, calls passThrough with 1 and then reloads with true.
 */
package app.setting.listener;

import android.view.View;

import com.rendatia.android.livephoto.ui.setting.MsgNotifyFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MsgNotifyRefreshHandler extends PtrDefaultHandler {

    private final MsgNotifyFragment fragment;

    public MsgNotifyRefreshHandler(MsgNotifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The refresh flag is set first, so loadData runs with it already in place.
        MsgNotifyFragment.setRefresh(fragment, true);
        MsgNotifyFragment.passThrough(fragment, 1);
        MsgNotifyFragment.loadData(fragment, true);
    }

    // Pull-to-refresh is disabled for this list
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }
}
