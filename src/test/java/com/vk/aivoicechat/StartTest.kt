/*
 * Exercises the app's start-up under Robolectric against a local VoiceBotBackend. The tests cover
 * what MyApp sets up, when the splash leaves, and the main screen's drawer, category tabs,
 * character grid, first-run screens and gender sheet. The shared top-level helpers drive the main
 * looper while the app's network work runs on real threads. They also lay out RecyclerViews so
 * their rows exist as child views to click and read, and StartApp and UpgradeActivityTest use them
 * too. setUp and tearDown reset singletons that outlive a single Robolectric application, so each
 * test starts from a new process's state.
 */
package com.vk.aivoicechat

import ad.center.CenterManager
import admanager.AppPrefs
import ads.AppOpenAdManager
import ads.InterstitialOpenAdManager
import ads.applovin.MrecAd
import ads.AdaptiveBannerConfig
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.settings.LanguagePrefs
import app.ui.dialog.GenderDialogFragment
import backend.VoiceBotBackend
import com.vk.aivoicechat.ad.AdRewardedType
import com.vk.aivoicechat.data.Bot
import com.vk.aivoicechat.data.COLOR_LIST
import com.vk.aivoicechat.report.PlatformType
import com.vk.aivoicechat.vip.UpgradeActivity
import com.vt.lib.adcenter.admob.NativeAdLoader
import org.greenrobot.eventbus.EventBus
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import reporting.PlatformRegistry
import java.io.File
import java.time.Duration

/** Runs posted main-thread work until [done] holds, while the app's network tasks run on their threads. */
internal fun idleUntil(done: () -> Boolean) {
    // The limit is 10 s of wall-clock time, not looper time, because the awaited work runs on
    // other threads. check throws IllegalStateException with "timed out" once it passes.
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // The short sleep gives background threads time to post their results, and idle() then
        // runs whatever they posted.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** The rows a RecyclerView shows once laid out on a phone-sized screen. */
internal fun rows(list: RecyclerView): List<View> {
    // An unattached RecyclerView has no child views until it is measured and laid out, so a 1080
    // by 2400 pass is forced. Only rows that fit in that height come back, not the whole adapter.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 2400)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/**
 * Labels and names are read from the bound rows, so they show what the adapters actually display,
 * in screen order.
 */
internal fun MainActivity.tabs() = rows(binding.appBarMain.categoryRecyclerView).map { it.findViewById<TextView>(R.id.text).text.toString() }
internal fun MainActivity.characters() = rows(binding.appBarMain.botRecyclerView).map { it.findViewById<TextView>(R.id.ai_name).text.toString() }

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication() as MyApp
    private lateinit var backend: VoiceBotBackend

    @Before
    fun setUp() {
        // the ad singletons outlive a Robolectric application: each test starts them as a new process would
        AppOpenAdManager.instance = null
        AppOpenAdManager.isShowingAd = false
        InterstitialOpenAdManager.adManager = null
        // CenterManager's main-screen and open-ad flags are cleared as well. If isHotIn were left
        // true, the next splash would use the shorter hot timeout seen in the timeout test.
        CenterManager.getInstance().apply { isInMain = false; isOpenAdShowing = false; isHotIn = false; isHotInAdShowed = false }
        // Each test starts its own backend with the default data and publishes its address before
        // any activity is built.
        backend = VoiceBotBackend.start(0, VoiceBotBackend.DEFAULT_DATA)
        System.setProperty("voicebot.baseUrl", backend.baseUrl())
    }

    @After
    fun tearDown() {
        // JUnit runs @After even when a test fails, so no backend is left running into the next
        // test.
        backend.stop()
        // so do the prefs holders: the next test's MyApp opens its own store
        LanguagePrefs.preferences = null
        AppPrefs.preferences = null
    }

    /**
     * A set adapter on the character grid is taken as the sign that the backend's answer has been
     * applied.
     */
    private fun mainScreen(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { main.binding.appBarMain.botRecyclerView.adapter != null }
        return main
    }

    private val mainScreenName = MainActivity::class.java.name

    /** Runs the splash [millis] on: the screen it has opened by then, if any. */
    private fun SplashActivity.after(millis: Long): String? {
        // Advancing the looper clock by millis runs the splash's timed steps due in that window.
        // nextStartedActivity removes the intent it returns, so consecutive calls, such as the
        // 1900 then 100 ms pairs, check for nothing before 2 s and the main screen at 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        return shadowOf(this).nextStartedActivity?.component?.className
    }

    /**
     * Pops every recorded started intent until none is left; tests use it to clear first-run
     * screens or to list them.
     */
    private fun startedBy(activity: android.app.Activity) =
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    @Test
    fun appStartSetsUpStoresAnalyticsSpeedsAndTheAdConfigOfItsAge() {
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertEquals("AIVoice", app.database.openHelper.databaseName)
        assertFalse(LanguagePrefs.preferences.getBoolean("IS_FIRST_START", true))
        assertTrue(LanguagePrefs.preferences.getLong("FIRST_START_TIME", 0) > 0)
        assertTrue(AppPrefs.preferences.getLong("FirstOpenTime", -1) > 0)
        assertEquals(listOf(PlatformType.PLATFORM_FIREBASE, PlatformType.PLATFORM_ALIPAY), PlatformRegistry.getInstance().platforms.toList())
        // ALIYYUN_USER_ID is checked for its length of 32 only, never for its content.
        assertEquals(32, app.getSharedPreferences("ALIYUN", Context.MODE_PRIVATE).getString("ALIYYUN_USER_ID", "")!!.length)
        assertEquals(listOf(0.75f, 1f, 1.25f, 1.5f, 1.75f, 2f, 3f), app.speedOptions.map { it.speed })
        val center = CenterManager.getInstance()
        // With no boom minutes set, the first interstitial entry is the app-open type.
        assertEquals("openads", center.interstitialList[0].type)
        assertEquals(listOf(NativeAdLoader::class, MrecAd::class), center.nativeAdsMap["splash"]!!.map { it::class })
        assertEquals(AdaptiveBannerConfig::class, center.nativeAdsMap["role_list_page"]!![0]::class)

        // the boom config takes over once the set minutes have passed since the first open
        val minute = 60_000L
        // Boom is set to 30 minutes and the first open to 29 minutes ago, then onCreate is rerun
        // to reload the ad config. Because 29 < 30, the openads entry stays first.
        AppPrefs.preferences.edit().putFloat("AdManager_ConfigFile_Boom", 30f).putLong("FirstOpenTime", System.currentTimeMillis() - 29 * minute).commit()
        app.onCreate()
        assertEquals("openads", center.interstitialList[0].type)
        // Moving the first open back to 31 minutes crosses the 30 minute mark, so the rerun
        // onCreate puts the admob entry first.
        AppPrefs.preferences.edit().putLong("FirstOpenTime", System.currentTimeMillis() - 31 * minute).commit()
        app.onCreate()
        assertEquals("admob", center.interstitialList[0].type)
    }

    @Test
    fun vipGoesFromTheSplashToTheMainScreenAfterTwoSeconds() {
        // commit() writes synchronously, unlike apply(), so the VIP flag is stored before the
        // splash is built.
        app.getSharedPreferences("VIP", Context.MODE_PRIVATE).edit().putBoolean("vip", true).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The analytics event is found in Robolectric's captured log under the FirebaseAnalytics
        // tag.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg == "event EnterSplashPage" })
        // remote config: the defaults, fetched and activated, are written to the settings
        idleUntil { LanguagePrefs.preferences.contains("PREFERENCES_FREE_TIME") }
        assertEquals(15, LanguagePrefs.preferences.getInt("PREFERENCES_FREE_TIME", -1))
        assertTrue(LanguagePrefs.preferences.getBoolean("OFFER_TYPE_FREE_TRIAL", false))
        assertTrue(LanguagePrefs.preferences.getBoolean("vip_limit_features", false))
        // CenterManager's isVip reflects the VIP pref written above.
        assertTrue(CenterManager.getInstance().isVip)

        // Nothing at 1.9 s and the main screen by 2.0 s pins the VIP wait to 2 s, to within 100
        // ms.
        assertNull(splash.after(1900))
        assertEquals(mainScreenName, splash.after(100))
        // isFinishing shows the splash finished itself after starting the main screen.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun splashShowsItsNativeAdOrTheFirstFullScreenAdThenTheMainScreen() {
        // the splash native ad shows, and the main screen follows two seconds later
        var splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNull(splash.after(1900))
        // At 1.9 s the native ad's content layout is visible, and the main screen follows 100 ms
        // later.
        assertEquals(View.VISIBLE, splash.binding.contentLayout.visibility)
        assertEquals(mainScreenName, splash.after(100))
        // The non-VIP path leaves the VIP flag unset.
        assertFalse(app.getSharedPreferences("VIP", Context.MODE_PRIVATE).getBoolean("vip", false))

        // the splash again in this process, with no splash native ad: the first interstitial entry (an app-open ad)
        // shows, and its close opens the main screen
        CenterManager.getInstance().nativeAdsMap.remove("splash")
        splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Within 100 ms the app-open ad has shown and closed and the main screen has started. The
        // native layout stays gone, and the close has cleared isOpenAdShowing.
        assertEquals(mainScreenName, splash.after(100))
        assertEquals(View.GONE, splash.binding.contentLayout.visibility)
        assertFalse(CenterManager.getInstance().isOpenAdShowing)
    }

    @Test
    fun splashLeavesAtItsTimeoutWhenNoAdEndsItEightSecondsColdFiveHot() {
        val center = CenterManager.getInstance()
        center.nativeAdsMap.remove("splash")
        // an entry type the splash starts no ad for
        center.parseAdConfig("""{"interstitialEnabled": true, "interstitial": [{"type": "facebook", "adId": "x"}]}""")
        var splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Cold start: nothing by 7.9 s, then the main screen at 8.0 s.
        assertNull(splash.after(7900))
        assertEquals(mainScreenName, splash.after(100))

        // With isHotIn true the timeout is 5 s instead: nothing at 4.9 s, then the main screen at
        // 5.0 s.
        center.isHotIn = true
        splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNull(splash.after(4900))
        assertEquals(mainScreenName, splash.after(100))
    }

    @Test
    fun mainScreenSetsUpAdsDrawerLabelsChecksAndFirstRunScreens() {
        val main = mainScreen()
        val center = CenterManager.getInstance()
        // isInMain was cleared in setUp, so true here means the main screen set it.
        assertTrue(center.isInMain)
        assertEquals(View.VISIBLE, main.binding.appBarMain.adContainer.visibility)
        assertTrue(center.isRewardedAvailable(AdRewardedType.GROUP_A.type))
        main.binding.appBarMain.openDrawerButton.performClick()
        // The drawer slides over animation time, so one second of looper time runs before the
        // final frame is forced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.binding.drawerLayout.computeScroll() // the frame that ends the slide
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.binding.drawerLayout.isOpen)
        assertEquals("1.0x", main.binding.speechRateText.text.toString())
        // the backend's languages, named in the device language, which they also set as the chat language
        assertEquals(12, app.languages.size)
        assertEquals(LanguageItem("English", "en"), app.languages[0])
        assertEquals("en", LanguagePrefs.getInstance().language)
        // no hash is made: the signature check shows its error (its button, which ends the process, is not pressed)
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        // Passing the message as the assertion's text puts the whole dialog message into the
        // failure output.
        assertTrue(message, message.endsWith(": 157"))
        // first run: the notification permission is asked, the upgrade screen and the gender sheet open
        val started = startedBy(main).map { it.component?.className ?: it.action }
        assertEquals(listOf("android.content.pm.action.REQUEST_PERMISSIONS", UpgradeActivity::class.java.name), started.sorted())
        // The gender sheet is a fragment found by its tag, not a started activity.
        assertTrue(main.supportFragmentManager.findFragmentByTag("GenderSelectionBottomSheet") is GenderDialogFragment)

        // drawer destinations go to the nav host
        val nav = main.findNavController(R.id.nav_host_fragment_content_main)
        main.findViewById<View>(R.id.notifications).performClick()
        assertEquals(R.id.nav_gallery, nav.currentDestination!!.id)
        main.findViewById<View>(R.id.text2).performClick()
        assertEquals(R.id.nav_home, nav.currentDestination!!.id)
        // Back from nav_home, onSupportNavigateUp returns true and the host is on nav_gallery
        // again.
        assertTrue(main.onSupportNavigateUp())
        assertEquals(R.id.nav_gallery, nav.currentDestination!!.id)
    }

    @Test
    fun mainScreenShowsTheBackendsCategoriesForTheSavedGenderAndATabsCharacters() {
        // Saved gender 1 gives three tabs and a two-column grid holding the first tab's
        // characters.
        app.getSharedPreferences("gender", Context.MODE_PRIVATE).edit().putInt("selected", 1).commit()
        val main = mainScreen()
        assertEquals(listOf("Gentlemen", "Stars", "Helpers"), main.tabs())
        assertEquals(2, (main.binding.appBarMain.botRecyclerView.layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf("Adrian", "Leo"), main.characters())

        // Row 2 is the Helpers tab; clicking it swaps the grid to that category.
        rows(main.binding.appBarMain.categoryRecyclerView)[2].performClick()
        val helpers = rows(main.binding.appBarMain.botRecyclerView)
        assertEquals(listOf("Tutor", "Coach"), helpers.map { it.findViewById<TextView>(R.id.ai_name).text.toString() })
        // badges: VIP before hot before new (new until the character is used)
        val badges = helpers.map { shadowOf(it.findViewById<ImageView>(R.id.status).drawable).createdFromResId }
        assertEquals(listOf(R.mipmap.new_sign, R.mipmap.hot_sign), badges)
        rows(main.binding.appBarMain.categoryRecyclerView)[1].performClick()
        val stars = rows(main.binding.appBarMain.botRecyclerView).map { it.findViewById<ImageView>(R.id.status) }
        assertEquals(R.mipmap.vip_sign, shadowOf(stars[0].drawable).createdFromResId)
        // A character with no badge has its status view gone rather than showing an empty image.
        assertEquals(View.GONE, stars[1].visibility)
    }

    @Test
    fun mainScreenShowsTheBackendsMessageWhenItAnswersWithoutCategoriesAndANetworkError() {
        // A fresh backend serves a temp file whose categories, languages and bots are all empty,
        // so the screen gets a valid but empty answer.
        val empty = File.createTempFile("voicebot", ".json").apply { writeText("""{"categories":[],"languages":[],"bots":[]}""") }
        backend.stop()
        backend = VoiceBotBackend.start(0, empty.path)
        System.setProperty("voicebot.baseUrl", backend.baseUrl())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No categories are available yet", ShadowToast.getTextOfLatestToast())
        assertTrue(main.categories.isEmpty())

        // With the backend stopped, the next main screen's request fails and shows a second toast.
        // Waiting for a count of 2 stops the first toast from ending the wait.
        backend.stop()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { ShadowToast.shownToastCount() == 2 }
        assertEquals("network error", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pickingACharacterOpensTheUpgradeScreenForAVipOneElseTheChat() {
        app.getSharedPreferences("gender", Context.MODE_PRIVATE).edit().putInt("selected", 1).commit()
        val main = mainScreen()
        // Drains the first run's started screens, so the next intent read is the click's own.
        startedBy(main)
        val adrianAndLeo = rows(main.binding.appBarMain.botRecyclerView)
        // The second row's click opens UpgradeActivity and leaves its key out of bot_used.
        adrianAndLeo[1].performClick()
        assertEquals(UpgradeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertFalse(app.getSharedPreferences("bot_used", Context.MODE_PRIVATE).contains("142"))

        // The first row's click starts ChatActivity with the Bot parcelable and the first
        // COLOR_LIST entry, and records the character as used.
        adrianAndLeo[0].performClick()
        val chat = shadowOf(main).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("Adrian", chat.getParcelableExtra<Bot>("bot")!!.name)
        assertEquals(COLOR_LIST[0], chat.getStringExtra("hex"))
        assertTrue(app.getSharedPreferences("bot_used", Context.MODE_PRIVATE).getBoolean("141", false))
        // the preloaded GROUP_A rewarded ad shows as the chat starts; its close clears the listener
        assertTrue(CenterManager.getInstance().rewardedListener is AdCleanupCallback)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertNull(CenterManager.getInstance().rewardedListener)
    }

    @Test
    fun genderSheetNeedsBothAnswersThenSavesAndTheCategoriesFollow() {
        val main = mainScreen()
        val sheet = main.supportFragmentManager.findFragmentByTag("GenderSelectionBottomSheet") as GenderDialogFragment
        // Idling lets the sheet create its view, so its binding is set.
        shadowOf(Looper.getMainLooper()).idle()
        val views = sheet.binding!!
        // Clicking bioText with nothing picked gives the age prompt. After headerTitle it gives
        // the gender prompt, so headerTitle supplies the age answer.
        views.bioText.performClick()
        assertEquals("Please choose your age.", ShadowToast.getTextOfLatestToast())
        views.headerTitle.performClick()
        views.bioText.performClick()
        assertEquals("Please choose your gender.", ShadowToast.getTextOfLatestToast())
        // "Under 18" takes the age answer back
        views.subtitleText.performClick()
        views.phoneText.performClick()
        views.bioText.performClick()
        assertEquals("Please choose your age.", ShadowToast.getTextOfLatestToast())
        // Nothing is saved while an answer is missing; -1 is only this read's default.
        assertEquals(-1, app.getSharedPreferences("gender", Context.MODE_PRIVATE).getInt("selected", -1))

        views.headerTitle.performClick()
        views.bioText.performClick()
        // With both answers the sheet saves 1 under selected, the same value the category tests
        // preload.
        assertEquals(1, app.getSharedPreferences("gender", Context.MODE_PRIVATE).getInt("selected", -1))
        // the screen is made anew and loads the categories for the saved answer; the old one leaves the event bus
        shadowOf(Looper.getMainLooper()).idle()
        // Saving makes the screen anew: the old instance is destroyed and no longer registered on
        // EventBus.
        assertTrue(main.isDestroyed)
        assertFalse(EventBus.getDefault().isRegistered(main))
        // The new instance is found as the one RESUMED activity, since nothing else refers to it.
        val again = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single() as MainActivity
        idleUntil { again.binding.appBarMain.botRecyclerView.adapter != null }
        assertEquals(listOf("Gentlemen", "Stars", "Helpers"), again.tabs())
        assertEquals(12, app.languages.size)
        // from the drawer the sheet opens again, and may be closed unanswered
        assertNull(again.supportFragmentManager.findFragmentByTag("GenderSelectionBottomSheet"))
        again.findViewById<View>(R.id.drawer_item_3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue((again.supportFragmentManager.findFragmentByTag("GenderSelectionBottomSheet") as GenderDialogFragment).isCancelable)
    }
}
