/*
 * Launches the app end to end under Robolectric, for someone to read the printed output rather
 * than for an assertion. It serves the default data from a local VoiceBotBackend and starts
 * whatever activity the manifest names as the launcher. It then waits for that activity to start
 * the next screen and prints the main screen's tabs with each tab's characters.
 */
package com.vk.aivoicechat

import android.app.Activity
import android.os.Looper
import backend.VoiceBotBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Starts the app as a user does, with Robolectric as the host: the backend stand-in, then the manifest's launcher
 * activity under the real MyApp, the splash until it opens the main screen, and prints what the main screen shows.
 * Not part of the test run (surefire's default names do not match): mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val backend = VoiceBotBackend.start(0, VoiceBotBackend.DEFAULT_DATA)
        // The backend's address goes into the voicebot.baseUrl property before any activity is
        // built.
        System.setProperty("voicebot.baseUrl", backend.baseUrl())
        try {
            val app = RuntimeEnvironment.getApplication()
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
            println("Started ${app.javaClass.simpleName}, launcher ${splash.javaClass.simpleName}")
            // The loop polls in 100 ms steps of looper time, at most 150 times, about 15 s in all,
            // and takes the first intent the splash starts. firstNotNullOf throws if none ever
            // arrives.
            val next = (1..150).firstNotNullOf {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                shadowOf(splash).nextStartedActivity
            }
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            idleUntil { main.binding.appBarMain.botRecyclerView.adapter != null }
            println("Main screen, category tabs: ${main.tabs().joinToString(" | ")}")
            val tabs = rows(main.binding.appBarMain.categoryRecyclerView)
            for (tab in tabs) {
                // Each click selects that tab's category, so currentCategory and the grid's rows
                // then belong to it.
                tab.performClick()
                println("  ${main.currentCategory!!.name}: ${main.characters().joinToString(", ")}")
            }
        } finally {
            // The finally block stops the backend even when a step above throws.
            backend.stop()
        }
    }
}
