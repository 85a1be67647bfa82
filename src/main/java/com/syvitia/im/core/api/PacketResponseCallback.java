package com.syvitia.im.core.api;

/**
 * 请求结果回调
 *
 * @param <T> 结果数据类型
 */
public interface PacketResponseCallback<T> {
    void onResponse(int retCode, String errMsg, int notify_key, T object);
}
