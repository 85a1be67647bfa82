/*
 * Immutable request value pairing a page index with a template id.
 */
package com.rendatia.android.livephoto.http.model

data class TemplatePaperListReq(val pageIndex: Int, val templateId: Long)
