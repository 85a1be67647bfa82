/*
 * Immutable single-field value holding a Long wallpaper id.
 */
package com.rendatia.android.livephoto.http.model

data class GetPaperInfoReq(
        val wallpaperId: Long
)
