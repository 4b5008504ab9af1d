package androidx.work;

import com.android.billingclient.api.BillingResult;

/** Stand-in for an older Play Billing's log-event builder (moved here by R8; androidx.work is not served). */
public final class i_2 {
    private i_2() {
    }

    /** The log event of a billing failure: reason, operation, and the result's code and message. */
    public static Object b(int reason, int operation, BillingResult result) {
        return "billing event reason=" + reason + " operation=" + operation + " code=" + result.getResponseCode() + " message=" + result.getDebugMessage();
    }
}
