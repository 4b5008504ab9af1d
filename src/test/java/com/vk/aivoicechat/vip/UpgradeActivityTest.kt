/*
 * Drives UpgradeActivity under Robolectric against a local VoiceBotBackend. It covers how the
 * drawer opens the screen, plan choice and the discount countdown, billing with no store, and what
 * a successful purchase changes for VIP state, main-screen ads and remaining free time. Purchase
 * results are fed in through ForwardingListener rather than coming from a store. Each activity is
 * built with Robolectric and then settled by idling the main looper. tearDown clears the prefs
 * holders so the next test's MyApp opens its own store.
 */
package com.vk.aivoicechat.vip

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import admanager.AppPrefs
import app.dispatch.ForwardingListener
import app.settings.LanguagePrefs
import backend.VoiceBotBackend
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.vk.aivoicechat.MainActivity
import com.vk.aivoicechat.MyApp
import com.vk.aivoicechat.R
import com.vk.aivoicechat.data.History
import com.vk.aivoicechat.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UpgradeActivityTest {
    private val app = RuntimeEnvironment.getApplication() as MyApp
    private val vipPrefs get() = app.getSharedPreferences("VIP", Context.MODE_PRIVATE)
    private lateinit var backend: VoiceBotBackend

    @Before
    fun setUp() {
        backend = VoiceBotBackend.start(0, VoiceBotBackend.DEFAULT_DATA)
        System.setProperty("voicebot.baseUrl", backend.baseUrl())
    }

    @After
    fun tearDown() {
        backend.stop()
        LanguagePrefs.preferences = null
        AppPrefs.preferences = null
    }

    /**
     * Returns the controller rather than the activity, so a test can pause and resume the main
     * screen.
     */
    private fun mainScreen() = Robolectric.buildActivity(MainActivity::class.java).setup().also { main ->
        idleUntil { main.get().binding.appBarMain.botRecyclerView.adapter != null }
    }

    /** The upgrade screen as the VIP gates open it: with their `source` extra. */
    private fun open(source: String) = open(Intent(app, UpgradeActivity::class.java).putExtra("source", source))

    private fun open(intent: Intent): UpgradeActivity {
        val activity = Robolectric.buildActivity(UpgradeActivity::class.java, intent).setup().get()
        // Idling runs the work the activity posted during setup before the test inspects it.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Builds a billing result carrying only a response code, as the listener would receive it.
     */
    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    /**
     * An analytics event shows up as an "event <name>" message in Robolectric's log under the
     * FirebaseAnalytics tag.
     */
    private fun logged(event: String) = ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg == "event $event" }

    @Test
    fun drawerOpensTheUpgradeScreenFromTheMenu() {
        val main = mainScreen().get()
        fun drawer(id: Int): Intent {
            // Counting the sequence drains every intent already started, so the one read after the
            // click is the click's own.
            generateSequence { shadowOf(main).nextStartedActivity }.count() // the first run's own screens
            main.findViewById<View>(id).performClick()
            return shadowOf(main).nextStartedActivity
        }
        assertEquals(UpgradeActivity::class.java.name, drawer(R.id.upgradetovip).component!!.className)
        // The intent from include_vip then opens the screen itself, carrying the source extra the
        // drawer set.
        val activity = open(drawer(R.id.include_vip))

        assertEquals("menu", activity.source)
        assertTrue(logged("ClickMenuUpgradeEnterVipPage"))
        // The VIP panel stays hidden while the VIP pref is unset.
        assertEquals(View.GONE, activity.vip.visibility)
        // not VIP: the plan sheet is shown, with its Continue button
        assertTrue(activity.findViewById<View>(R.id.button_purchase).isShown)
    }

    @Test
    fun planIsSelectedAndTheDiscountCountsDown() {
        val activity = open("history")
        // first start was stamped by MyApp.onCreate just now: inside the 48 h discount window
        assertTrue(activity.discountEnabled)
        val before = VipManager.remainingMillis
        // 48 h is 172,800,000 ms, and the 100,000 ms of slack below covers the time between the
        // first-start stamp and this read.
        assertTrue(before in 172_700_000L..172_800_000L)

        // Each plan view sets priceModel, and the last click wins: monthly gives 2, then weekly
        // gives 0.
        activity.monthly.performClick()
        assertEquals(2, activity.priceModel)
        activity.weekly.performClick()
        assertEquals(0, activity.priceModel)

        // One second of looper time ticks the countdown once, lowering both exposed values by
        // 1000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(before - 1000, VipManager.remainingMillis)
        assertEquals(before - 1000, VipManager.remainingSeconds.value)
    }

    @Test
    fun purchaseWithNoStoreStaysUnpaidAndShowsItsFailure() {
        val activity = open("freeTime")
        // The billing client is not ready, so nothing below reaches a store.
        assertFalse(activity.billingClient.isReady)

        // no store: no product details, so Continue starts no purchase screen
        activity.findViewById<View>(R.id.button_purchase).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        // a purchase to acknowledge: the store does not answer OK
        activity.verifyPurchase(Purchase("""{"productId":"weekly_20240823","purchaseToken":"token"}""", ""))
        // restore through the served client: the failure is shown
        activity.findViewById<View>(R.id.button_restore).performClick()
        // The restore query's answer goes to a PurchaseRefreshListener for this activity, whose
        // failure shows restore_error as a toast.
        activity.billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
            PurchaseRefreshListener(true, activity),
        )
        shadowOf(Looper.getMainLooper()).idle()

        // ToastUtils shows its text in a view of its own
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)
        assertEquals(activity.getString(R.string.restore_error), toast.text)
        // Nothing above wrote the VIP flag.
        assertFalse(vipPrefs.getBoolean("vip", false))
    }

    @Test
    fun acknowledgedPurchaseSetsVipAndTypeHidesTheMainAdsAndThePanelManagesTheSubscription() {
        val main = mainScreen()
        assertEquals(View.VISIBLE, main.get().binding.appBarMain.adContainer.visibility)
        // The main screen is paused first, so the later resume() is a real return to it, and that
        // is when its ad container is updated.
        main.pause()
        val activity = open("freeTime")
        val listener = ForwardingListener(activity)

        listener.onPurchaseResult(result(BillingClient.BillingResponseCode.ERROR))
        // contains is used rather than getBoolean, to show that an ERROR result writes no VIP key
        // at all, not even false.
        assertFalse(vipPrefs.contains("vip"))

        listener.onPurchaseResult(result(BillingClient.BillingResponseCode.OK))
        assertTrue(vipPrefs.getBoolean("vip", false))
        // bought inside the discount window
        assertEquals(1, vipPrefs.getInt("type", -1))
        assertTrue(logged("FreeExpiryPopupEnterVipPagePurchaseSuccessful"))
        // back on the main screen, its ad container is hidden
        activity.close.performClick()
        main.resume()
        assertEquals(View.GONE, main.get().binding.appBarMain.adContainer.visibility)

        // the upgrade screen now shows the VIP panel, which opens the store's subscriptions page
        val again = open("menu")
        assertEquals(View.VISIBLE, again.vip.visibility)
        assertEquals(View.GONE, again.restore.visibility)
        assertFalse(again.findViewById<View>(R.id.button_purchase).isShown)
        again.vip.performClick()
        val store = shadowOf(again).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/account/subscriptions?package=${app.packageName}", store.dataString)
    }

    @Test
    fun remainingFreeTimeFollowsVipTypeAndThisWeeksChats() {
        val now = System.currentTimeMillis()
        // The eight-day-old row falls outside this week, so only its 100 s counterpart counts
        // against free time.
        val eightDaysAgo = now - 8 * 24 * 3600_000L
        MyApp.instance!!.database.userDao().insertAll(History(now, now, 100L), History(eightDaysAgo, eightDaysAgo, 500L))
        // 15 minutes less the 100 s used: 900 - 100 = 800 s.
        assertEquals(15 * 60 - 100L, MyApp.getRemainingTime())

        val activity = open("menu")
        // With discountEnabled false the OK purchase gives type 0, which adds 3 h: 10800 + 900 -
        // 100 = 11600 s.
        activity.discountEnabled = false
        ForwardingListener(activity).onPurchaseResult(result(BillingClient.BillingResponseCode.OK))
        assertEquals(0, vipPrefs.getInt("type", -1))
        assertEquals(3 * 3600 + 15 * 60 - 100L, MyApp.getRemainingTime())

        // With the discount on, a second OK purchase gives type 1, worth 4 h instead: 14400 + 900
        // - 100 = 15200 s.
        activity.discountEnabled = true
        ForwardingListener(activity).onPurchaseResult(result(BillingClient.BillingResponseCode.OK))
        assertEquals(4 * 3600 + 15 * 60 - 100L, MyApp.getRemainingTime())
    }
}
