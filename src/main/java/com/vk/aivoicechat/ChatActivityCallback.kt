/*
 * Handles voice-call SDK events for ChatActivity. Streamed text is merged into the activity's
 * message list. Call-state changes drive the connecting screen, the background sound, the
 * foreground service and the timer, and errors are reported to EventTracker. Most handlers first
 * check connectCancelled, isFinishing and isDestroyed. Events that arrive after the user backed
 * out or the screen closed either tear the call down or are ignored. lastSpeaker is a shared
 * reference cell, so the role written here is visible to whoever created the callback.
 */
package com.vk.aivoicechat

import analytics.Analytics
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.view.View
import co.torvavel.model.CallState
import co.torvavel.model.livestream.LiveStreamStatus
import com.vk.aivoicechat.data.Chat
import com.vk.aivoicechat.data.History
import com.vk.aivoicechat.service.ForegroundService
import com.almefen.app.myvoiceappdemo.sdk.VoiceAppSdk
import java.io.IOException
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import tracker.EventTracker

class ChatActivityCallback(val activity: ChatActivity, val lastSpeaker: Ref.ObjectRef<String?>) : VoiceAppSdk.CallEventListener {
    override fun onMessageChunk(role: String?, text: String) {
        // Chunks that arrive after cancellation or while the activity is closing are dropped, so
        // neither the list nor the views are touched.
        if (!activity.connectCancelled && !activity.isFinishing && !activity.isDestroyed) {
            if (activity.messages.isEmpty()) {
                activity.messages.add(Chat(role, text, System.currentTimeMillis(), ""))
            } else {
                val lastMessage = activity.messages.last()
                // Consecutive chunks from the same role grow one bubble, and a change of role
                // starts a new one. Example: ("bot","Hi"), ("bot"," there"), ("user","Ok") gives
                // two entries, "Hi there" and "Ok".
                if (lastMessage.from == role) {
                    lastMessage.content += text
                } else {
                    activity.messages.add(Chat(role, text, System.currentTimeMillis(), ""))
                }
            }
            // The whole list is rebound because the last item may have changed in place rather
            // than been appended; the view then scrolls to the newest row.
            activity.messageAdapter.notifyDataSetChanged()
            activity.binding.historyList.scrollToPosition(activity.messageAdapter.chatList.size - 1)
            if (lastSpeaker.element != role) {
                lastSpeaker.element = role
            }
        }
    }

    /**
     * Appends an entry whose visible content is empty and whose fourth field holds the text;
     * unlike onMessageChunk, it has no lifecycle guard and does not scroll.
     */
    override fun addMessage(role: String?, text: String) {
        activity.messages.add(Chat(role, "", System.currentTimeMillis(), text))
        activity.messageAdapter.notifyDataSetChanged()
    }

    override fun onCallStateUpdated(state: CallState) {
        // If the user cancelled while connecting, a late joining or joined state still arrives, so
        // the view is reset and the call is left rather than staying connected.
        if (activity.connectCancelled) {
            if (state === CallState.joined ||  state === CallState.joining) {
                ChatActivity.resetConnectingView(activity)
                activity.voiceAppSdk.callClient?.leave()
            }
        } else if (state === CallState.joined) {
            // Connect time is logged in whole seconds by integer division; for example, 3,700 ms
            // after connectStartTime is logged as 3.
            EventTracker.getInstance().track("ChatConnectSuccessAPITime", JSONObject().put("duration", (System.currentTimeMillis() - activity.connectStartTime) / 1000))
            if (!activity.isFinishing && !activity.isDestroyed) {
                // Background sound plays only when the bot has a non-empty sound source. Volume is
                // 5% on both channels, and preparation is asynchronous so this callback does not
                // block.
                if (activity.bot?.sound != null && (activity.bot?.sound?.isNotEmpty() ?: false)) {
                    val mediaPlayer = MediaPlayer()
                    mediaPlayer.setVolume(0.05f, 0.05f)
                    mediaPlayer.setAudioAttributes(AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build())
                    try {
                        mediaPlayer.setDataSource(activity.bot?.sound)
                        mediaPlayer.prepareAsync()
                    } catch (e2: IOException) {
                        e2.printStackTrace()
                    }
                    mediaPlayer.setOnPreparedListener(LoopOnPreparedListener(mediaPlayer))
                    mediaPlayer.setOnErrorListener(PlayerErrorListener())
                    activity.mediaPlayer = mediaPlayer
                }
                // bot is forced non-null here, so a null bot throws before the service starts.
                val name = activity.bot!!.name
                val serviceIntent = Intent(activity, ForegroundService::class.java)
                serviceIntent.putExtra("roleName", name)
                activity.startForegroundService(serviceIntent)
                // The remaining free time is captured at join, and isTimerRunning is set before
                // the timer runnable is posted to the handler.
                activity.freeTimeLimit = MyApp.getRemainingTime()
                activity.binding.chatContainer.visibility = View.GONE
                activity.binding.inputLayout.visibility = View.VISIBLE
                activity.binding.attachButton.visibility = View.VISIBLE
                Analytics.logEvent("EnterChatRoomPage")
                activity.isTimerRunning = true
                activity.handler.post(activity.timerRunnable)
            }
            // This runs outside the lifecycle guard, so a history row is inserted on every
            // successful join. Start and end are both callStartTime, and the duration, taken right
            // afterwards, comes out as 0 seconds.
            activity.callStartTime = System.currentTimeMillis()
            val duration = (System.currentTimeMillis() - activity.callStartTime) / 1000
            activity.history = History(activity.callStartTime, activity.callStartTime, duration)
            MyApp.instance!!.database.userDao().insertAll(activity.history!!)
        }
    }

    override fun onLiveStreamStarted(status: LiveStreamStatus) {
    }

    override fun onError(message: String) {
        // A pending cancellation is completed the same way as in onCallStateUpdated. Both the
        // failure time in seconds and the message are tracked, and nothing is done once the
        // activity is closing.
        if (!activity.isDestroyed && !activity.isFinishing) {
            if (activity.connectCancelled) {
                ChatActivity.resetConnectingView(activity)
                activity.voiceAppSdk.callClient?.leave()
            }
            EventTracker.getInstance().track("ChatConnectFailureAPITime", JSONObject().put("duration", (System.currentTimeMillis() - activity.connectStartTime) / 1000))
            EventTracker.getInstance().track("ChatConnectFailReasons", (JSONObject().put("cause", message)))
        }
    }
}
