/*
 * Holds a nullable list of ContentListInfo with counts, an Int isEnd flag, tips, a refresh time
 * and a snapId.
 */
package com.syvitia.im.core.module.model

data class GetUserPaperListResp (

        val list :List<ContentListInfo>?,
        val count:Int,
        val totalCount:Int,
        val isEnd:Int,
        val tips:String,
        val refreshTime:Long,
        val snapId:String,
        val newCount: Int

)
