/*
 * Listener-holding module bound to CoreService, so getService returns the service typed as
 * CoreService.
 */
package com.syvitia.im.core.module;

import com.syvitia.im.core.listener.BussJNIListener;

public class CoreServiceModule<T extends BussJNIListener> extends BaseBuss<T, CoreService> {
    public CoreServiceModule() {

    }

    @Override
    public CoreService getService() {
        return super.getService();
    }
}
