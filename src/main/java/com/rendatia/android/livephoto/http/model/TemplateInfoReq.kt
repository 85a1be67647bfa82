/*
 * Immutable single-field request value wrapping one template id as Long.
 */
package com.rendatia.android.livephoto.http.model

data class TemplateInfoReq(val templateId: Long)
