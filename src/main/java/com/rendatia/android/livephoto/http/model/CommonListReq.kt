/*
 * Holds only a page index, shared by list calls needing nothing more.
 */
package com.rendatia.android.livephoto.http.model

data class CommonListReq(val pageIndex: Int)
