/*
 * Message carrying a single jumpDetail flag, set in the only constructor.
 */
package com.syvitia.im.core.eventbus.model;

public class MainAdEvent {
    public boolean jumpDetail;

    public MainAdEvent(boolean jumpDetail) {
        this.jumpDetail = jumpDetail;
    }
}
