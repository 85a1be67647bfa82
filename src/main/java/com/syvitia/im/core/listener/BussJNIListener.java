package com.syvitia.im.core.listener;

/**
 * 业务模块监听器的标记接口。BaseBuss 的监听器都实现它。
 */
public interface BussJNIListener {
}
