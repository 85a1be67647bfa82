/*
 * Generic envelope: integer code, nullable message and nullable payload of type T.
 */
package com.rendatia.android.livephoto.http.model

data class BaseResponse<T>(
    val code: Int,
    val msg: String?,
    val data: T?
)
