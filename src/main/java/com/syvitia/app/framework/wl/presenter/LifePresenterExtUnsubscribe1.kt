/*
 * Wraps a DisposableHost's compositeDisposable as a readable and writable property reference
 * called mCompositeDisposable. The getter delegates to DisposableHost.getCompositeDisposable and
 * the setter assigns the host field.
 */
package com.syvitia.app.framework.wl.presenter

import app.presenter.DisposableHost
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Reflection
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

class `LifePresenterExt$unsubscribe$1`: MutablePropertyReference0() {
    public override fun get(): Any? {
        // Fails with ClassCastException when the receiver is not a DisposableHost.
        return DisposableHost.getCompositeDisposable(receiver as DisposableHost)
    }

    /**
     * Only null or a CompositeDisposable passes the cast; anything else throws before assignment.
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
        // The descriptor string names a getter with no parameters that returns
        // CompositeDisposable.
        return "getMCompositeDisposable()Lio/reactivex/disposables/CompositeDisposable;"
    }
}
