/*
 * Report payload whose three ids default to zero when omitted; content, type and contact are
 * required.
 */
package com.rendatia.android.livephoto.http.model

data class ReportObjectReq(
    val userId: Long = 0,
    val wallpaperId: Long = 0,
    val commentId: Long = 0,
    val reportContent: String,
    val reportType: Int,
    val contactInfo: String
)
