/*
 * Pairs a non-null list of message entries with an integer isEnd value.
 */
package com.syvitia.im.core.module.model

data class MessageListResp(val list: List<MessageEntry>,
                           val isEnd: Int)
