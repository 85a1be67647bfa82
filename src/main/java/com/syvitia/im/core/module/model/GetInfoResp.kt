/*
 * Holds one wallpaper entry, which may be null.
 */
package com.syvitia.im.core.module.model

data class GetInfoResp(

        val wallpaper: WallpaperEntry?
)
