/*
 * Exposes a DisposableHost's compositeDisposable as a mutable property reference named
 * mCompositeDisposable. Reads go through DisposableHost.getCompositeDisposable and writes replace
 * the host's field.
 */
package com.syvitia.app.framework.wl.presenter

import app.presenter.DisposableHost
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Reflection
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

class `LifePresenterExt$subscribe$1`: MutablePropertyReference0() {
    public override fun get(): Any? {
        // The receiver must be a DisposableHost, or this cast throws ClassCastException.
        return DisposableHost.getCompositeDisposable(receiver as DisposableHost)
    }

    /**
     * Accepts null or a CompositeDisposable; any other type fails the cast before the host
     * changes.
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
        // A JVM descriptor for a no-argument getter that returns CompositeDisposable, paired with
        // the name above.
        return "getMCompositeDisposable()Lio/reactivex/disposables/CompositeDisposable;"
    }
}
