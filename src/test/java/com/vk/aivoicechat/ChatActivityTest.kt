/*
 * Drives the chat screen end to end under Robolectric against a fake voice-bot backend that is
 * started fresh for each test. The backend's base URL reaches the app through a system property.
 * Each test builds ChatActivity with a character extra, taps the start view to connect, then polls
 * with waitUntil, because the backend and the call engine deliver their events on other threads.
 * The tests cover the transcript, the timer and its saved history row, mute, cancelling
 * mid-connect, closing the screen, backend failure, language change, reporting, running out of
 * free time, permission prompts and VIP gating. setUp must run before any activity is built, and
 * tearDown clears the property again.
 */
package com.vk.aivoicechat

import android.Manifest
import android.app.Notification
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ChoiceDialog
import app.dialog.FreeTimeDialog
import app.dialog.GenderDialog
import app.settings.LanguagePrefs
import backend.VoiceBotBackend
import co.torvavel.model.CallState
import com.vk.aivoicechat.data.Bot
import com.vk.aivoicechat.data.History
import com.vk.aivoicechat.service.ForegroundService
import com.vk.aivoicechat.vip.UpgradeActivity
import java.time.Duration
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import popup.PopupHostDialog

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {
    /**
     * Started on a free port in setUp and stopped in tearDown; tests also use it to push bot
     * speech and images into the room named by the activity's roomToken.
     */
    private lateinit var backend: VoiceBotBackend
    private val app = RuntimeEnvironment.getApplication() as MyApp
    /**
     * The default character; assertions rely on its name and description, and the VIP test copies
     * it with isVip = 1.
     */
    private val bot = Bot(101, "Mira", "A cheerful florist.", "", "", "You are Mira.", "", 11, 0, "1", "tts", "", "aura-luna-en")

    @Before
    fun setUp() {
        // Port 0 lets the backend pick a free port, so baseUrl() is only known after start and
        // must be set as the property before any activity reads it.
        backend = VoiceBotBackend.start(0, VoiceBotBackend.DEFAULT_DATA)
        System.setProperty("voicebot.baseUrl", backend.baseUrl())
        // Granting both permissions up front lets a start tap connect without the permission
        // popup; the permissions test denies them again.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        // the characters' background sounds, for the host's media player
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("voicebot.baseUrl")
    }

    /**
     * setup() runs create, start and resume; tests that drive the lifecycle by hand keep the
     * returned controller instead of calling open.
     */
    private fun screen(character: Bot = bot) =
        Robolectric.buildActivity(ChatActivity::class.java, Intent(app, ChatActivity::class.java).putExtra("bot", character).putExtra("hex", "#FF3C4F8A")).setup()

    private fun open(character: Bot = bot): ChatActivity = screen(character).get()

    /** Idles the main looper until the condition holds (the backend and the call engine run on their own threads). */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        // A ten-second deadline. Each pass sleeps 20 ms so the other threads can progress, then
        // idles the looper so the work they posted runs; once time is up the assert fails with the
        // label.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun connect(activity: ChatActivity) {
        // The input row turning visible is the signal that the connect finished and the chat is
        // open.
        activity.binding.lottieView.performClick()
        waitUntil("the chat to open") { activity.binding.inputLayout.visibility == View.VISIBLE }
    }

    @Test
    fun chatShowsTheBotTranscriptWhileTheTimerCountsAndTheHistoryRowFollows() {
        val activity = open()
        assertEquals("Mira", activity.binding.titleView.text.toString())
        assertEquals("A cheerful florist.", activity.binding.timeText.text.toString())
        connect(activity)
        // Robolectric only records the service start, so the test builds ForegroundService from
        // that intent itself to check the notification text built from roleName.
        val service = shadowOf(app).nextStartedService
        assertEquals(ForegroundService::class.java.name, service.component!!.className)
        assertEquals("Mira", service.getStringExtra("roleName"))
        // startCommand(0, 1) runs onStartCommand with no flags and start id 1, which posts the
        // foreground notification read on the next line.
        val foreground = Robolectric.buildService(ForegroundService::class.java, service).create().startCommand(0, 1).get()
        assertEquals("Chatting with Mira", shadowOf(foreground).lastForegroundNotification.extras.getString(Notification.EXTRA_TEXT))
        // The character's background sound must be playing and looping once the chat opens.
        assertTrue(activity.mediaPlayer!!.isLooping && activity.mediaPlayer!!.isPlaying)

        waitUntil("the greeting") { activity.messages.isNotEmpty() }
        // A chunk pushed by the backend is appended to the existing greeting message rather than
        // added as a new row, which is why the size stays 1 and the content both starts with the
        // greeting and ends with the chunk.
        backend.say(activity.roomToken, " How was your day?")
        waitUntil("the second chunk") { activity.messages[0].content!!.endsWith("How was your day?") }
        assertEquals(1, activity.messages.size)
        assertEquals("assistant", activity.messages[0].from)
        assertTrue(activity.messages[0].content!!.startsWith("Hello, I am Mira."))

        // Advancing looper time by three seconds ticks the per-second timer. The counter text
        // trails chatSeconds by one (chatSeconds 3 shows 00:00:02), while the saved history row
        // already holds the full count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(activity.chatSeconds >= 3)
        assertEquals("00:00:%02d".format(activity.chatSeconds - 1), activity.binding.counterText.text.toString())
        assertEquals(activity.chatSeconds.toLong(), app.database.userDao().getAll().single().duration)

        // The pushed image becomes a second row. The list is laid out by hand so that row's view
        // holder exists, and tapping the image shows the wave container.
        backend.show(activity.roomToken, backend.baseUrl() + "/images/bot-11.png")
        waitUntil("the image row") { activity.messages.size == 2 }
        layOut(activity.binding.historyList)
        activity.binding.historyList.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.message_image).performClick()
        assertEquals(View.VISIBLE, activity.binding.waveContainer.visibility)
    }

    @Test
    fun muteFlipsTheMicrophoneInputThroughTheCallClient() {
        val activity = open()
        connect(activity)
        // The call client exists only after connecting. The camera button toggles the microphone
        // input and swaps its icon between mic-off and mic-on.
        val client = activity.voiceAppSdk.callClient!!
        assertTrue(client.inputs().microphone.isEnabled)
        activity.binding.cameraButton.performClick()
        // The input change is applied asynchronously through the client, so the test waits for it
        // before checking the icon.
        waitUntil("the microphone off") { !client.inputs().microphone.isEnabled }
        assertEquals(R.mipmap.ic_mic_off, shadowOf(activity.binding.cameraButton.drawable).createdFromResId)
        activity.binding.cameraButton.performClick()
        waitUntil("the microphone on") { client.inputs().microphone.isEnabled }
        assertEquals(R.mipmap.ic_mic_on, shadowOf(activity.binding.cameraButton.drawable).createdFromResId)
    }

    @Test
    fun cancelWhileConnectingLeavesTheLateJoinAndResetsTheView() {
        val activity = open()
        activity.binding.lottieView.performClick()
        assertEquals(View.VISIBLE, activity.binding.chatContainer.visibility)
        // one main-thread task at a time, so the cancel lands between the join request and its events
        val looper = shadowOf(Looper.getMainLooper())
        // The loop stops as soon as the client exists; a full idle here could process the join's
        // follow-up events before the cancel tap.
        val end = System.currentTimeMillis() + 10_000
        while (activity.voiceAppSdk.callClient == null) {
            assertTrue(System.currentTimeMillis() < end)
            if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
        }
        // The emoji button cancels the connect; the client that joined late must still reach the
        // left state.
        activity.binding.emojiButton.performClick()
        val client = activity.voiceAppSdk.callClient!!
        waitUntil("the late join left") { client.callState() == CallState.left }
        assertEquals(View.GONE, activity.binding.chatContainer.visibility)
        assertEquals(View.VISIBLE, activity.binding.recordLayout.visibility)
        assertEquals(View.GONE, activity.binding.inputLayout.visibility)
        // A cancelled connect leaves no room token, starts no service and saves no history row.
        assertNull(activity.roomToken)
        assertNull(shadowOf(app).nextStartedService)
        assertTrue(app.database.userDao().getAll().isEmpty())
    }

    @Test
    fun endingAChatSavesTheDurationLeavesTheCallAndStopsServiceAndTimer() {
        val activity = open()
        connect(activity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val seconds = activity.chatSeconds.toLong()
        val client = activity.voiceAppSdk.callClient!!
        // The close button ends the chat. The duration counted so far stays saved, the service is
        // stopped, the background sound pauses, the view resets and the messages are cleared.
        activity.binding.closeButton.performClick()
        waitUntil("the call left") { client.callState() == CallState.left }
        assertEquals(seconds, app.database.userDao().getAll().single().duration)
        assertEquals(ForegroundService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertFalse(activity.mediaPlayer!!.isPlaying)
        assertEquals(View.VISIBLE, activity.binding.recordLayout.visibility)
        assertEquals(View.GONE, activity.binding.inputLayout.visibility)
        assertTrue(activity.messages.isEmpty())
        // Two more seconds after the end must leave chatSeconds at 0 and the saved duration
        // unchanged, which shows the timer really stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(0, activity.chatSeconds)
        assertEquals(seconds, app.database.userDao().getAll().single().duration)
    }

    @Test
    fun closingTheScreenEndsTheTimerAndTheCallAndJoinsNoLateRoom() {
        // closed during a chat (a rotation, a system finish)
        var closing = screen()
        var activity = closing.get()
        connect(activity)
        val client = activity.voiceAppSdk.callClient!!
        // Pausing, stopping and destroying by hand stands in for the screen going away. The
        // duration read right after must stay saved unchanged while three more seconds pass, and
        // the call must still be left.
        closing.pause().stop().destroy()
        val seconds = activity.chatSeconds.toLong()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(seconds, app.database.userDao().getAll().single().duration)
        waitUntil("the call left") { client.callState() == CallState.left }

        // closed while the backend starts the bot
        closing = screen()
        activity = closing.get()
        activity.binding.lottieView.performClick()
        closing.pause().stop().destroy()
        // Runs about 1.5 s (75 × 20 ms) with no condition to wait on, then checks that no call
        // client was created for the destroyed screen.
        repeat(75) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertNull(activity.voiceAppSdk.callClient)
    }

    @Test
    fun backendFailureOpensConnectFailedActivity() {
        // With the backend stopped first, the connect request fails.
        backend.stop()
        val activity = open()
        activity.binding.lottieView.performClick()
        // Peeking leaves the intent queued, so the next line can still take it.
        waitUntil("the failure screen") { shadowOf(activity).peekNextStartedActivity() != null }
        val failed = shadowOf(activity).nextStartedActivity
        assertEquals(ConnectFailedActivity::class.java.name, failed.component!!.className)
        assertEquals(View.VISIBLE, activity.binding.recordLayout.visibility)
        assertEquals(View.GONE, activity.binding.chatContainer.visibility)
        // The failure screen is built from the recorded intent; its close button finishes it.
        val screen = Robolectric.buildActivity(ConnectFailedActivity::class.java, failed).setup().get()
        screen.findViewById<View>(R.id.close_button).performClick()
        assertTrue(screen.isFinishing)
    }

    /** The main screen with its grid loaded from the backend (characters, categories and languages). */
    private fun openMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits for both the grid rows and the app's language list, since both are loaded from the
        // backend off the main thread.
        waitUntil("the character grid") { (main.binding.appBarMain.botRecyclerView.adapter?.itemCount ?: 0) > 0 && app.languages.isNotEmpty() }
        return main
    }

    /** The text of the latest toast (the app's toasts carry it in their own view). */
    private fun latestToast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString()

    /**
     * Measures and lays out the list at a fixed 1080×1920 so its rows get view holders; without
     * this, findViewHolderForAdapterPosition returns null and the !! callers fail.
     */
    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    @Test
    fun languageChangeReachesTheLiveSessionAndTheMainScreenLabel() {
        val main = openMain()
        val activity = open()
        connect(activity)
        waitUntil("the greeting") { activity.messages.isNotEmpty() }
        // The status text opens the language list. The French row's adapter position is taken from
        // its index in app.languages.
        activity.binding.statusText.performClick()
        assertEquals(View.VISIBLE, activity.binding.messageList.visibility)
        val french = app.languages.indexOfFirst { it.code == "fr" }
        layOut(activity.binding.messageList)
        activity.binding.messageList.findViewHolderForAdapterPosition(french)!!.itemView.performClick()
        // One tap saves the language, relabels the status text, hides the list and updates the
        // already open main screen's label. The bot then answers that it goes on in the new
        // language.
        assertEquals("fr", LanguagePrefs.getInstance().language)
        assertEquals(app.languages[french].name, activity.binding.statusText.text.toString())
        assertEquals(View.GONE, activity.binding.messageList.visibility)
        assertEquals("fr", main.binding.languageText.text.toString())
        waitUntil("the bot to switch") { activity.messages.last().content!!.endsWith("Let's go on in French.") }
    }

    @Test
    fun reportFlagsTheCharacterEndsTheChatAndDropsItFromTheMainGrid() {
        val main = openMain()
        val grid = main.binding.appBarMain.botRecyclerView
        // Only characters of the current category are in the grid. The first non-VIP one is picked
        // so the tap opens a chat rather than the upgrade screen.
        val shown = main.bots!!.filter { it.botCategoryId == main.currentCategory!!.id }
        val position = shown.indexOfFirst { it.isVip == 0 }
        layOut(grid)
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        var intent = shadowOf(main).nextStartedActivity
        // The tap may start other activities first, so intents are drained until the chat one
        // comes up.
        while (intent.component!!.className != ChatActivity::class.java.name) intent = shadowOf(main).nextStartedActivity
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        val botId = activity.bot!!.id
        connect(activity)
        val client = activity.voiceAppSdk.callClient!!

        // The attach button opens a GenderDialog whose buttons drive the report.
        activity.binding.attachButton.performClick()
        val dialog = ShadowDialog.getLatestDialog() as GenderDialog
        // Flagging before popupButton is tapped only shows a prompt toast and keeps the dialog
        // open. After it, flagging saves the bot id in bot_flagged, finishes the chat, leaves the
        // call and drops the bot from the main grid, one row fewer.
        dialog.flagButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.msg_select_report), latestToast())
        assertTrue(dialog.isShowing)
        dialog.popupButton.performClick()
        dialog.flagButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.msg_bot_flagged), latestToast())
        assertTrue(app.getSharedPreferences("bot_flagged", 0).getBoolean(botId.toString(), false))
        assertTrue(activity.isFinishing)
        waitUntil("the call left") { client.callState() == CallState.left }
        assertEquals(shown.size - 1, grid.adapter!!.itemCount)
        assertTrue(main.bots!!.none { it.id == botId })
    }

    @Test
    fun freeTimeRunningOutEndsTheChatAndShowsTheFreeTimePopup() {
        val limit = MyApp.getRemainingTime()
        // A history row of limit - 2 seconds leaves about two seconds of free time, so the two
        // seconds of chat that follow use it up. The call is then left and the remaining time
        // reads 0.
        app.database.userDao().insertAll(History(1L, System.currentTimeMillis(), limit - 2))
        val activity = open()
        connect(activity)
        val client = activity.voiceAppSdk.callClient!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitUntil("the call left") { client.callState() == CallState.left }
        assertEquals(View.VISIBLE, activity.binding.recordLayout.visibility)
        val popup = (ShadowDialog.getLatestDialog() as PopupHostDialog).contentView as FreeTimeDialog
        assertEquals(app.getString(R.string.free_time_text, 15), popup.findViewById<TextView>(R.id.upgradeText).text.toString())
        assertEquals(0L, MyApp.getRemainingTime())

        // with no time left, start shows the popup again and does not connect
        popup.findViewById<View>(R.id.upgradeButton).performClick()
        // The popup's upgrade button opens UpgradeActivity tagged with the freeTime source.
        val upgrade = shadowOf(activity).nextStartedActivity
        assertEquals(UpgradeActivity::class.java.name, upgrade.component!!.className)
        assertEquals("freeTime", upgrade.getStringExtra("source"))
        // With no time left, a start tap shows the free-time popup again and never opens the chat
        // container.
        activity.binding.lottieView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue((ShadowDialog.getLatestDialog() as PopupHostDialog).contentView is FreeTimeDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(View.GONE, activity.binding.chatContainer.visibility)
    }

    @Test
    fun withoutPermissionsThePopupAsksForTheMicrophoneThenNotificationsAndTheChatConnects() {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        val activity = open()
        activity.binding.lottieView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val popup = (ShadowDialog.getLatestDialog() as PopupHostDialog).contentView as ChoiceDialog
        // The popup's button requests the microphone alone. Robolectric does not answer permission
        // requests, so the test delivers each result by calling onRequestPermissionsResult itself.
        popup.findViewById<View>(R.id.upgradeButton).performClick()
        val audio = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), audio.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        activity.onRequestPermissionsResult(audio.requestCode, audio.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // the notification request follows; a refusal still connects
        val notifications = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), notifications.requestedPermissions.toList())
        activity.onRequestPermissionsResult(notifications.requestCode, notifications.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        waitUntil("the chat to open") { activity.binding.inputLayout.visibility == View.VISIBLE }
    }

    @Test
    fun vipOnlyCharacterSendsUsersWithoutVipToTheUpgradeScreen() {
        // A VIP-only character sends a user without VIP straight to the upgrade screen and never
        // opens the chat container.
        val activity = open(bot.copy(isVip = 1))
        activity.binding.lottieView.performClick()
        assertEquals(UpgradeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(View.GONE, activity.binding.chatContainer.visibility)
    }
}
