/*
 * Immutable holder pairing a TemplateListInfo list with count, isEnd, tips and snapId.
 */
package com.syvitia.im.core.module.model

data class CommonTemplateListResp(
    val list: List<TemplateListInfo>,
    val count: Int,
    val isEnd: Int,
    val tips: String,
    val snapId: String,
)
