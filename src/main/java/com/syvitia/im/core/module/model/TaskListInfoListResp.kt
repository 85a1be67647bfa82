/*
 * Carries a list of task entries together with the totalCount, count and isEnd integers and a Long
 * refreshTime.
 */
package com.syvitia.im.core.module.model

data class TaskListInfoListResp(val totalCount: Int,
                                val count: Int,
                                val isEnd: Int,
                                val refreshTime: Long,
                                val list: List<TaskListInfo>)
