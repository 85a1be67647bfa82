/*
 * Ties a Long id to one VideoInfo and an integer purchaseStatus.
 */
package com.syvitia.im.core.module.model

data class ContentMoreInfo(
    val id: Long,
    val video: VideoInfo,
    val purchaseStatus: Int,
)
