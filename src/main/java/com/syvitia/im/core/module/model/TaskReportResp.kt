/*
 * Holds a single integral value, typed here as a String, not a number.
 */
package com.syvitia.im.core.module.model

data class TaskReportResp(val integral: String)
