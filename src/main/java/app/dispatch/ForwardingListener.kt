/*
 * Adapts one owner object to several callback interfaces, each method casting owner to the type it
 * needs, so an instance works only for the callbacks matching what it was built with. The
 * callbacks cover a Facebook web dialog finishing its activity, a billing result unlocking VIP
 * state, a display change forwarded to m_2.a, a trigger for FCM topic sync, and a Crashlytics task
 * continuation that deletes the enqueued report's file.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Display
import androidx.fragment.app.Fragment
import com.android.billingclient.api.BillingResult
import com.facebook.FacebookException
import com.facebook.internal.FacebookDialogFragment
import com.facebook.internal.WebDialog
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.messaging.FirebaseMessaging
import com.vk.aivoicechat.MainActivity
import com.vk.aivoicechat.vip.UpgradeActivity
import fcm.TopicSyncer
import org.greenrobot.eventbus.EventBus
import logging.CrashLogger
import reporting.ReportWithSession
import analytics.Analytics

class ForwardingListener(val owner: Any) :
    ComponentFactory<Any?>,
    Continuation<Any?, Any?>,
    com.applovin.exoplayer2.m.m_2.b_2.a_2,
    WebDialog.OnCompleteListener,
    OnSuccessListener<Any?> {

    /**
     * Ignores the container and returns the same owner every time.
     */
    override fun create(container: ComponentContainer): Any? = owner

    override fun onComplete(bundle: Bundle?, error: FacebookException?) {
        val fragment: Fragment = owner as FacebookDialogFragment
        val activity: Activity? = fragment.activity
        // Nothing happens when the fragment has no activity; error is not read, so a present
        // activity always finishes with RESULT_OK.
        if (activity != null) {
            val intent = Intent()
            // A null bundle is replaced by an empty one so putExtras always receives a Bundle.
            intent.putExtras(bundle ?: Bundle())
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    fun onPurchaseResult(billingResult: BillingResult) {
        val upgradeActivity = owner as UpgradeActivity
        // Response code 0 is the billing library's OK; any other code leaves preferences, events
        // and analytics untouched.
        if (billingResult.responseCode == 0) {
            // type is stored as 1 when the discount was enabled and 0 otherwise.
            val typeToSave = if (upgradeActivity.discountEnabled) 1 else 0
            if (typeToSave == -1) {
                upgradeActivity.getSharedPreferences("VIP", 0)
                    .edit().putBoolean("vip", true).commit()
            } else {
                // commit writes synchronously, so the VIP flag is on disk before the event below
                // is posted.
                upgradeActivity.getSharedPreferences("VIP", 0)
                    .edit().putBoolean("vip", true)
                    .putInt("type", typeToSave).commit()
            }
            EventBus.getDefault().post(MainActivity.EmptyEvent())
            // Sources other than menu, history and freeTime log no analytics event.
            if (upgradeActivity.source == "menu") {
                Analytics.logEvent("MenuUpgradeEnterVipPagePurchaseSuccessful")
            } else if (upgradeActivity.source == "history") {
                Analytics.logEvent("HistoryUpgradeEnterVipPagePurchaseSuccessful")
            } else if (upgradeActivity.source == "freeTime") {
                Analytics.logEvent("FreeExpiryPopupEnterVipPagePurchaseSuccessful")
            }
        }
    }

    override fun onDefaultDisplayChanged(display: Display) {
        com.applovin.exoplayer2.m.m_2.a(owner as com.applovin.exoplayer2.m.m_2, display)
    }

    override fun onSuccess(result: Any?) {
        val firebaseMessaging = owner as FirebaseMessaging
        val syncer = result as TopicSyncer
        // A sync is considered only when f.b() holds and peek returns an entry; scheduleSync(0L)
        // requests a run with no delay.
        if (firebaseMessaging.f.b() && syncer.store.peek() != null) {
            // syncing is read under the syncer's lock, so a sync already in progress is not
            // started again.
            val syncing = synchronized(syncer) { syncer.syncing }
            if (!syncing) {
                syncer.scheduleSync(0L)
            }
        }
    }

    /**
     * Returns a Boolean as Any?: true when the report reached DataTransport, false otherwise.
     */
    override fun then(task: Task<Any?>): Any? {
        var enqueued = false
        if (task.isSuccessful) {
            val report = task.result as ReportWithSession
            val logger = CrashLogger.DEFAULT
            logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.sessionId())
            val file = report.reportFile()
            // A failed delete is only logged as a warning; the result stays true because
            // enqueueing already succeeded.
            if (file.delete()) {
                logger.debug("Deleted report file: " + file.path)
            } else {
                logger.warn("Crashlytics could not delete report file: " + file.path, null)
            }
            enqueued = true
        } else {
            // On failure the report file is kept and task.exception is logged with the warning.
            Log.w(
                "FirebaseCrashlytics",
                "Crashlytics report could not be enqueued to DataTransport",
                task.exception,
            )
        }
        return enqueued
    }

}
