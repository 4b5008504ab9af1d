/*
 * Robolectric tests that drive the ad center through its real config parsing, the splash
 * interstitial chain, the native waterfall, the rewarded lanes and the process lifecycle. setUp
 * nulls every singleton the tests touch, so each test gets a fresh CenterManager. It then
 * registers the activity lifecycle callbacks and builds a resumed activity before any load. Work
 * is queued on the main looper, so tests call idle() after each step. The open-ads close listener
 * appends each result to closed, which most assertions read.
 */
package ad.center

import adcenter.AdActivityLifecycleCallbacks
import ads.AdaptiveBannerConfig
import ads.AppOpenAdManager
import ads.InterstitialAdController2
import ads.InterstitialOpenAdManager
import ads.RewardedAdHolder
import ads.applovin.AdQueueHolder
import ads.applovin.InterstitialAdManager
import ads.applovin.MrecAd
import ads.applovin.MultiTask
import ads.applovin.RewardedAdListener
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdView
import com.vk.aivoicechat.ad.AdPlaceType
import com.vk.aivoicechat.ad.AdRewardedType
import com.vt.lib.adcenter.admob.NativeAdLoader
import com.vt.lib.adcenter.entity.AdEntity
import com.vt.lib.adcenter.entity.AdmobAdEntity
import com.vt.lib.adcenter.entity.AdmobInterstitialAdEntity
import com.vt.lib.adcenter.entity.AdmobNormalInterstitialAdEntity
import com.vt.lib.adcenter.entity.ApplovinRewardedAdEntity
import com.vt.lib.adcenter.facebook.FacebookNativeAdLoader
import listener.AdEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tracking.ActivityTracker
import util.AssetReader
import java.lang.reflect.Proxy
import java.time.Duration

// A plain Application keeps the rest of MyApp's start-up out of these tests; setUp does what MyApp.onCreate does for the ads.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CenterManagerTest {
    private lateinit var app: Application
    private lateinit var center: CenterManager
    private lateinit var activity: Activity
    private val closed = ArrayList<Boolean>()

    @Before
    fun setUp() {
        // Nulled before getInstance below, so getInstance builds a new center instead of returning
        // one left by an earlier test.
        CenterManager.instance = null
        AppOpenAdManager.instance = null
        // Static flags outlive the instance reset and are cleared on their own.
        AppOpenAdManager.isShowingAd = false
        InterstitialOpenAdManager.adManager = null
        RewardedAdHolder.instance = null
        AdQueueHolder.instance = null
        app = RuntimeEnvironment.getApplication()
        center = CenterManager.getInstance()
        // Set before any load; one test clears it on purpose so the splash load throws.
        center.application = app
        // Registered before the activity is built, so the callbacks see its create and resume.
        app.registerActivityLifecycleCallbacks(AdActivityLifecycleCallbacks(center, ActivityTracker()))
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // One entry per close, so a chain that ends once leaves exactly one result.
        center.openAdsListener = AppOpenAdManager.CloseListener { closed.add(it) }
    }

    /**
     * Moves the main looper clock on by one second and runs everything due in that span, including
     * posts delayed by less than a second.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Starts the splash chain at its first entry. */
    private fun startSplashChain() {
        // The index sits one before the first entry, so loadNextInterstitialAd(true) lands on
        // entry 0.
        center.interstitialIndex = -1
        center.loadNextInterstitialAd(true)
        idle()
    }

    @Test
    fun shippedConfigsFillTheChainThePlacementsAndTheLanes() {
        center.parseAdConfig(AssetReader.read(app, "adcenter.json"))
        assertTrue(center.isInterstitialEnabled)
        assertEquals(listOf("openads", "admob", "applovin"), center.interstitialList.map { it.type })
        val placements = AdPlaceType.values().map { it.type }
        assertTrue(center.nativeEntities.all { it.type in placements && it.list.isNotEmpty() && it.height > 0 })
        // Building the GROUP_A lane fills the shared lane holder, whose sources must come out as
        // these entity subclasses in config order.
        center.refreshRewardedList(AdRewardedType.GROUP_A.type)
        assertEquals(
            listOf(AdmobAdEntity::class, AdmobInterstitialAdEntity::class, AdmobNormalInterstitialAdEntity::class, ApplovinRewardedAdEntity::class),
            ads.applovin.RewardedLaneHolder.getInstance().sourceList.map { it!!::class })

        // A second parse replaces the lists instead of appending to them, so index 0 holds this
        // file's first entry, not the openads entry from before.
        center.parseAdConfig(AssetReader.read(app, "adcenter-boom.json"))
        assertEquals("admob", center.interstitialList[0].type)

        // a broken file is logged and leaves every list empty
        center.parseAdConfig("{\"interstitial\": [")
        // No exception may escape parseAdConfig here, and nothing from the earlier good parse may
        // remain.
        assertTrue(center.interstitialList.isEmpty() && center.nativeEntities.isEmpty())
    }

    @Test
    fun splashAppOpenAdShowsAndClosesIntoTheShowCallback() {
        center.parseAdConfig(AssetReader.read(app, "adcenter.json"))
        // With the shipped config, the app-open entry shows and closes within one idle and reports
        // true exactly once.
        startSplashChain()
        assertEquals(listOf(true), closed)
        assertFalse(center.isOpenAdShowing)
    }

    @Test
    fun splashChainFallsThroughFailedEntriesAndEndsFailedWhenAllFail() {
        // The openads entry has an empty id and fails, so the chain must fall through to the admob
        // entry, which reports true.
        center.parseAdConfig("""{"interstitialEnabled": true, "interstitial": [
            {"type": "openads", "adId": ""}, {"type": "admob", "adId": "placeholder-interstitial"}]}""")
        startSplashChain()
        assertEquals(listOf(true), closed)

        closed.clear()
        // Both managers are dropped, so the second chain starts without an ad or state from the
        // first.
        AppOpenAdManager.instance = null
        InterstitialOpenAdManager.adManager = null
        center.parseAdConfig("""{"interstitialEnabled": true, "interstitial": [
            {"type": "openads", "adId": ""}, {"type": "admob", "adId": ""}]}""")
        startSplashChain()
        // When every entry fails, the chain ends once, with false.
        assertEquals(listOf(false), closed)

        // the splash timeout ends the ad step when no ad is on screen
        AppOpenTimeoutTask(center, 8000L).run()
        assertEquals(listOf(false, false), closed)
    }

    @Test
    fun interstitialLoadingFlagIsClearedWhenARoundEndsSoLaterPreloadsLoad() {
        // a round with no ids configured yet
        val controller = InterstitialAdController2()
        // An empty id list must end its round and clear the loading flag, so that the preload
        // after an id is added still loads.
        InterstitialAdController2.preload(controller)
        controller.adIds.add("placeholder-interstitial")
        InterstitialAdController2.preload(controller)
        idle()
        assertNotNull(controller.interstitialAd)

        // a failure after the timeout, with ids left
        val timedOut = InterstitialAdController2()
        timedOut.adIds.addAll(listOf("", "placeholder-interstitial"))
        InterstitialAdController2.preload(timedOut)
        // Set before idle, so the failure of the empty id is handled as arriving late; the next
        // preload must still start a fresh round and load the remaining id.
        timedOut.isTimeOut = true
        idle()
        InterstitialAdController2.preload(timedOut)
        idle()
        assertNotNull(timedOut.interstitialAd)

        // the splash entry's load throws while the application is not set: the chain ends failed
        center.application = null
        center.parseAdConfig("""{"interstitialEnabled": true, "interstitial": [{"type": "admob", "adId": "placeholder-interstitial"}]}""")
        startSplashChain()
        assertEquals(listOf(false), closed)
        // The throw path must also clear the manager's loading flag.
        assertFalse(InterstitialOpenAdManager.getInstance().isLoadingAd)
    }

    @Test
    fun nativeWaterfallFallsThroughToTheNextLoader() {
        val loaded = ArrayList<String>()
        val callback = object : CenterManager.NativeAdCallback {
            override fun onAdLoaded(container: LinearLayout) { loaded.add("loaded") }
            override fun onAdFailed(container: LinearLayout) { loaded.add("failed") }
        }
        // The Facebook loader always hands on and the empty-id banner fails, so only the third
        // loader's success reaches the callback.
        val facebook = FacebookNativeAdLoader(arrayOf("placeholder-fan"))
        facebook.setType("splash")
        // Loaders are tried in the order of this list.
        center.nativeAdsMap["splash"] = listOf(facebook, AdaptiveBannerConfig().apply { adUnitId = "" },
            AdaptiveBannerConfig().apply { adUnitId = "placeholder-banner" })
        val container = LinearLayout(activity)
        center.startLoadNativeByType("splash", container, callback)
        idle()
        assertEquals(listOf("loaded"), loaded)
        assertTrue(container.getChildAt(0) is AdView)

        // every loader failing, or no loader list, ends in onAdFailed
        center.nativeAdsMap["chat_page"] = listOf(AdaptiveBannerConfig().apply { adUnitId = "" })
        center.loadNativeAdWithCallback("chat_page", container, callback)
        // role_list_page has no list in the map; its failure is reported after chat_page's, in
        // call order.
        center.loadNativeAdWithCallback("role_list_page", container, callback)
        idle()
        assertEquals(listOf("loaded", "failed", "failed"), loaded)
    }

    @Test
    fun rewardedLanePreloadsShowsAndRefills() {
        val type = AdRewardedType.GROUP_B.type
        // The first source has an empty id and fails, so the lane must move on to the second
        // source before it reports available.
        center.parseAdConfig("""{"rewarded": {"group_b": [
            {"type": "admob", "adId": ""}, {"type": "admob", "adId": "placeholder-rewarded"}]}}""")
        center.refreshRewardedIndependList(type)
        center.loadRewardedIndependAd(type)
        idle()
        assertTrue(center.isRewardedIndependAvailable(type))

        var closes = 0
        center.rewardIndependListener = CenterManager.RewardIndependListener { closes++ }
        center.showRewardedIndependAd(type)
        // Showing takes the ad out of the lane at once, before the close.
        assertFalse(center.isRewardedIndependAvailable(type))
        idle()
        assertEquals(1, closes)
        assertFalse(center.isRewardShowing)
        // refilled from the lane's sources after the close
        assertTrue(center.isRewardedIndependAvailable(type))
    }

    @Test
    fun processLifecycleMarksTheNextForegroundAsHotStart() {
        val process = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        // The owner's state is set directly through its registry, not by real process events.
        process.registry.addObserver(AppLifecycleObserver(center))
        process.registry.currentState = Lifecycle.State.RESUMED
        // Reaching the foreground alone does not mark a hot start.
        assertFalse(center.isHotIn)
        center.interstitialIndex = 2
        center.isHotInAdShowed = true
        // Falling back to CREATED, the background, sets isHotIn, clears isHotInAdShowed and puts
        // the chain index at 0.
        process.registry.currentState = Lifecycle.State.CREATED
        assertTrue(center.isHotIn)
        assertFalse(center.isHotInAdShowed)
        assertEquals(0, center.interstitialIndex)
    }

    @Test
    fun applovinInterstitialWithNoIdsLeftMovesTheSplashChainOn() {
        // as after its last id failed: the AppLovin entry hands the chain to its next entry
        center.parseAdConfig(AssetReader.read(app, "adcenter.json"))
        center.interstitialIndex = -1
        InterstitialAdManager.instance = null
        // A fresh manager has no ids, so loadInterstitialAd finds none left and passes the chain
        // to the next entry, which closes with true.
        val manager = InterstitialAdManager.getInstance()
        manager.mainActivity = activity
        manager.showWhenLoaded = true
        manager.loadInterstitialAd()
        idle()
        assertEquals(listOf(true), closed)
    }

    /** An AppLovin ad whose details are all unset. */
    private val maxAd = Proxy.newProxyInstance(MaxAd::class.java.classLoader, arrayOf(MaxAd::class.java)) { _, _, _ -> null } as MaxAd

    @Test
    fun lateMrecAndFailedSecondNativeIdHandTheWaterfallOn() {
        val loaded = ArrayList<String>()
        val callback = object : CenterManager.NativeAdCallback {
            override fun onAdLoaded(container: LinearLayout) { loaded.add("loaded") }
            override fun onAdFailed(container: LinearLayout) { loaded.add("failed") }
        }
        val container = LinearLayout(activity)
        // an MREC that loads after its timeout is not reported; one in time is
        val mrec = MrecAd().apply { this.container = container; this.callback = callback; timedOut = true }
        // Every method of the proxied MaxAd returns null, so calling one that returns a primitive
        // would throw NullPointerException on unboxing.
        mrec.onAdLoaded(maxAd)
        assertEquals(emptyList<String>(), loaded)
        mrec.onAdLoaded(maxAd)
        assertEquals(listOf("loaded"), loaded)

        // the second AdMob native id failing hands on to the next loader of the place
        val admob = NativeAdLoader("placeholder-native").apply { setType("chat_page") }
        center.nativeAdsMap["chat_page"] = listOf(admob, AdaptiveBannerConfig().apply { adUnitId = "placeholder-banner" })
        admob.setAdContainer(container)
        admob.setLoadListener(callback)
        // Calls the second-id load directly; its failure must reach the banner listed after this
        // loader for chat_page.
        admob.loadNativeAdTwo()
        idle()
        // The first "loaded" is the MREC's from above; the banner adds the second.
        assertEquals(listOf("loaded", "loaded"), loaded)
        assertTrue(container.getChildAt(0) is AdView)
    }

    @Test
    fun applovinRewardedClosesWhenHiddenNotWhenShown() {
        val events = ArrayList<String>()
        val manager = ads.applovin.RewardedAdManager()
        manager.callback = object : AdEventListener {
            override fun onAdLoaded(adEntity: AdEntity) {}
            override fun onAdFailedToLoad() {}
            override fun onAdOpened() { events.add("opened") }
            override fun onAdShowed() {}
            override fun onAdClosed(rewardedType: String) { events.add("closed") }
            override fun onEarnedReward(amount: Int, rewardedType: String) {}
        }
        manager.rewardedType = AdRewardedType.GROUP_A.type
        // Forwards MAX display and hide events to the manager's callback.
        val listener = RewardedAdListener(manager)
        listener.onAdDisplayed(maxAd)
        assertEquals(listOf("opened"), events)
        // Only onAdHidden produces onAdClosed; the display event yields onAdOpened alone.
        listener.onAdHidden(maxAd)
        assertEquals(listOf("opened", "closed"), events)
    }

    @Test
    fun referenceQueueDrainEndsWhenItsThreadIsInterrupted() {
        // A daemon thread cannot keep the test JVM alive if the drain ignores the interrupt; join
        // waits at most two seconds before isAlive is checked.
        val drain = Thread(MultiTask(com.bumptech.glide.load.engine.a_2(), 1)).apply { isDaemon = true; start() }
        drain.interrupt()
        drain.join(2000)
        assertFalse(drain.isAlive)
    }
}
