/*
 * Immutable single-field value holding an Int named trial.
 */
package com.rendatia.android.livephoto.http.model

data class GetSubscriptionItemListReq(
        val trial: Int
)
