/*
 * Walks the main screen's drawer entries under Robolectric against a fresh fake backend. Each test
 * taps an entry, checks the intent it starts, builds that screen from the intent, then checks its
 * rows, the saved setting and the label the main screen shows. setUp resets
 * LanguagePrefs.preferences, builds MainActivity and waits for the language list, so lists that
 * depend on it are filled. The row helpers look up view holders by position, which the tall screen
 * qualifier makes available for every row.
 */
package com.vk.aivoicechat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.settings.LanguagePrefs
import backend.VoiceBotBackend
import com.vk.aivoicechat.data.History
import com.vk.aivoicechat.vip.UpgradeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import popup.PopupHostDialog
import java.util.Calendar

/** The drawer's settings, pages and history, from the main screen on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp") // a screen tall enough for every row of the lists
class DrawerScreensTest {
    private val app = RuntimeEnvironment.getApplication() as MyApp
    private lateinit var backend: VoiceBotBackend
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        backend = VoiceBotBackend.start(0, VoiceBotBackend.DEFAULT_DATA)
        System.setProperty("voicebot.baseUrl", backend.baseUrl())
        // the settings store of this test's application, not of an earlier test's
        LanguagePrefs.preferences = null
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the main screen's loader thread fills MyApp.languages from the backend
        for (i in 0 until 100) if (app.languages.isEmpty()) Thread.sleep(50)
        idle()
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("voicebot.baseUrl")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps a drawer entry and starts the screen it asks for. */
    private fun <T : Activity> open(entry: Int, screen: Class<T>): T {
        main.findViewById<View>(entry).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        // Idling after setup lets the new screen's posted work fill its lists before the test
        // reads them.
        return Robolectric.buildActivity(screen, intent).setup().get().also { idle() }
    }

    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    private fun RecyclerView.rowText(position: Int, id: Int) = row(position).findViewById<TextView>(id).text.toString()

    /** The positions whose image view shows [checked]. */
    private fun RecyclerView.checked(id: Int, checked: Int) =
        (0 until adapter!!.itemCount).filter { shadowOf(row(it).findViewById<ImageView>(id).drawable).createdFromResId == checked }

    /**
     * Dismissed popups stay in the shown-dialogs record, so only the last one still showing is
     * taken.
     */
    private fun shownPopup() = ShadowDialog.getShownDialogs().filterIsInstance<PopupHostDialog>().last { it.isShowing }

    @Test
    fun speechRatePickedIsSavedItsCheckMovesAndTheMainLabelFollows() {
        val screen = open(R.id.drawer_item_1, SpeechRateActivity::class.java)
        val list = screen.binding.list
        assertEquals(listOf("0.75x", "1.0x", "1.25x", "1.5x", "1.75x", "2.0x", "3.0x"),
            (0 until 7).map { list.rowText(it, R.id.textview_selected_rate) })
        // Before any choice, 1.0x at position 1 is the checked rate.
        assertEquals(listOf(1), list.checked(R.id.imageview_check, R.drawable.ic_check))

        // Picking row 4 saves 1.75 under the speech-rate key, moves the check there and relabels
        // the main screen.
        list.row(4).performClick()
        idle()

        assertEquals(listOf(4), list.checked(R.id.imageview_check, R.drawable.ic_check))
        assertEquals(1.75f, LanguagePrefs.preferences!!.getFloat("PREFERENCES_SPEECH_RATE", 0f))
        assertEquals("1.75x", main.binding.speechRateText.text.toString())
        screen.binding.icon.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun languagePickedIsSavedAndAnnounced() {
        val screen = open(R.id.tv_language, LanguageActivity::class.java)
        val list = screen.binding.list
        val codes = app.languages.map { it.code }
        assertEquals(12, list.adapter!!.itemCount)
        // nothing saved yet: the device language is checked
        assertEquals(listOf(codes.indexOf("en")), list.checked(R.id.language_check, R.mipmap.ic_radio_selected))

        // Row positions follow app.languages, so the code's index picks the French row.
        list.row(codes.indexOf("fr")).performClick()
        idle()

        assertEquals(listOf(codes.indexOf("fr")), list.checked(R.id.language_check, R.mipmap.ic_radio_selected))
        assertEquals("fr", LanguagePrefs.getInstance().language)
        assertEquals("fr", main.binding.languageText.text.toString())
        screen.binding.icon.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun clearingDataEmptiesHistoryAndSettingsAndRestartsAtTheSplash() {
        // Every store the clear must empty is seeded first: history, gender, bot_used, language
        // and speech rate.
        val dao = app.database.userDao()
        dao.insertAll(History(1L, 1_000L, 60L))
        val gender = main.getSharedPreferences("gender", Context.MODE_PRIVATE)
        gender.edit().putInt("selected", 1).apply()
        val used = main.getSharedPreferences("bot_used", Context.MODE_PRIVATE)
        used.edit().putBoolean("101", true).apply()
        LanguagePrefs.getInstance().language = "fr"
        LanguagePrefs.preferences!!.edit().putFloat("PREFERENCES_SPEECH_RATE", 2.0f).apply()

        // Cancel closes the confirm popup and keeps everything
        main.findViewById<View>(R.id.drawer_item_2).performClick()
        idle()
        shownPopup().findViewById<View>(R.id.btnDeny).performClick()
        assertTrue(ShadowDialog.getShownDialogs().none { it is PopupHostDialog && it.isShowing })
        assertEquals(1, dao.getAll().size)

        // After the deny path kept everything, the same entry is opened again and confirmed this
        // time.
        main.findViewById<View>(R.id.drawer_item_2).performClick()
        idle()
        shownPopup().findViewById<View>(R.id.btnGrant).performClick()
        idle()

        assertTrue(dao.getAll().isEmpty())
        // Cleared settings return to their defaults: gender -1, no language, speech rate 1.0.
        assertEquals(-1, gender.getInt("selected", 0))
        assertTrue(used.all.isEmpty())
        assertNull(LanguagePrefs.getInstance().language)
        assertEquals(1.0f, LanguagePrefs.preferences!!.getFloat("PREFERENCES_SPEECH_RATE", 0f))
        // the info popup; its OK restarts the app at the splash
        shownPopup().findViewById<View>(R.id.okButton).performClick()
        val restart = shadowOf(main).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        // CLEAR_TOP is checked with a bitwise and, since the restart intent may carry other flags
        // too.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(main.isFinishing)
    }

    @Test
    fun privacyPageLoadsItsUrlUnderItsTitle() {
        // The privacy entry opens the web page screen with its title and its page URL.
        val page = open(R.id.drawer_item_4, WebViewActivity::class.java)

        assertEquals("Privacy", page.binding.titleText.text.toString())
        assertEquals("https://api.chatapp.example/legal/privacypolicy.html", shadowOf(page.binding.webView).lastLoadedUrl)
        page.binding.backIcon.performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun historyListsPastChatsWithDateAndDuration() {
        val start = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 1, 14, 5, 0) }.timeInMillis
        // Two chats a day apart, with 65 s and 3725 s of talk. 65 shows as 1:05 (minutes:seconds).
        // 3725 passes an hour and shows as 1:02:05 (1 h, 2 min, 5 s). Dates show month/day/year
        // with 24-hour time.
        app.database.userDao().insertAll(History(start, start, 65L), History(start + 86_400_000L, start + 86_400_000L, 3725L))

        val screen = open(R.id.drawer_item_6, ChatHistoryActivity::class.java)
        val list = screen.binding.itemList
        assertEquals(listOf("03/01/2024 14:05", "03/02/2024 14:05"), (0..1).map { list.rowText(it, R.id.date_text) })
        assertEquals(listOf("1:05", "1:02:05"), (0..1).map { list.rowText(it, R.id.duration_text) })

        // The name text opens UpgradeActivity tagged with the history source.
        screen.binding.nameText.performClick()
        val upgrade = shadowOf(screen).nextStartedActivity
        assertEquals(UpgradeActivity::class.java.name, upgrade.component!!.className)
        assertEquals("history", upgrade.getStringExtra("source"))
        screen.binding.icon.performClick()
        assertTrue(screen.isFinishing)
    }
}
