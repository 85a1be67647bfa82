/*
 * Immutable single-field request value wrapping one user id as Long.
 */
package com.rendatia.android.livephoto.http.model

data class UserIdReq(val userId: Long)
