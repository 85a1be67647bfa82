/*
 * Pull-to-refresh handler for the template list. Starting a refresh marks the next load as the
 * first one and requests a reload with the refresh flag set.
 */
package app.livephoto.publish.listener;

import android.view.View;

import com.rendatia.android.livephoto.ui.publish.TemplateClassActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class TemplateClassRefreshHandler extends PtrDefaultHandler {
    final TemplateClassActivity activity;

    public TemplateClassRefreshHandler(TemplateClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The first-load flag is set before the request is made.
        TemplateClassActivity.setFirstLoad(activity, true);
        TemplateClassActivity.requestLoad(activity, true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Returning false tells PtrFrameLayout that the pull gesture may not start a refresh from
        // this content.
        return false;
    }
}
