/*
 * Runs a real-time voice chat screen for a bot passed in the intent. The user picks a language and
 * grants microphone permission and, on newer Android, notification permission; the activity then
 * asks voiceAppSdk for a room and joins it. Control flows from checkAudioPermission to
 * checkNotificationPermission to startConnecting, whose coroutine either joins the room or falls
 * back to the idle layout. Three layouts hold the state: recordLayout when idle, chatContainer
 * while connecting and inputLayout during a chat. onBackPressed, stopChat and resetConnectingView
 * switch between them. A main-thread timer counts chatSeconds, saves them into history and ends
 * the chat at freeTimeLimit, while non-VIP users get native and rewarded ads gated by minutes
 * since first launch.
 */
package com.vk.aivoicechat

import adapter.MessageAdapter
import ads.applovin.AdQueueHolder
import analytics.Analytics
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import callback.PermissionResultCallback
import ad.center.CenterManager
import center.NotificationPermissionCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.vk.aivoicechat.ad.AdPlaceType
import com.vk.aivoicechat.ad.AdRewardedType
import com.vk.aivoicechat.data.Bot
import com.vk.aivoicechat.data.Chat
import com.vk.aivoicechat.data.History
import com.vk.aivoicechat.service.ForegroundService
import com.almefen.app.myvoiceappdemo.sdk.VoiceAppSdk
import config.RemoteConfig
import app.databinding.ChatFragmentBinding
import app.dialog.ChatClickListener
import app.dialog.ChatOptionClickListener
import app.dialog.ChoiceDialog
import app.dialog.FreeTimeDialog
import app.dialog.InputActionClickListener
import app.dialog.MuteClickListener
import app.dialog.NavigationClickListener
import app.dialog.SheetClickListener
import app.dialog.VipGateClickListener
import app.event.BotFlaggedEvent
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.settings.LanguagePrefs
import app.settings.PermissionChecker
import tracker.EventTracker
import util.DisplayUtils

class ChatActivity : BaseActivity<ChatFragmentBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.chat_fragment
    }

    val tag = "ChatActivity"
    val voiceAppSdk = VoiceAppSdk()
    var history: History? = null
    var roomUrl: String? = null
    var roomToken: String? = null;
    val messages = ArrayList<Chat>()
    lateinit var messageAdapter: MessageAdapter
    /**
     * Elapsed seconds of the current chat; timerRunnable advances it, the duration saved into
     * history comes from it, and stopChat resets it to 0.
     */
    var chatSeconds = 0
    /**
     * Gates timerRunnable: a tick that runs while this is false does nothing and does not
     * reschedule itself, so clearing it ends the loop even if a tick is already queued.
     */
    var isTimerRunning = false
    /**
     * Set when back is pressed during connecting and cleared by startConnecting; coroutines check
     * it after their SDK calls return and drop the result when it is true.
     */
    var connectCancelled = false
    var bot: Bot? = null
    /**
     * Hex colour used to tint the bot's destination label and handed to MessageAdapter; the
     * intent's hex extra replaces it in initView.
     */
    var themeColor = "#F23C4F8A"
    var mediaPlayer: MediaPlayer? = null
    var micEnabled = true

    val notificationPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission(), NotificationPermissionCallback(this))
    /**
     * The microphone request is launched only from the dialog in checkAudioPermission, and its
     * result goes to PermissionResultCallback.
     */
    val permissionsLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(this, 3))

    /**
     * Bound to the main looper, so timerRunnable and its view updates run on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    // Ticks once a second while a chat runs: updates the counter, stores the duration and ends the chat when the free time is used up
    val timerRunnable: Runnable = object : Runnable {
        override fun run() {
            if (isTimerRunning) {
                // Only the text update is skipped once the activity is finishing; counting goes
                // on. For example, chatSeconds 3725 gives hours 1, minutes 125 / 60 = 2 and
                // seconds 5, shown as 01:02:05.
                if (!isFinishing && !isDestroyed) {
                    val hours = chatSeconds / 3600
                    val minutes = (chatSeconds % 3600) / 60
                    val seconds = chatSeconds % 60
                    val timeString: String = String.format("%02d:%02d:%02d", hours, minutes, seconds)
                    binding.counterText.setText(timeString)
                }
                chatSeconds++
                handler.postDelayed(this, 1000)
                // The comparison uses the count after the increment, so the chat ends on the tick
                // where chatSeconds first reaches freeTimeLimit.
                if (chatSeconds.toLong() >= freeTimeLimit) {
                    Analytics.logEvent("FreeExpiryDisconnectChat")
                    Analytics.logEvent("ShowFreeExpiryDisconnectChatPopup")
                    stopChat(false)
                    showFreeExpiredPopup()
                } else {
                    // Below the limit, the running duration is written to history every second, so
                    // the stored value follows the chat even if stopChat never runs.
                    history?.setDuration(chatSeconds.toLong())
                    history?.let {
                        MyApp.instance!!.database.userDao().update(it)
                    }
                }
            }
        }
    }
    var callStartTime: Long = 0
    var freeTimeLimit: Long = 0
    var isFirstShow = true
    /**
     * Wall-clock milliseconds when startConnecting began; used to report how long a failed connect
     * took.
     */
    var connectStartTime: Long = 0

    override fun initView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        run {
            // All ad setup here runs only for non-VIP users; for VIP users headerLayout keeps the
            // visibility the layout gives it.
            if (!(getSharedPreferences("VIP", 0).getBoolean("vip", false))) {
                // Whole minutes since the first_time stamp, by integer division: 150000 ms elapsed
                // gives 150 s and then 2 minutes.
                val minutes: Long = ((System.currentTimeMillis() - getSharedPreferences("time", 0).getLong("first_time", 0)) / 1000) / 60
                RemoteConfig.getInstance()
                if (minutes >= RemoteConfig.getInstance().remoteConfig.getFloat("AdManager_AIInputPages_ShowAd", -1.0f)) {
                    // A native ad is loaded into headerLayout once the user is past the remote
                    // minute threshold; below it the header is hidden.
                    CenterManager.getInstance().loadNativeAdWithCallback(
                        AdPlaceType.REALTIME_VOICE_CHAT_PAGE.getType(), binding.headerLayout, AdLoadListener(
                            this
                        )
                    )
                } else {
                    binding.headerLayout.visibility = View.GONE
                }
                if (!(getSharedPreferences("VIP", 0).getBoolean("vip", false))) {
                    val minutes: Long =
                        ((System.currentTimeMillis() - getSharedPreferences("time", 0).getLong(
                            "first_time",
                            0
                        )) / 1000) / 60
                    RemoteConfig.getInstance()
                    if (minutes >= RemoteConfig.getInstance().remoteConfig.getFloat(
                            "AdManager_MainFuncEntrance_StartShowAd_Mins", -1.0f
                        )
                    ) {
                        val available = CenterManager.getInstance().isRewardedIndependAvailable(AdRewardedType.GROUP_B.getType())
                        // Preloads a GROUP_B rewarded ad so that maybeShowAd can show one at once;
                        // this is skipped when one is already available.
                        if (!(available)) {
                            CenterManager.getInstance().refreshRewardedIndependList(AdRewardedType.GROUP_B.getType())
                            CenterManager.getInstance().loadRewardedIndependAd(AdRewardedType.GROUP_B.getType())
                        }
                    }
                }
            }
        }

        // bot can be null if the extra is missing; the view setup below uses safe calls, but
        // startConnecting needs it.
        bot = intent.getParcelableExtra<Bot>("bot")
        themeColor = intent.getStringExtra("hex") ?: "#F23C4F8A"

        EventBus.getDefault().register(this)
        binding.micButton.setOnClickListener(NavigationClickListener(this@ChatActivity, 2))
        binding.emojiButton.setOnClickListener(ChatOptionClickListener(this@ChatActivity, 2))
        messageAdapter = MessageAdapter(
            themeColor,
            messages,
            UrlLoadListener(this@ChatActivity)
        )
        binding.historyList.setLayoutManager(
            LinearLayoutManager(
                this,
            )
        )
        binding.historyList.setAdapter(messageAdapter)
        binding.closeButton.setOnClickListener(ChatClickListener(this@ChatActivity, 2))
        binding.cameraButton.setOnClickListener(MuteClickListener(this@ChatActivity, 1))
        var image: String? = bot?.background
        // Only an empty background is replaced by the fixed fallback image; a null background goes
        // to Glide unchanged.
        if (image != null && image.isEmpty()) {
            image = "https://api.service.example/images/Astrology.png"
        }
        Glide.with(this).load(image).into(binding.sendButton)
        binding.lottieView.setOnClickListener(VipGateClickListener(this@ChatActivity, 2))
        binding.timeText.setText(bot?.dest)
        // Color.parseColor throws on a malformed hex extra; the tint is then left as it was
        // instead of crashing the screen.
        try {
            binding.timeText.backgroundTintList = ColorStateList.valueOf(Color.parseColor(themeColor))
        } catch (ignored: Exception) {
        }

        binding.titleView.setText(bot?.name)
        val radius = DisplayUtils.dpToPx(this, 16f).toInt()
        val options: RequestOptions = RequestOptions()
            .transform(RoundedCorners(radius))
            .transform(CenterCrop(), RoundedCorners(radius))
        Glide.with(this).load(bot?.icon).apply(options).into(binding.backButton)
        // Position of the saved language in the language list, -1 if none
        var selectedPosition = -1
        // Every matching entry overwrites selectedPosition, so with duplicate codes the last match
        // wins; a saved code not in the list keeps -1, leaves the label unchanged and passes -1 to
        // LanguageAdapter.
        if (LanguagePrefs.getInstance().getLanguage() != null) {
            MyApp.instance!!.languages.forEachIndexed { index, language ->
                if (language.code == LanguagePrefs.getInstance().getLanguage()) {
                    selectedPosition = index
                }
            }
        }
        if (selectedPosition != -1) {
            binding.statusText.setText(MyApp.instance!!.languages.get(selectedPosition).name)
        }
        binding.messageList.setLayoutManager(LinearLayoutManager(this))
        binding.messageList.setAdapter(
            LanguageAdapter(
                MyApp.instance!!.languages,
                selectedPosition,
                object : Function1<Int, Unit> {
                    // Handles a pick from the language list: saves the code, updates the label,
                    // collapses the list and restores the drop-down arrow.
                    override fun invoke(position: Int): Unit {
                        val code = MyApp.instance!!.languages.get(position).code
                        LanguagePrefs.getInstance().setLanguage(code)
                        binding.statusText.setText(MyApp.instance!!.languages.get(position).name)
                        binding.messageList.setVisibility(View.GONE)
                        var drawable: Drawable? = ContextCompat.getDrawable(this@ChatActivity, R.mipmap.ic_drop_down)
                        if (drawable != null) {
                            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        }
                        // If the icon resource is missing, a null drawable is passed and the end
                        // icon is simply removed.
                        binding.statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                        // Only a chat in progress, marked by a visible inputLayout and a room
                        // token, is switched to the new language at once.
                        if (binding.inputLayout.visibility == View.VISIBLE && roomToken != null) {
                            lifecycleScope.launch(Dispatchers.Main) {
                                // roomToken is read again inside the coroutine because it may run
                                // after stopChat has cleared it.
                                val token = roomToken
                                var res = if (token == null) null else voiceAppSdk.changeLanguage(token, LanguagePrefs.getInstance().getLanguage())
                                // A result that arrives after back cancelled a connect is ignored.
                                if (connectCancelled) return@launch
                                if (res != null) {
                                    Log.e(tag, "Success to change language")
                                } else {
                                    Log.e(tag, "Failed to change language")
                                }
                            }
                        }
                        // Other subscribers learn the new language code whether or not a chat was
                        // running.
                        EventBus.getDefault().post(MainActivity.LanguageChangedEvent(MyApp.instance!!.languages.get(position).code))
                    }
                })
        );
        binding.statusText.setOnClickListener(InputActionClickListener(this@ChatActivity, 2))
        binding.attachButton.setOnClickListener(SheetClickListener(this@ChatActivity, 2))
    }

    fun checkAudioPermission() {
        // With zero or less remaining free time, only the expiry popup is shown; the permission
        // and connect steps are never reached.
        val remainingTime = MyApp.getRemainingTime()
        if ((remainingTime <= 0)) {
            Analytics.logEvent("ShowFreeExpiredConnectionPopup")
            showFreeExpiredPopup()
        } else {
            val missingPermissions = ArrayList<String>()
            var permissions = arrayOf<String>(Manifest.permission.RECORD_AUDIO)
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    missingPermissions.add(permission)
                }
            }
            // Any missing permission goes through ChoiceDialog first; the system request is made
            // only from its action.
            if (!missingPermissions.isEmpty()) {
                val config =
                    AdQueueHolder()
                config.pendingB = true
                config.pendingA = true
                config.extra = null
                val choiceDialog =
                    ChoiceDialog(
                        this,
                        object : ChoiceDialog.ActionCallback {
                            override fun onAction() {
                                // The branch depends on PermissionChecker's state for the
                                // microphone: NOT_REQUESTED and PERMANENTLY_DENIED launch the
                                // system request again, DENIED opens this app's settings page, and
                                // GRANTED or anything else does nothing.
                                when (PermissionChecker.getRecordAudioStatus(
                                    this@ChatActivity
                                )) {
                                    PermissionChecker.PermissionState.NOT_REQUESTED -> {
                                        permissionsLauncher.launch(missingPermissions.toTypedArray<String>())
                                    }

                                    PermissionChecker.PermissionState.DENIED -> {
                                        // Open the app's system settings page
                                        val context: Context = this@ChatActivity
                                        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                                        intent.data = Uri.parse("package:" + context.packageName)
                                        context.startActivity(intent)
                                    }

                                    PermissionChecker.PermissionState.PERMANENTLY_DENIED -> {
                                        permissionsLauncher.launch(missingPermissions.toTypedArray<String>())
                                        val decline: SharedPreferences =
                                            getSharedPreferences("permissions", Context.MODE_PRIVATE)
                                        val edit: SharedPreferences.Editor = decline.edit()
                                        edit.putBoolean("android.permission.RECORD_AUDIO", false)
                                        edit.apply()
                                    }

                                    PermissionChecker.PermissionState.GRANTED -> {}

                                    else -> {}
                                }
                            }
                        })
                choiceDialog.config = config
                choiceDialog.show()
                Analytics.logEvent("ShowAudioPermissionPopup")
            } else if (bot != null) {
                checkNotificationPermission()
            }
        }
    }

    override fun onBackPressed() {
        // In a chat, back ends it. While connecting, it only marks the attempt cancelled, and the
        // coroutine in startConnecting resets the view once its API call returns. When idle, the
        // activity closes. If none of the three layouts is visible, back does nothing.
        if (binding.inputLayout.visibility == View.VISIBLE) {
            stopChat(false)
        } else if (binding.chatContainer.visibility == View.VISIBLE) {
            connectCancelled = true
            binding.durationText.text = getString(R.string.connecting)
            binding.emojiButton.visibility = View.INVISIBLE
        } else if (binding.recordLayout.visibility == View.VISIBLE) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        stopService(Intent(this@ChatActivity, ForegroundService::class.java))
        val flag = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        window.clearFlags(flag)
        isTimerRunning = false
        handler.removeCallbacks(timerRunnable)
        voiceAppSdk.callClient?.leave()
        // super.onDestroy() runs first, so stopOngoingChat() sees the activity as destroyed and
        // skips its body. That is why the service and the timer are stopped, the call is left and
        // the screen flag cleared directly above.
        super.onDestroy()
        stopOngoingChat()
        EventBus.getDefault().unregister(this)
        if (mediaPlayer != null) {
            mediaPlayer!!.release()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        checkNotificationPermission()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReportEvent(event: BotFlaggedEvent) {
        stopChat(true)
        finish()
    }

    fun checkNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU); older
        // versions go straight to startConnecting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // When the permission is missing, this call returns without connecting; the
                // request's outcome goes to NotificationPermissionCallback.
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                return
            }
        }
        startConnecting()
    }

    fun startConnecting() {
        // The ad attempt is started first and does not hold up the connect steps below.
        maybeShowAd()
        connectStartTime = System.currentTimeMillis()
        Analytics.logEvent("StartChatConnecting")
        messages.clear()
        connectCancelled = false
        binding.recordLayout.visibility = View.GONE
        binding.durationText.text = getString(R.string.chatting)
        binding.emojiButton.visibility = View.VISIBLE
        binding.chatContainer.visibility = View.VISIBLE

        lifecycleScope.launch(Dispatchers.Main) {
            var str: String? = null
            val sb = StringBuilder()
            sb.append("You are a helpful assistant. I am male and I enjoy swimming")
            if (LanguagePrefs.getInstance().getPreferences()
                    ?.getString("PREFERENCES_GENDER", null) != null
            ) {
                sb.append("The user is ")
                sb.append(
                    LanguagePrefs.getInstance().getPreferences()
                        ?.getString("PREFERENCES_GENDER", null)
                )
            }
            if (LanguagePrefs.getInstance().getPreferences()
                    ?.getString("PREFERENCES_INTEREST", null) != null
            ) {
                sb.append(
                    LanguagePrefs.getInstance().getPreferences()
                        ?.getString("PREFERENCES_INTEREST", null)
                )
            }
            // The voice id starts at a fixed default and is replaced by the saved PREFERENCES_TONE
            // value when there is one.
            var chatVoiceId: String = "aura-asteria-en"
            if (LanguagePrefs.getInstance().getPreferences()
                    ?.getString("PREFERENCES_TONE", null) != null
            ) {
                chatVoiceId =
                    LanguagePrefs.getInstance().getPreferences()?.getString("PREFERENCES_TONE", null)!!
            }
            if (bot != null && bot!!.prompt != null && !bot!!.prompt!!.isEmpty()) {
                str = bot!!.prompt
            }
            // bot must be non-null here; the !! throws otherwise.
            var id = bot!!.id
            // The bot's emotion is sent only when its ttsModel is "5"; for any other model that
            // argument is null.
            val res: VoiceAppSdk.BotApiResponse? = voiceAppSdk.callStartTranscriptBotApi(
                chatVoiceId, id, if (bot?.ttsModel == "5") bot?.emotion else null,
                bot?.ttsModel, bot?.ttsService
            )
            // The user may press back while callStartTranscriptBotApi is suspended. The result is then
            // dropped and the view reset, so no room is joined.
            if (connectCancelled) {
                resetConnectingView(this@ChatActivity)
                return@launch
            }
            // On success the room url and token are kept; the token is what the language switch in
            // initView later sends.
            if (res != null) {
                this@ChatActivity.roomUrl = res.url
                roomToken = res.token
                Log.d(tag, "Room URL: " + this@ChatActivity.roomUrl)
                // The callback gets this activity and a fresh empty Ref.ObjectRef; a response with
                // a null url joins nothing and leaves the connecting view shown.
                val ref = Ref.ObjectRef<String?>()
                val url = this@ChatActivity.roomUrl
                if (url != null) {
                    val callback = ChatActivityCallback(this@ChatActivity, ref)
                    voiceAppSdk.joinRoom(this@ChatActivity, url, callback)
                }
            } else {
                // The failure time is reported in whole seconds by integer division, for example
                // 4700 ms becomes 4.
                EventTracker.getInstance().track(
                    "ChatConnectFailureAPITime", JSONObject().put(
                        "duration",
                        (System.currentTimeMillis() - connectStartTime) / 1000
                    )
                )
                EventTracker.getInstance().track(
                    "ChatConnectFailReasons", JSONObject().put(
                        "cause",
                        "network_Issue"
                    )
                )
                // The view goes back to idle before ConnectFailedActivity opens, so returning here
                // shows the start layout.
                binding.recordLayout.visibility = View.VISIBLE
                binding.chatContainer.visibility = View.GONE
                startActivity(Intent(this@ChatActivity, ConnectFailedActivity::class.java))
                Log.e(tag, "Failed to start bot")
            }
        }
    }

    fun stopChat(skipAd: Boolean) {
        // Does nothing once the activity is finishing or destroyed, so a late timer tick or event
        // cannot touch the views.
        if (isFinishing || isDestroyed) {
            return
        }
        if (!skipAd) maybeShowAd()
        Analytics.logEvent("ClickStopChatButton")
        // Duration is reported in minutes rounded up: 61 s gives ceil(1.0167) = 2.0, and 0 s gives
        // 0.0.
        EventTracker.getInstance().track(
            "ChatRoomDuration", JSONObject().put(
                "duration",
                ceil(chatSeconds.toDouble() / 60.0)
            )
        )
        // The final duration is saved before chatSeconds is reset below; swapping the order would
        // store 0.
        history?.setDuration(chatSeconds.toLong())
        history?.let {
            MyApp.instance!!.database.userDao().update(it)
        }
        val callClient = voiceAppSdk.callClient
        callClient?.leave()
        binding.inputLayout.visibility = View.GONE
        binding.attachButton.visibility = View.GONE
        binding.recordLayout.visibility = View.VISIBLE
        stopOngoingChat()
        chatSeconds = 0
        roomUrl = null
        roomToken = null
        messages.clear()
        messageAdapter.notifyDataSetChanged()
    }

    /**
     * The dialog gets an AdQueueHolder with both pending flags set and no extra, set up the same
     * way as the microphone dialog.
     */
    fun showFreeExpiredPopup() {
        val config =
            AdQueueHolder()
        config.pendingB = true
        config.pendingA = true
        config.extra = null
        val freeTimeDialog =
            FreeTimeDialog(
                this,
                FreeExpiredPopupListener())
        freeTimeDialog.config = config
        freeTimeDialog.show()
    }
    /**
     * A GROUP_B rewarded ad is shown only for non-VIP users past the remote minute threshold, and
     * only if one is already loaded; otherwise this returns and the caller carries on.
     */
    fun maybeShowAd() {
        if ((getSharedPreferences("VIP", 0).getBoolean("vip", false))) {
                return
        }
        val minutes = ((System.currentTimeMillis() - getSharedPreferences("time", 0).getLong("first_time", 0)) / 1000) / 60
        RemoteConfig.getInstance()
        if (minutes < RemoteConfig.getInstance().remoteConfig.getFloat("AdManager_MainFuncEntrance_StartShowAd_Mins", -1.0f)) {
            return
        }
        // The listener is installed before the show call; AdClosedListener clears the shared slot
        // again when the ad closes, so the next call installs a fresh one.
        CenterManager.getInstance().rewardIndependListener = AdClosedListener()
        if (CenterManager.getInstance().isRewardedIndependAvailable(AdRewardedType.GROUP_B.getType())) {
            // The show call is delayed by 100 ms through a Handler on the calling thread's looper.
            Handler().postDelayed(
                { CenterManager.getInstance().showRewardedIndependAd(AdRewardedType.GROUP_B.getType()) }, 100
            )
        }
    }
    /**
     * Stops media playback, the foreground service and the timer, in that order; does nothing once
     * the activity is finishing or destroyed.
     */
    fun stopOngoingChat() {
        if (!isFinishing && !isDestroyed) {
            if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                mediaPlayer!!.stop()
            }
            stopService(Intent(this@ChatActivity, ForegroundService::class.java))
            isTimerRunning = false
            handler.removeCallbacks(timerRunnable)
        }
    }

    /**
     * Empty marker event; posting one to EventBus triggers onMessageEvent.
     */
    class MessageEvent

    class FreeExpiredPopupListener : FreeTimeDialog.FreeTimeCallback {

    }

    class AdClosedListener : CenterManager.RewardIndependListener {
        override fun onAdClosed() {
            CenterManager.getInstance().rewardIndependListener = null
        }
    }

    companion object {
        /**
         * Takes the activity as a parameter so code outside it, such as the coroutine in
         * startConnecting, can undo a connect attempt: it drops the room url and token and brings
         * back the idle layout unless the activity is already finishing.
         */
        fun resetConnectingView(activity: ChatActivity) {
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            activity.roomUrl = null
            activity.roomToken = null
            activity.binding.chatContainer.visibility = View.GONE
            activity.binding.recordLayout.visibility = View.VISIBLE
        }
    }
}
