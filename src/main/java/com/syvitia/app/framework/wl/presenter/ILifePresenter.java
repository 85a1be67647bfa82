/*
 * Declares the lifecycle callbacks a page forwards to its presenter, plus hooks to nest child
 * presenters, register module listeners and reach an API recycler. In BaseActivity, onCreate comes
 * first, resume and pause follow as the page shows and hides, finish sends onRecycle and onDestroy
 * sends onDestroy.
 */
package com.syvitia.app.framework.wl.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.syvitia.im.core.listener.BussJNIListener;
import com.syvitia.im.core.module.BaseBuss;
import com.syvitia.im.core.module.BaseModuleService;
import com.syvitia.im.core.module.recycler.IApiRecycler;

/**
 * 页面各生命周期的管理接口
 */
public interface ILifePresenter {

	void onCreate(Activity activity, Bundle savedInstanceState);

	void onResume();

	void onPause();

	void onRecycle();

	void onDestroy();

	void onSaveInstanceState(Bundle outState);

	void onRestoreInstanceState(Bundle savedInstanceState);

	/**
	 * Lets one presenter hold others; BaseActivity attaches those held in pendingPresenters to the
	 * presenter it creates.
	 */
	void addPresenter(ILifePresenter presenter);

	void removePresenter(ILifePresenter presenter);

	<T extends BussJNIListener, CS extends BaseModuleService> void addModuleListener(BaseBuss<T, CS> buss, T listener);

	<T extends BussJNIListener, CS extends BaseModuleService> void addModuleListener(BaseBuss<T, CS> buss, T listener,
	                                                                                 boolean isBindJNIListener);

	IApiRecycler getApiRecycler();

	void setUnbindJNIOnPause(boolean isUnbind);
}
