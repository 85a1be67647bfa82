/*
 * Base for one tab of a tabbed activity. It pairs a TabButton with a Fragment created lazily by
 * the subclass, and tracks whether the tab is selected. Subclasses supply the fragment, its tag
 * and the activity lifecycle and visibility callbacks. onTabReselected does nothing unless a
 * subclass overrides it.
 */
package app.main.tab;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.syvitia.app.framework.wl.ui.widget.TabButton;
import com.syvitia.app.framework.wl.ui.BaseActivity;

public abstract class TabPage<T extends Fragment> {
    public boolean selected;
    public BaseActivity activity;
    public TabButton tabButton;
    public T fragment;

    public TabPage(TabButton tabButton, BaseActivity activity) {
        this.tabButton = tabButton;
        this.activity = activity;
    }

    /**
     * Looks the fragment up in the activity's fragment manager by the subclass tag. This can
     * return a fragment different from the cached field, and it returns null when no manager is
     * available.
     */
    public Fragment findFragmentByTag() {
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        if (supportFragmentManager != null) {
            return supportFragmentManager.findFragmentByTag(getFragmentTag());
        }
        return null;
    }

    /**
     * createFragment runs only while the cached field is null; later calls return the same
     * instance.
     */
    public T getFragment() {
        if (fragment == null) {
            fragment = createFragment();
        }
        return fragment;
    }

    public abstract T createFragment();

    public abstract String getFragmentTag();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onDestroy();

    public abstract void onResume();

    public void onTabReselected(int position) {
    }

    public abstract void onSelectChange(boolean showLoading);

    public abstract void onVisibleChange(boolean isVisible);
}
