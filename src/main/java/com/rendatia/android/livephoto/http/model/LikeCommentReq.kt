/*
 * Immutable value pairing a wallpaper id with a comment id.
 */
package com.rendatia.android.livephoto.http.model

data class LikeCommentReq(
        val wallpaperId: Long,
        val commentId: Long
)
