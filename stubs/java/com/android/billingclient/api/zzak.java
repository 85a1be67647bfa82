// Stand-in for Play Billing's table of the results the client reports on its own.
package com.android.billingclient.api;

public final class zzak {

    public static final BillingResult zzp = new BillingResult(0, "");

    public static final BillingResult zzq = new BillingResult(-1, "Service connection is disconnected.");

    public static final BillingResult zzr = new BillingResult(-3, "Timeout communicating with service.");

    public static final BillingResult zzs = new BillingResult(-2, "Client does not support subscriptions.");

    public static final BillingResult zzu = new BillingResult(-2, "Client does not support multi-item purchases.");

    public static final BillingResult yTa = new BillingResult(-2, "Client does not support extra params.");

    public static final BillingResult zTa = new BillingResult(-2, "Client does not support offer_id_token.");

    private zzak() {
    }
}
