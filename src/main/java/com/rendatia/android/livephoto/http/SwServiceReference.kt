/*
 * Exposes ApiClient.swService as a mutable property reference whose get and set read and write
 * that shared field directly.
 */
package com.rendatia.android.livephoto.http

import app.network.ApiClient
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class SwServiceReference : MutablePropertyReference0() {
    override fun get(): Any? = ApiClient.swService

    override fun set(value: Any?) {
        // A value that is not a SwService throws ClassCastException here, before the field
        // changes.
        ApiClient.swService = value as SwService
    }

    override val name: String get() = "swService"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(ApiClient.Companion::class.java)

    override fun getSignature(): String = "getSwService()Lcom/rendatia/android/livephoto/http/SwService;"
}
