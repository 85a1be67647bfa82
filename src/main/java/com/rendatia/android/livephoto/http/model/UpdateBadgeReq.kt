/*
 * Immutable single-field request value carrying one integer badge count.
 */
package com.rendatia.android.livephoto.http.model

data class UpdateBadgeReq(val msgBadge: Int)
