/*
 * Immutable value pairing a Long target id with an Int consume type.
 */
package com.rendatia.android.livephoto.http.model

data class PurchaseReq(
        val targetId: Long,
        val consumeType: Int
)
