/*
 * Handles several unrelated callback interfaces in one class, and each override first casts target
 * to the single type it needs. An instance therefore serves only the callbacks that match the
 * object it wraps; any other call throws ClassCastException. The callbacks reschedule stored work,
 * install a native component, route the splash screen after an ad, fill the upgrade screen with
 * prices, or forward a cloud message's intent. The message callback then registers a new instance
 * on the same messaging object, so proxied notification data comes back through this class.
 */
package app.callbacks

import scheduling.StartupRescheduler
import ad.center.CenterManager
import app.progress.Logger
import android.util.Log
import android.view.View
import billing.Buy
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.blankj.utilcode.util.ToastUtils
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.FirebaseMessaging
import com.vk.aivoicechat.SplashActivity
import com.vk.aivoicechat.vip.UpgradeActivity
import notifications.MessageIntents
import ads.AppOpenAdManager

/**
 * Shared callback whose behaviour depends on the type of [target].
 */
class DispatchingCallback(val target: Any) : OnSuccessListener<Any?>, AppOpenAdManager.CloseListener, SynchronizationGuard.CriticalSection<Any?>,
    Deferred.DeferredHandler<Any?> {

    /**
     * Each active context from the event store is scheduled with a fixed second argument of 1, and
     * null is returned because the critical section produces no value.
     */
    override fun execute(): Any? {
        (target as StartupRescheduler).let {
            it.eventStore.loadActiveContexts().forEach { context ->
                it.workScheduler.schedule(context, 1)
            }
        }
        return null
    }

    override fun handle(provider: Provider<Any?>) {
        (target as NativeComponentHolder).let {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
            }
            // The provider's value is cast to NativeComponent, so a provider of any other type
            // throws here, after the debug line is logged.
            it.component.set(provider.get() as NativeComponent)
        }
    }

    override fun onHotStartAd(isAdSuccess: Boolean) {
        (target as SplashActivity).let {
            Logger.log("hot start isAdSuccess = $isAdSuccess")
            // Navigation happens when the center manager is not in main or the purchase state is
            // purchased. For example, isInMain true with no purchase leaves the splash screen
            // where it is.
            if (!CenterManager.getInstance().isInMain || Buy.State.instance.purchased) it.navigateToMain()
        }
    }

    fun onSkuDetailsLoaded(
        billingResult: BillingResult,
        skuDetailsList: ArrayList<SkuDetails>?
    ) {
        (target as UpgradeActivity).let {
            // In the billing library, 0 is the OK response code, and any other code shows the
            // generic error toast.
            if (billingResult.responseCode == 0) {
                if (!skuDetailsList.isNullOrEmpty()) {
                    for (skuDetails in skuDetailsList) {
                        // Every returned detail is cached by sku, including skus that match no
                        // branch below.
                        it.skuDetails.put(skuDetails.sku, skuDetails)
                        when (skuDetails.sku) {
                            "weekly-first-20240823" -> {
                                // The introductory weekly sku shows the discount views and sets
                                // weeklyPrice text without making it visible. If both weekly skus
                                // arrive, the later one in the list sets weeklyPrice's text.
                                it.weeklyDiscountText.visibility = View.VISIBLE
                                it.weeklyPrice.text = skuDetails.price
                                it.weeklyDiscountedPrice.visibility = View.VISIBLE
                            }

                            "weekly_20240823" -> {
                                it.weeklyPrice.text = skuDetails.price
                                it.weeklyPrice.visibility = View.VISIBLE
                            }

                            "monthly_20241101" -> {
                                it.monthlyPrice.text = skuDetails.price
                                it.monthlyPrice.visibility = View.VISIBLE
                            }
                        }
                    }
                    // The sheet is shown once after the loop, whichever skus matched.
                    it.bottomSheet.visibility = View.VISIBLE
                } else {
                    // A successful response with a null or empty list is treated as an error as
                    // well.
                    ToastUtils.showShort("Error")

                }
            } else {
                ToastUtils.showShort("Error")
            }
        }
    }

    override fun onSuccess(result: Any?) {
        val message = result as CloudMessage?
        (target as FirebaseMessaging).let {
            // A null message ends the callback before any intent is forwarded or listener
            // registered.
            message ?: return
            MessageIntents.handle(message.intent)
            // Proxied notification data is delivered back to a callback for the same messaging instance.
            it.d.c.proxiedNotificationData.addOnSuccessListener(it.g, DispatchingCallback(it))
        }
    }
}
