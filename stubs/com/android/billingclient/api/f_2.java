package com.android.billingclient.api;

/** Stand-in for an older Play Billing's fixed results (internal), as app/billing reports them. */
public final class f_2 {
    public static final BillingResult k = BillingResult.newBuilder()
            .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
            .setDebugMessage("Service connection is disconnected.").build();
    public static final BillingResult l = BillingResult.newBuilder()
            .setResponseCode(BillingClient.BillingResponseCode.SERVICE_TIMEOUT)
            .setDebugMessage("Timeout communicating with service.").build();

    private f_2() {
    }
}
