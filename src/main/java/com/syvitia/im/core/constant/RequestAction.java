package com.syvitia.im.core.constant;

/**
 * 通用请求动作
 */
public class RequestAction {
    /** 重发消息 */
    public static final String CHAT_ACTION_RESEND = "chat_msg_resend";
    /** 处理新消息 */
    public static final String CHAT_NEW_MSG = "chat_new_msg";
    /** 同步历史消息 */
    public static final String CHAT_SYNC_HISTORY = "chat_sync_history";
}
