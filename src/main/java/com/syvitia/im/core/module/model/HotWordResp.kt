/*
 * Wraps a non-null list of HotWordInfo entries in one data class.
 */
package com.syvitia.im.core.module.model

data class HotWordResp (
    val list: List<HotWordInfo>

)
