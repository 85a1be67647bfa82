/*
 * Contract for tracking SoftApiCallbacks: register when created, remove once consumed.
 */
package com.syvitia.im.core.module.recycler;

public interface IApiRecycler {

    void collectCallback(SoftApiCallback softApiCallback);

    void consumed(SoftApiCallback softApiCallback);
}
