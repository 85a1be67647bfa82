/*
 * Declares how a screen chooses, applies and toggles its status bar color; BaseActivity implements
 * it.
 */
package com.syvitia.app.framework.wl.ui.view;

/**
 * 状态同色
 */
public interface IStatusBarTint {
	
	int getStatusBarColorId();
	
	/** 是否包含有背景，即支持StatusBar同色处理 */
	boolean hasTranslucentStatusBar();

	/** 设置是否显示状态条 */
	void setStatusBarVisibility(boolean visibile);
	
	/** 设置默认的状态条颜色 */
	void setStatusBarColorDefault();
	
	void setStatusBarResource(int id);
}
