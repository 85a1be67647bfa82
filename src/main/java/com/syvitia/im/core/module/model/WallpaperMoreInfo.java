package com.syvitia.im.core.module.model;

/**
 * 作品的下载信息（v2/wallpaper/getMoreInfo），字段与 PuchaseVideoInfo 相同：id, purchaseStatus,
 * video。未购买且无权限时服务端返回 403。
 */
public class WallpaperMoreInfo extends PuchaseVideoInfo {
}
