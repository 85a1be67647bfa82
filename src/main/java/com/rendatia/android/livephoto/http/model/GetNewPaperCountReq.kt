/*
 * Immutable single-field value holding a snap id as a String.
 */
package com.rendatia.android.livephoto.http.model

data class GetNewPaperCountReq(
        val snapId: String
)
