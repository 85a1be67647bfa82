/*
 * Callbacks for a pager: setup done, a page released with an isNext flag, and a page selected with
 * an isBottom flag.
 */
package com.rendatia.android.livephoto.ui.widget;

public interface OnViewPagerListener {

	void onInitComplete();

	void onPageRelease(boolean isNext, int position);

	void onPageSelected(int position, boolean isBottom);
}
