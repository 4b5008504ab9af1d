/*
 * Hosts the main character-list screen. onCreate sets up consent and ads for non-VIP users and
 * wires the side drawer. It then starts two background threads: one compares the app signature
 * with a manifest hash, and the other loads languages, characters and categories. Characters are
 * kept in bots and drawn per category by showCategoryBots, whose click handler gates VIP
 * characters and hands off to startChat, which may queue a rewarded ad before opening
 * ChatActivity. VIP status is read each time from the "vip" flag in the "VIP" preferences, and ad
 * timing uses the minutes elapsed since "first_time" in the "time" preferences. EventBus
 * subscriptions, registered in onCreate and removed in onDestroy, update the language and
 * speech-rate labels and drop flagged characters.
 */
package com.vk.aivoicechat

import ad.center.CenterManager
import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseActivity
import app.databinding.DrawerMainBinding
import app.dialog.ActionClickListener
import app.dialog.ChatOptionClickListener
import app.dialog.GenderSheetClickListener
import app.dialog.InputActionClickListener
import app.dialog.NavigationClickListener
import app.dialog.SheetClickListener
import app.dialog.VipGateClickListener
import app.event.BotFlaggedEvent
import app.settings.AuthTokenProvider
import app.tasks.MultiTask
import com.almefen.app.myvoiceappdemo.sdk.SdkConfig
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.vk.aivoicechat.ad.AdPlaceType
import com.vk.aivoicechat.ad.AdRewardedType
import com.vk.aivoicechat.data.Bot
import com.vk.aivoicechat.data.Category
import com.vk.aivoicechat.data.YES
import com.vk.aivoicechat.vip.UpgradeActivity
import config.RemoteConfig
import app.ui.dialog.GenderDialogFragment
import app.progress.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.settings.LanguagePrefs
import java.util.ArrayList
import java.util.Locale
import kotlin.system.exitProcess

class MainActivity : BaseActivity<DrawerMainBinding>() {
    val tag = "MainActivity"

    var selectedBots: ArrayList<Bot>? = null

    /**
     * Every character from loadBots, assigned on a background thread in onCreate. It is null until
     * then, or when loading fails, and showCategoryBots then shows an empty grid.
     */
    var bots: ArrayList<Bot>? = null

    var categories = ArrayList<Category>()

    /**
     * The character last clicked in the grid; hexColor holds the colour the adapter passed with
     * that click.
     */
    var selectedBot: Bot? = null


    var hexColor: String = "#F23C4F8A"

    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        }

    init {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)

        binding = DrawerMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Consent, native and rewarded ad setup runs only for users without the VIP flag. For VIP
        // users, onResume hides the ad container instead.
        if (!getSharedPreferences("VIP", Context.MODE_PRIVATE).getBoolean("vip", false)){
            CenterManager.getInstance().isInMain = true
            Logger.log("requestConsentInfoUpdate start")
            val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(this)
            // When ads can already be requested, only a log line is written. Otherwise a consent
            // update is requested with empty success and failure callbacks, so nothing here waits
            // on its result.
            if (consentInformation.canRequestAds()) {
                Logger.log("requestConsentInfoUpdate canRequestAds end")
            } else {
                val params = ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build()
                consentInformation.requestConsentInfoUpdate(this, params, {
                }, {
                })
            }

            val timestamp = System.currentTimeMillis()
            // Elapsed minutes since "first_time": 7,200,000 ms gives 120. An
            // unset "first_time" reads as 0, which makes this the minutes since the epoch, so
            // every threshold is met.
            val durationInMinutes = (timestamp - getSharedPreferences("time", Context.MODE_PRIVATE).getLong("first_time",0) ) / 1000 / 60



            // The native ad loads only once the elapsed minutes reach the remote threshold; if the
            // -1 fallback is returned, any non-negative elapsed time qualifies. The callbacks
            // switch to the UI thread before changing visibility.
            if (durationInMinutes  >= RemoteConfig.getInstance().remoteConfig.getFloat("AdManager_AIInputPages_ShowAd", -1f)) {
                CenterManager.getInstance().loadNativeAdWithCallback(
                    AdPlaceType.ROLE_LIST_PAGE.type,
                    binding.appBarMain.adContainer,
                    object : CenterManager.NativeAdCallback {
                        override fun onAdLoaded(ad: android.widget.LinearLayout) {
                            runOnUiThread {
                                binding.appBarMain.adContainer.visibility = View.VISIBLE
                            }
                        }

                        override fun onAdFailed(adError: android.widget.LinearLayout) {
                            runOnUiThread {
                                binding.appBarMain.adContainer.visibility = View.GONE
                            }
                        }
                    })
            } else {

                binding.appBarMain.adContainer.visibility = View.GONE
            }

            val timestamp1 = System.currentTimeMillis()
            // Integer division truncates: 119,999 ms elapsed gives 119 s and then 1 minute.
            val durationInMinutes1 = (timestamp1 - getSharedPreferences("time", Context.MODE_PRIVATE).getLong("first_time",0) ) / 1000 / 60


            if (!getSharedPreferences("VIP", Context.MODE_PRIVATE).getBoolean("vip", false)) {
                if (durationInMinutes1 >= RemoteConfig.getInstance().remoteConfig.getFloat("AdManager_MainFuncEntrance_StartShowAd_Mins", -1f)) {
                    // The rewarded list is refreshed and a load is started only when no GROUP_A
                    // rewarded ad is ready, so that startChat can later find one available.
                    if (!CenterManager.getInstance()
                            .isRewardedAvailable(AdRewardedType.GROUP_A.type)
                    ) {
                        CenterManager.getInstance().refreshRewardedList(AdRewardedType.GROUP_A.type)
                        CenterManager.getInstance().loadRewardedAd(AdRewardedType.GROUP_A.type)
                    }
                }
            }
        }

        // 设置open按钮监听器
        val drawerLayout: DrawerLayout = binding.drawerLayout
        // The open button and the drawer entries below share drawerLayout, and most entries close
        // it after acting.
        binding.appBarMain.openDrawerButton.setOnClickListener {
            drawerLayout.open()
        }

        // 设置侧边栏菜单项的点击监听器
        binding.drawerLayout.findViewById<TextView>(R.id.home).setOnClickListener {
            // 处理home点击事件
            binding.drawerLayout.close()
        }

        // Looks up the NavController from the nav host fragment on each click, then opens
        // nav_gallery.
        binding.drawerLayout.findViewById<TextView>(R.id.notifications).setOnClickListener {
            // 使用NavController导航到通知Fragment
            val navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main)
            navController.navigate(R.id.nav_gallery)
            // 关闭侧边栏
            binding.drawerLayout.close()
        }

        binding.drawerLayout.findViewById<TextView>(R.id.text1).setOnClickListener {
            binding.drawerLayout.close()
        }


        binding.drawerLayout.findViewById<TextView>(R.id.upgradetovip).setOnClickListener {
            startActivity(Intent(this, UpgradeActivity::class.java))
            binding.drawerLayout.close()
        }
        binding.drawerLayout.findViewById<TextView>(R.id.text2).setOnClickListener {
            Analytics.logEvent("ClickOpenMenu_ClickVoiceEntrance")
            binding.drawerLayout.close()
            findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.action_botselect_input)
        }

        // The AI language, language and voice entries only trigger text1's click, and that click
        // just closes the drawer.
        binding.aiLanguage.setOnClickListener {
            Analytics.logEvent("ClickAILanguage")
            binding.drawerLayout.findViewById<TextView>(R.id.text1).performClick()
        }

        // Falls back to 1 when no rate is stored or the preferences are null, which shows "1.0x".
        binding.speechRateText.text = "${LanguagePrefs.getInstance().preferences?.getFloat("PREFERENCES_SPEECH_RATE", 1f) ?: 1f}" + "x"
        val language = LanguagePrefs.getInstance().language ?: Locale.getDefault().language
        val myApp = MyApp.instance!!
        // Shows the matching entry of the app's language list, "America-en" when none matches
        binding.languageText.text = myApp.languages.firstOrNull { it.code == language }?.code ?: "America-en"
        binding.languageSettings.setOnClickListener {
            binding.drawerLayout.findViewById<TextView>(R.id.text1).performClick()
        }

        binding.voiceSettings.setOnClickListener {
            binding.drawerLayout.findViewById<TextView>(R.id.text1).performClick()
        }

        // The drawer's entries that open a screen or a dialog
        binding.drawerLayout.findViewById<View>(R.id.tv_language).setOnClickListener(InputActionClickListener(this, 3))
        binding.drawerLayout.findViewById<View>(R.id.drawer_item_1).setOnClickListener(SheetClickListener(this, 4))
        binding.drawerLayout.findViewById<View>(R.id.drawer_item_2).setOnClickListener(ActionClickListener(this, 2))
        binding.drawerLayout.findViewById<View>(R.id.drawer_item_3).setOnClickListener(GenderSheetClickListener(this, 2))
        binding.drawerLayout.findViewById<View>(R.id.drawer_item_4).setOnClickListener(NavigationClickListener(this, 4))
        binding.drawerLayout.findViewById<View>(R.id.drawer_item_5).setOnClickListener(ChatOptionClickListener(this, 3))
        binding.drawerLayout.findViewById<View>(R.id.include_vip).setOnClickListener(VipGateClickListener(this, 4))
        // Unlike the drawer entries above, the history entry starts ChatHistoryActivity directly
        // and leaves the drawer open.
        binding.drawerLayout.findViewById<View>(R.id.drawer_item_6).setOnClickListener { startActivity(Intent(this, ChatHistoryActivity::class.java)) }

        // Compares the manifest meta-data "hash" with the "SHA1" value from
        // MainUtils.getAppSigchange, off the main thread, and posts all UI work back with
        // runOnUiThread. A missing hash or a mismatch shows a dialog whose OK button ends every
        // activity and the process. Every outcome hides the loading bar.
        Thread{
            val myApp = MyApp.instance

            val metaData = myApp?.packageManager?.getApplicationInfo(myApp.packageName, PackageManager.GET_META_DATA)

            val hash = metaData?.metaData?.getString("hash")
            if (hash == null) {
                runOnUiThread {
                    findViewById<ContentLoadingProgressBar>(R.id.loadprogress).visibility = View.GONE
                    MaterialAlertDialogBuilder(this)
                        .setTitle("Error")
                        .setMessage("Failed to load data, please contact the developer: 157")
                        .setPositiveButton("OK") { _, _ ->
                            finishAffinity() // Finish all activities
                            exitProcess(0) // Exit the app
                        }
                        .show()
                }
                return@Thread
            }

            val sign = myApp?.let { MainUtils.getAppSigchange(it, "SHA1") }
            // A match needs a non-empty hash equal to the computed value. When MyApp.instance is
            // null, sign is null and can never match.
            if (!hash.isNullOrEmpty() && hash == sign) {
                runOnUiThread { Toast.makeText(this, "Load data successfully!", Toast.LENGTH_SHORT).show() }
                runOnUiThread{
                    findViewById<ContentLoadingProgressBar>(R.id.loadprogress).visibility = View.GONE
                }
            } else {
                runOnUiThread {
                    findViewById<ContentLoadingProgressBar>(R.id.loadprogress).visibility = View.GONE
                    MaterialAlertDialogBuilder(this)
                        .setTitle("Error")
                        .setMessage("Failed to load data, please contact the developer: 178")
                        .setPositiveButton("OK") { _, _ ->
                            finishAffinity() // Finish all activities
                            exitProcess(0) // Exit the app
                        }
                        .show()
                }
            }
        }.start()
        // Languages (once a process: loadLanguages appends), characters, then categories (which show the first
        // category's characters)
        Thread{
            if (MyApp.instance!!.languages.isEmpty()) MultiTask(this, 2).run()
            // bots is set before TaskRunnable runs on this same thread, so the categories it shows
            // filter an already loaded list.
            bots = loadBots()
            TaskRunnable(this, 0).run()
        }.start()


        val permissions = arrayOf(android.Manifest.permission.RECORD_AUDIO)
        val deniedPermissions = ArrayList<String>()
        // Only RECORD_AUDIO is checked. If it is granted, an analytics event is logged; nothing
        // here requests the permission.
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission)
            }
        }
        if (deniedPermissions.isEmpty()) {
            Analytics.logEvent("EnterMaininterfaceAudioPermission")
        }


        // VIP_OPEN_TIME holds the previous launch time, and -1 marks the first launch. The first
        // launch stores the current time and opens UpgradeActivity whether or not the user is VIP.
        val startPage = LanguagePrefs.getInstance().preferences?.getLong("VIP_OPEN_TIME", -1)
        if (startPage == -1L) {
            LanguagePrefs.getInstance().preferences?.edit()?.putLong("VIP_OPEN_TIME", System.currentTimeMillis())?.commit()
            startActivity(Intent(this, UpgradeActivity::class.java))
        } else {
            // A gap of more than 86,400,000 ms (one day) since the stored launch opens
            // UpgradeActivity for non-VIP users: 25 hours passes, 23 does not. The stamp is
            // rewritten afterwards, so the gap is always measured from the previous launch.
            if (System.currentTimeMillis() - (LanguagePrefs.getInstance().preferences?.getLong("VIP_OPEN_TIME", -1) ?: 0L) > (1000 * 60 * 60 * 24)) {
                if (!getSharedPreferences("VIP", Context.MODE_PRIVATE).getBoolean("vip", false)) {
                    startActivity(Intent(this, UpgradeActivity::class.java))
                }
            }
            LanguagePrefs.getInstance().preferences?.edit()?.putLong("VIP_OPEN_TIME", System.currentTimeMillis())?.commit()
        }

        // POST_NOTIFICATIONS exists from Android 13 (TIRAMISU) on. The launcher's callback ignores
        // the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
        }


        // -1 means no gender was ever stored, so the selection sheet opens.
        val selectedGenderValue = getSharedPreferences("gender", Context.MODE_PRIVATE).getInt("selected", -1)
        if (selectedGenderValue == -1){
            val bottomSheetFragment = GenderDialogFragment(true)
            bottomSheetFragment.show(supportFragmentManager, "GenderSelectionBottomSheet")
        }


    }

    var currentCategory: Category? = null

    var lastTime: Long = 0

    /**
     * Always starts ChatActivity at once with the bot and its colour. For non-VIP users past the
     * remote threshold, it first installs AdCleanupCallback as the rewarded listener. If a GROUP_A
     * rewarded ad is ready, it also posts ShowRewardedAdTask to this thread's Handler 100 ms
     * later.
     */
    fun startChat(bot: Bot, hex: String) {
        if (!getSharedPreferences("VIP", Context.MODE_PRIVATE).getBoolean("vip", false)) {
            val timestamp = System.currentTimeMillis()
            val durationInMinutes = (timestamp - getSharedPreferences("time", Context.MODE_PRIVATE).getLong("first_time", 0)) / 1000 / 60
            if (durationInMinutes >= RemoteConfig.getInstance().remoteConfig.getFloat("AdManager_MainFuncEntrance_StartShowAd_Mins", -1f)) {
                CenterManager.getInstance().rewardedListener = AdCleanupCallback()
                if (CenterManager.getInstance().isRewardedAvailable(AdRewardedType.GROUP_A.type)) {
                    Handler().postDelayed(app.ads.ShowRewardedAdTask(1), 100)
                }
            }
        }
        val intent = Intent(this, ChatActivity::class.java)
        intent.putExtra("bot", bot)
        intent.putExtra("hex", hex)
        startActivity(intent)
    }

    /**
     * Builds a new two-column adapter from the characters whose botCategoryId equals category.id;
     * a null bots gives an empty grid. onReportEvent calls this again to redraw after a character
     * is removed.
     */
    fun showCategoryBots(category: Category) {
        val botList = bots?.filter { it.botCategoryId == category.id } ?: ArrayList<Bot>()

        val botAdapter = BotAdapter(botList) { position, hex ->
            Analytics.logEvent("ClickCharacterList")
            selectedBot = botList[position]
            hexColor = hex


            // A VIP character opens the chat only for VIP users and opens UpgradeActivity for
            // everyone else. Any character that opens a chat is first marked true in "bot_used"
            // under its id as text.
            if (selectedBot?.isVip == YES) {
                if (getSharedPreferences("VIP", Context.MODE_PRIVATE).getBoolean("vip", false)) {
                    getSharedPreferences("bot_used", Context.MODE_PRIVATE).edit()
                        .putBoolean(selectedBot?.id.toString(), true).apply()
                    startChat(selectedBot!!, hex)
                } else {
                    startActivity(Intent(this, UpgradeActivity::class.java))
                }
            } else {
                getSharedPreferences("bot_used", Context.MODE_PRIVATE).edit()
                    .putBoolean(selectedBot?.id.toString(), true).apply()
                startChat(selectedBot!!, hex)
            }
        }
        binding.appBarMain.botRecyclerView.layoutManager = GridLayoutManager(this@MainActivity, 2)
        binding.appBarMain.botRecyclerView.adapter = botAdapter


    }

    /**
     * The characters of every category from the backend (each JSON object's keys are Bot's property
     * names); null when they cannot be loaded. Blocks, so it runs off the main thread.
     */
    fun loadBots(): ArrayList<Bot>? {
        val request = Request.Builder()
            .url(SdkConfig.BASE_URL + "/api/bot_list")
            .header("Authorization", AuthTokenProvider.createAuthHeader())
            .build()
        // A missing body is read as "{}", so optJSONArray gives null and the method returns null.
        // Network and parse errors are logged and also return null.
        return try {
            OkHttpClient().newCall(request).execute().use { response ->
                val data = JSONObject(response.body?.string() ?: "{}").optJSONArray("data")
                data?.let { ArrayList(Gson().fromJson(it.toString(), Array<Bot>::class.java).asList()) }
            }
        } catch (e: Exception) {
            Log.e(tag, "loadBots error: $e")
            null
        }
    }

    /**
     * Lets the nav controller handle Up first and falls back to the activity's default only when
     * it cannot navigate up.
     */
    override fun onSupportNavigateUp(): Boolean {
        return findNavController(R.id.nav_host_fragment_content_main).navigateUp() || super.onSupportNavigateUp()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LanguageChangedEvent) {
        binding.languageText.text = event.lan
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReportEvent(event: BotFlaggedEvent) {
        // Removes every character whose id as text equals botId. It then redraws the current
        // category, when currentCategory is set, so the flagged character disappears from the
        // grid.
        bots = bots?.filter { it.id.toString() != event.botId } as ArrayList<Bot>?

        currentCategory?.let { showCategoryBots(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SpeedRateChangedEvent) {
        // A speedRate of 1.5 shows as "1.5x".
        binding.speechRateText.text = "${event.speedRate}" + "x"
    }

    override fun onResume() {
        super.onResume()

        // Only hides the container for VIP users. For non-VIP users, visibility stays as the ad
        // callbacks in onCreate set it.
        if (getSharedPreferences("VIP", Context.MODE_PRIVATE).getBoolean("vip", false)) {
            binding.appBarMain.adContainer.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate, so the bus no longer delivers events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    /**
     * Carries the language text that onMessageEvent writes to languageText.
     */
    class LanguageChangedEvent(val lan: String)
    /**
     * speedRate is mutable and starts at 0, so an event posted without setting it would show
     * "0.0x".
     */
    class SpeedRateChangedEvent {
        var speedRate: Float = 0f
    }
    class EmptyEvent
}
