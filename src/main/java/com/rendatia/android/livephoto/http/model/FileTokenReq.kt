/*
 * Pairs two required strings named data and secretkey.
 */
package com.rendatia.android.livephoto.http.model

data class FileTokenReq(
    val data: String,
    val secretkey: String,
)
