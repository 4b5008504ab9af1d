package com.android.billingclient.api;

import android.content.Context;

import billing.legacy.zze;
import broadcast.BroadcastManager;

/**
 * Stand-in for an older Play Billing BillingClientImpl, whose fields the library copies in app/billing read (the
 * served 7.1.1 class is package-private with other fields). Nothing constructs it: the app uses the served
 * BillingClient.
 */
public final class a_2 {
    /** The in-app billing service. */
    public zze g;
    public Context e;
    /** Library version sent with each service call. */
    public String b;
    public BillingLogger f;
    public BroadcastManager d;

    /** Receives billing log events. */
    public interface BillingLogger {
        void log(Object event);
    }
}
