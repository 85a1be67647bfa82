/*
 * Pairs a wallpaper id with non-null text content for a comment.
 */
package com.rendatia.android.livephoto.http.model

data class CommentReq(
    val wallpaperId: Long,
    val content: String,
)
