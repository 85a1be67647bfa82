package com.syvitia.im.core.module.model;

/**
 * 界面配置（config 的 api.settings）。The app reads none of its values.
 */
public class SettingInfo {
}
