/*
 * Immutable single-field request value wrapping one task id as Long.
 */
package com.rendatia.android.livephoto.http.model

data class TaskReportReq(val taskId: Long)
