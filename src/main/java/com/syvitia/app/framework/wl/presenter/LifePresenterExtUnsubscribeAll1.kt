/*
 * Provides a mutable property reference, named mCompositeDisposable, over a DisposableHost's
 * compositeDisposable. Reading calls DisposableHost.getCompositeDisposable and writing sets the
 * host's compositeDisposable directly.
 */
package com.syvitia.app.framework.wl.presenter

import app.presenter.DisposableHost
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Reflection
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

class `LifePresenterExt$unsubscribeAll$1`: MutablePropertyReference0() {
    public override fun get(): Any? {
        // The bound receiver is cast to DisposableHost, and any other type throws.
        return DisposableHost.getCompositeDisposable(receiver as DisposableHost)
    }

    /**
     * A non-null value must be a CompositeDisposable or the cast throws, leaving the host
     * unchanged.
     */
    public override fun set(value: Any?) {
        (receiver as DisposableHost).compositeDisposable = value as CompositeDisposable?
    }

    override val name: String
        get() = "mCompositeDisposable"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(DisposableHost::class.java)
    }

    override fun getSignature(): String {
        // The JVM descriptor of the getter: no arguments, returns CompositeDisposable.
        return "getMCompositeDisposable()Lio/reactivex/disposables/CompositeDisposable;"
    }
}
