package com.syvitia.im.core.module.model;

/**
 * 发布接口返回的新作品，字段与 WallpaperEntry 相同。
 */
public class WallpaperContent extends WallpaperEntry {
}
