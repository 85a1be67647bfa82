/*
 * Pull-to-refresh handler for the hot template list. A refresh marks the fragment as refreshing,
 * resets paging and reloads templates with true.
 */
package app.livephoto.publish.listener;

import android.view.View;

import com.rendatia.android.livephoto.ui.publish.TemplateHotFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class TemplateHotRefreshHandler extends PtrDefaultHandler {

    private final TemplateHotFragment fragment;

    public TemplateHotRefreshHandler(TemplateHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        TemplateHotFragment.setRefreshing(fragment, true);
        // The page is reset to 1 before loadTemplates, so the reload starts from the first page.
        TemplateHotFragment.setPage(fragment, 1);
        TemplateHotFragment.loadTemplates(fragment, true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Always returns false, so this handler reports that the content can never be pulled to
        // refresh.
        return false;
    }

}
