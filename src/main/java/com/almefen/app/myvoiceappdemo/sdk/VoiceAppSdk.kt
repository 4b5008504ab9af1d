/*
 * Talks to the voice-bot backend and sets up the call client. callStartTranscriptBotApi POSTs a
 * bot configuration built from its arguments and stored preferences. It saves any conversationId
 * the server returns, so the next start for the same bot_id sends it back, and maps the reply into
 * BotApiResponse. changeLanguage PUTs to the same endpoint with only an id and a language. Both
 * requests run the blocking call on Dispatchers.IO and return null on a non-success status or an
 * IOException. joinRoom creates a CallClient for a room URL and attaches a CallEventForwarder so
 * that call events reach the chat callback.
 */
package com.almefen.app.myvoiceappdemo.sdk

import ad.center.SdkCallbackAdapter
import app.settings.AuthTokenProvider
import app.settings.LanguagePrefs
import co.torvavel.CallClient
import co.torvavel.model.CallState
import co.torvavel.model.livestream.LiveStreamStatus
import com.vk.aivoicechat.ChatActivity
import com.vk.aivoicechat.ChatActivityCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.IOException
import java.util.Locale

class VoiceAppSdk {
    /**
     * Both requests share this one client, so they reuse its connection pool.
     */
    val httpClient = OkHttpClient()

    /**
     * Field names match the JSON keys of the start-bot reply, and config holds the raw values of
     * the nested config object.
     */
    data class BotApiResponse(
        val api_created: Boolean,
        val config: Map<String, Any>,
        val created_at: String,
        val id: String,
        val name: String,
        val privacy: String,
        val token: String,
        val url: String
    )

    /**
     * CallEventForwarder delivers transcript text through onMessageChunk and image URLs through
     * addMessage.
     */
    interface CallEventListener {
        fun onMessageChunk(source: String?, text: String)
        fun onCallStateUpdated(state: CallState)
        fun onError(message: String)
        fun onLiveStreamStarted(status: LiveStreamStatus)
        fun addMessage(source: String?, text: String)
    }

    suspend fun callStartTranscriptBotApi(voice: String, bot_id: Int, emotion:String?, model:String?, service:String?): BotApiResponse? {
        val url = "${SdkConfig.BASE_URL}/api/start_multilang_bot"
        val mediaType = "application/json; charset=utf-8".toMediaType()

        // Build payload
        val payload = JSONObject().apply {
            put("llm", "deepseek/deepseek-chat")
            // Only bot_id 0 gets this built-in prompt. Other ids send no prompt.
            if(bot_id == 0){
                put("prompt", "You are a helpful assistant. \nYour Skill: 1. You can generate image by output this like < prompt >, then the image will be generated as instructed by the prompt.")
            }
            put("voice", voice)
            // A saved app language takes priority. With none saved, the device locale's language
            // code, such as "en", is sent.
            put("language", if (LanguagePrefs.getInstance().getLanguage() == null) Locale.getDefault().language else LanguagePrefs.getInstance().getLanguage())
            put("asr_model", "nova-2")
            put("vad_confidence", 0.85f)
            put("vad_start_secs", 0.2f)
            put("vad_stop_secs", 0.2f)
            put("vad_min_volume", 0.8f)
            put("bot_id", bot_id)
            val sharedPreferences = LanguagePrefs.getInstance().preferences
            // The key is per bot: bot_id 7 gives CONVERSATION_ID_7. The success path uses the same
            // format when it saves the id.
            val key = String.format(Locale.getDefault(), "CONVERSATION_ID_%d", bot_id)
            val conversationId = sharedPreferences?.getString(key, null)
            // params_3 is always sent, but it is an empty object when this bot has no stored
            // conversation id.
            put("params_3", JSONObject().apply {
                if (!conversationId.isNullOrEmpty()) {
                    put("conversationId", conversationId)
                }
            })
            put("params_4", JSONObject().apply {
                val sharedPreferences = LanguagePrefs.getInstance().preferences
                // The speech rate falls back to 1 when it is unset or when the preferences are
                // unavailable.
                val speed = sharedPreferences?.getFloat("PREFERENCES_SPEECH_RATE", 1f) ?: 1f
                put("speed_ratio",  speed)
                // Optional voice settings are added only when non-empty.
                if(!service.isNullOrEmpty())
                    put("service", service)
                if(!model.isNullOrEmpty())
                    put("model",  model)
                if(!emotion.isNullOrEmpty())
                    put("emotion",  emotion)
            })
        }

        val requestBody = payload.toString().toRequestBody(mediaType)

        val request = Request.Builder()
            .url(url)
            .method("POST", requestBody)
            .header("session", "YOUR_SESSION_TOKEN")
            .header("Authorization", AuthTokenProvider.createAuthHeader())
            .build()

        // execute() blocks, so the call runs on the IO dispatcher instead of the caller's.
        return withContext(Dispatchers.IO) {
            try {
                val response = httpClient.newCall(request).execute()
                if (response.isSuccessful) {
                    // A null body becomes "{}". A missing required key then throws JSONException,
                    // which reaches the caller because only IOException is caught.
                    val body = response.body?.string() ?: "{}"
                    val json = JSONObject(body)
                    if (json.has("conversationId")) {
                        val conversationId = json.getString("conversationId")
                        // An empty id is not saved, so any id stored earlier is kept.
                        if (conversationId.isNotEmpty()) {
                            val sharedPreferences = LanguagePrefs.getInstance().preferences
                            sharedPreferences?.edit()?.putString(
                                String.format(
                                    Locale.getDefault(),
                                    "CONVERSATION_ID_%d",
                                    bot_id
                                ), conversationId
                            )?.apply()
                        }
                    }
                    BotApiResponse(
                        api_created = json.getBoolean("api_created"),
                        config = json.getJSONObject("config").let { configJson ->
                            configJson.keys().asSequence().associateWith { key -> configJson.get(key) }
                        },
                        created_at = json.getString("created_at"),
                        id = json.getString("id"),
                        name = json.getString("name"),
                        privacy = json.getString("privacy"),
                        token = json.getString("token"),
                        url = json.getString("url")
                    )
                } else {
                    // The failed response is closed, and the caller sees only null.
                    response.close()
                    null
                }
            } catch (e: IOException) {
                null
            }
        }
    }

    suspend fun changeLanguage(id:String, languageCode: String): BotApiResponse? {
        val url = "${SdkConfig.BASE_URL}/api/start_multilang_bot"
        val mediaType = "application/json; charset=utf-8".toMediaType()

        // Build payload
        val payload = JSONObject().apply {
            put("id", id)
            put("language", languageCode)
        }

        val requestBody = payload.toString().toRequestBody(mediaType)

        val request = Request.Builder()
            .url(url)
            .method("PUT", requestBody)
            .header("session", "YOUR_SESSION_TOKEN")
            .header("Authorization", AuthTokenProvider.createAuthHeader())
            .build()

        return withContext(Dispatchers.IO) {
            try {
                val response = httpClient.newCall(request).execute()
                if (response.isSuccessful) {
                    val body = response.body?.string() ?: "{}"
                    val json = JSONObject(body)

                    // The opt getters turn missing fields into false or empty strings instead of
                    // throwing, and config is left empty.
                    BotApiResponse(
                        api_created = json.optBoolean("api_created"),
                        config = emptyMap(),
                        created_at = json.optString("created_at"),
                        id = json.optString("id"),
                        name = json.optString("name"),
                        privacy = json.optString("privacy"),
                        token = json.optString("token"),
                        url = json.optString("url")
                    )
                } else {
                    response.close()
                    null
                }
            } catch (e: IOException) {
                null
            }
        }
    }


    /**
     * This is null until the first joinRoom and is replaced on each call.
     */
    var callClient: CallClient? = null

    fun joinRoom(activity: ChatActivity, roomUrl: String, callback: ChatActivityCallback) {
        // A client that is still joined leaves first. A client in any other state is simply
        // dropped when the reference is replaced.
        if(callClient != null && callClient!!.callState() == CallState.joined) {
            callClient?.leave()
        }
        callClient = CallClient(activity)
        // The adapter receives this SDK instance, and the event forwarder is added only after join
        // has been called.
        callClient?.join(roomUrl, null, null, SdkCallbackAdapter(this))
        callClient?.addListener(CallEventForwarder(this, callback))
    }
}
