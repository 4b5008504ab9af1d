/*
 * Implements the billing library's purchase-history listener by writing one debug line under the
 * Billing tag, with the response code and the number of records.
 */
package crashreporting;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.vk.aivoicechat.SplashActivity;

import java.util.List;

/** The subscription purchase history the splash asks for once billing is set up; it is logged. */
public final class PurchaseHistoryHandler implements PurchaseHistoryResponseListener {
  public final SplashActivity splashActivity;

  public PurchaseHistoryHandler(SplashActivity splashActivity) {
    this.splashActivity = splashActivity;
  }

  @Override
  public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> records) {
    // A null list is counted as 0 instead of being dereferenced, so on that path the line ends in
    // ", 0 records".
    Log.d("Billing", "purchase history: " + billingResult.getResponseCode() + ", "
        + (records == null ? 0 : records.size()) + " records");
  }
}
