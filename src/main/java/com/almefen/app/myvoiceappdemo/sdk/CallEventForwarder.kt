/*
 * Bridges call-client events to the chat screen. It implements CallClientListener, and each
 * callback it overrides passes its event to a VoiceAppSdk.CallEventListener, which is the
 * ChatActivityCallback given to the constructor. App messages arrive as JSON text. They are parsed
 * once, routed by their "type" field to a streaming text chunk or an image entry, and logged and
 * dropped if parsing fails. A participant leaving becomes a fixed system chunk rather than being
 * forwarded as is.
 */
package com.almefen.app.myvoiceappdemo.sdk

import android.util.Log
import co.torvavel.CallClientListener
import co.torvavel.model.CallState
import co.torvavel.model.Participant
import co.torvavel.model.ParticipantId
import co.torvavel.model.ParticipantLeftReason
import co.torvavel.model.livestream.LiveStreamStatus
import com.vk.aivoicechat.ChatActivityCallback
import org.json.JSONException
import org.json.JSONObject

class CallEventForwarder(private val sdk: VoiceAppSdk, chatCallback: ChatActivityCallback) :
    CallClientListener {

    /**
     * This assignment compiles only because ChatActivityCallback is a CallEventListener, and every
     * forwarded event goes through this field.
     */
    private val listener: VoiceAppSdk.CallEventListener = chatCallback

    override fun onAppMessage(message: String, from: ParticipantId) {
        Log.i("VoiceAppSdk", "Received message: $message from: $from")

        val json: JSONObject
        val type: Any?
        try {
            json = JSONObject(message)
            // opt gives null for an absent key, so a message with no "type" is handled as a
            // transcript below.
            type = json.opt("type")
        } catch (e: JSONException) {
            Log.e("VoiceAppSdk", "Failed to parse transcript message: " + message, e)
            return
        }

        try {
            if (type == null || type == "transcript") {
                val source = json.getString("source")
                // A chunk without "text" is sent as an empty string, while a missing "source"
                // throws and is logged by the catch below.
                val text = if (json.has("text")) json.getString("text") else ""
                listener.onMessageChunk(source, text)
            } else if (type == "image") {
                val source = json.getString("source")
                val image = json.getString("url")
                listener.addMessage(source, image)
            } else if ("TransportSpeakStart" == type) {
            } else if ("TransportLLMStart" == type) {
            } else if ("TransportSpeakError" == type) {
            } else "TransportLLMError" == type
        } catch (e: JSONException) {
            Log.e("VoiceAppSdk", "Failed to parse transcript message: " + message, e)
        }
    }

    override fun onCallStateUpdated(state: CallState) {
        listener.onCallStateUpdated(state)
    }

    override fun onError(message: String) {
        listener.onError(message)
    }

    override fun onParticipantLeft(participant: Participant, reason: ParticipantLeftReason) {
        listener.onMessageChunk("system", "The other user exits the chat room and the conversation ends")
    }

    override fun onLiveStreamStarted(status: LiveStreamStatus) {
        listener.onLiveStreamStarted(status)
    }
}
