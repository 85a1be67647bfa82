/*
 * Carries a non-null ContentListInfo list with a count, an Int isEnd flag, tips and a snapId.
 */
package com.syvitia.im.core.module.model

data class GetWallpaperListResp(

        val list: List<ContentListInfo>,
        val count: Int,
        val isEnd: Int,
        val tips: String,
        val snapId: String
)
