// Stand-in for the call engine (the native call library behind JNI and the media server it talks
// to), which no registry serves. Like the real bridge it takes requests as JSON and answers with
// engine events as JSON text in the formats of co.torvavel.event.DailyEventBase. It carries no media.
// A join opens the room URL the backend returned: the room answers with a stream of event lines (a
// bot joining, its app messages, participants leaving, errors), handed on as they arrive; app
// messages are POSTed to the room, and leave tells the room and closes the stream. Inputs and
// publishing changes are kept and reported; every other request completes without data.
package co.torvavel

import android.util.Log
import co.torvavel.context.CallClientSharedContext
import co.torvavel.model.AvailableDevices
import co.torvavel.model.CallConfiguration
import co.torvavel.model.CallState
import co.torvavel.model.DetailedNetworkStats
import co.torvavel.model.Info
import co.torvavel.model.LatestStats
import co.torvavel.model.NetworkStats
import co.torvavel.model.Participant
import co.torvavel.model.ParticipantId
import co.torvavel.model.ParticipantPermissions
import co.torvavel.model.RecordingMode
import co.torvavel.model.Threshold
import co.torvavel.settings.AudioMediaTrackSettings
import co.torvavel.settings.AudioSendSettings
import co.torvavel.settings.CameraInputSettings
import co.torvavel.settings.CameraPublishingSettings
import co.torvavel.settings.ChannelConfig
import co.torvavel.settings.CodecName
import co.torvavel.settings.FacingMode
import co.torvavel.settings.InputSettings
import co.torvavel.settings.MicrophoneInputSettings
import co.torvavel.settings.MicrophonePublishingSettings
import co.torvavel.settings.PublishingSettings
import co.torvavel.settings.ScreenVideoInputSettings
import co.torvavel.settings.ScreenVideoPublishingSettings
import co.torvavel.settings.VideoEncodingSettings
import co.torvavel.settings.VideoMediaTrackSettings
import co.torvavel.settings.VideoSendSettings
import co.torvavel.settings.VideoSendSettingsMaxQuality
import java.io.IOException
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.thread
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.webrtc.CapturerObserver
import org.webrtc.VideoFrame

private val engineJson = Json { explicitNulls = false }
private val roomHttp = OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build()
private val sessions = ConcurrentHashMap<Long, EngineSession>()
private val handles = AtomicLong()

fun nativeCreate(onEvent: (String) -> Unit): Long {
    val handle = handles.incrementAndGet()
    sessions[handle] = EngineSession(onEvent)
    return handle
}

fun nativeRequest(handle: Long, requestId: Long, action: String, argsJson: String) =
    sessions.getValue(handle).request(requestId, action, engineJson.parseToJsonElement(argsJson).jsonObject)

/** what: inputs, publishing, availableDevices, participants, subscriptionProfiles or networkStats. */
fun nativeGet(handle: Long, what: String): String = sessions.getValue(handle).get(what)

fun nativeDestroy(handle: Long) {
    sessions.remove(handle)?.destroy()
}

fun nativeTriggerOnDeviceChange(handle: Long) {
    sessions[handle]?.devicesChanged()
}

/** The sink of a custom video track: frames go nowhere, as the stand-in sends no media. */
fun nativeCustomVideoObserver(handle: Long, trackId: String): CapturerObserver = object : CapturerObserver {
    override fun onFrameCaptured(frame: VideoFrame) {}

    override fun onCapturerStopped() {
        Log.i("CallEngine", "Custom track $trackId stopped")
    }
}

private fun <T> encode(serializer: KSerializer<T>, value: T): JsonElement = engineJson.encodeToJsonElement(serializer, value)

private val defaultVideoSend = VideoSendSettings(
    maxQuality = VideoSendSettingsMaxQuality.high,
    encodings = mapOf(VideoSendSettingsMaxQuality.high to VideoEncodingSettings(1_000_000, 30f, 1f)),
    preferredCodec = CodecName.vp8,
)

private val defaultInputs = encode(InputSettings.serializer(), InputSettings(
    camera = CameraInputSettings(false, VideoMediaTrackSettings(width = 1280, height = 720, frameRate = 30, facingMode = FacingMode.user, torch = false, zoom = 1.0)),
    microphone = MicrophoneInputSettings(true, AudioMediaTrackSettings()),
    customVideo = emptyMap(),
    customAudio = emptyMap(),
    screenVideo = ScreenVideoInputSettings(false),
))

private val defaultPublishing = encode(PublishingSettings.serializer(), PublishingSettings(
    camera = CameraPublishingSettings(false, defaultVideoSend),
    microphone = MicrophonePublishingSettings(true, AudioSendSettings(ChannelConfig.mono)),
    customVideo = emptyMap(),
    customAudio = emptyMap(),
    screenVideo = ScreenVideoPublishingSettings(false, defaultVideoSend),
))

/**
 * Applies an update in the form UpdateSerializer writes: true/false switch the setting's flag,
 * "fromDefaults" restores the default, an object changes the keys it names.
 */
private fun applyUpdate(current: JsonElement?, update: JsonElement, default: JsonElement?, flag: String): JsonElement = when {
    update is JsonPrimitive && update.isString && update.content == "fromDefaults" -> default ?: JsonNull
    update is JsonPrimitive && update.booleanOrNull != null && current is JsonObject && flag in current ->
        JsonObject(current + (flag to update))
    update is JsonObject && current is JsonObject -> JsonObject(current + update.mapValues { (key, value) ->
        applyUpdate(current[key], value, (default as? JsonObject)?.get(key), flag)
    })
    else -> update
}

private class EngineSession(private val onEvent: (String) -> Unit) {
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "call-engine") }
    private val localId = UUID.randomUUID()
    private var userName: String? = null
    private var room: Room? = null
    private var inputs = defaultInputs
    private var publishing = defaultPublishing

    fun get(what: String): String = executor.submit(Callable {
        // In this stub "networkStats" always returns the same stats (a figure of 100 and threshold
        // good) and "subscriptionProfiles" always returns an empty object, whatever the call does.
        // The real engine measures the connection instead of returning fixed numbers.
        when (what) {
            "inputs" -> inputs
            "publishing" -> publishing
            "availableDevices" -> availableDevices()
            "participants" -> buildJsonObject { put("local", localParticipant()) }
            "subscriptionProfiles" -> JsonObject(emptyMap())
            "networkStats" -> encode(NetworkStats.serializer(), NetworkStats(DetailedNetworkStats(LatestStats()), 100, Threshold.good))
            else -> throw IllegalArgumentException("Unknown engine state $what")
        }.toString()
    }).get()

    /**
     * In this stub "startRecording" and "startLiveStream" only reply with the streamId they were
     * given, or with a fresh random id, and start nothing. The real engine starts the recording or
     * stream on the server. Any other action it does not handle completes without data.
     */
    fun request(id: Long, action: String, args: JsonObject) = executor.execute {
        when (action) {
            "join" -> join(id, args)
            "leave" -> leave(id)
            "updateInputs" -> {
                inputs = applyUpdate(inputs, args.getValue("update"), defaultInputs, "isEnabled")
                emit("inputs-updated") { put("inputs", inputs) }
                complete(id)
            }
            "updatePublishing" -> {
                publishing = applyUpdate(publishing, args.getValue("update"), defaultPublishing, "isPublishing")
                emit("publishing-updated") { put("publishing", publishing) }
                complete(id)
            }
            "setUserName" -> {
                userName = args.getValue("userName").jsonPrimitive.content
                emit("participant-updated") { put("participant", localParticipant()) }
                complete(id)
            }
            "sendAppMessage" -> {
                val current = room
                if (current == null) {
                    complete(id, error = "Not in a call")
                } else {
                    try {
                        current.send("app-message", buildJsonObject {
                            put("from", localId.toString())
                            put("recipient", args.getValue("recipient"))
                            put("msgData", args.getValue("msgData"))
                        })
                        complete(id)
                    } catch (e: IOException) {
                        complete(id, error = "App message not sent: ${e.message}")
                    }
                }
            }
            "callConfigFor" -> complete(id, data = callConfiguration(args.getValue("url").jsonPrimitive.content))
            "startRecording", "startLiveStream" ->
                complete(id, data = args["streamId"]?.takeIf { it != JsonNull } ?: JsonPrimitive(UUID.randomUUID().toString()))
            else -> complete(id)
        }
    }

    fun devicesChanged() = executor.execute {
        emit("available-devices-updated") { put("availableDevices", availableDevices()) }
    }

    fun destroy() {
        executor.execute {
            room?.close(localId)
            room = null
        }
        executor.shutdown()
    }

    private fun join(id: Long, args: JsonObject) {
        (args["clientSettings"] as? JsonObject)?.let { settings ->
            settings["inputs"]?.let { inputs = applyUpdate(inputs, it, defaultInputs, "isEnabled") }
            settings["publishing"]?.let { publishing = applyUpdate(publishing, it, defaultPublishing, "isPublishing") }
        }
        val url = args.getValue("url").jsonPrimitive.content
        setState(CallState.joining, JsonNull)
        val opened = try {
            Room.open(url, localId, userName)
        } catch (e: IOException) {
            val message = "Could not join $url: ${e.message}"
            emit("error") { put("message", message) }
            setState(CallState.left, JsonNull)
            complete(id, error = message)
            return
        }
        room = opened
        setState(CallState.joined, callConfiguration(url))
        complete(id, data = buildJsonObject { putJsonObject("meetingSession") { put("id", opened.meetingSessionId) } })
        opened.readEvents(
            onLine = { line -> executor.execute { if (room === opened) onEvent(line) } },
            onEnd = {
                executor.execute {
                    if (room === opened) {
                        room = null
                        emit("error") { put("message", "The connection to the room was lost") }
                        setState(CallState.left, JsonNull)
                    }
                }
            },
        )
    }

    private fun leave(id: Long) {
        val current = room
        room = null
        if (current != null) {
            setState(CallState.leaving, JsonNull)
            current.close(localId)
            setState(CallState.left, JsonNull)
        }
        complete(id)
    }

    private fun localParticipant(): JsonElement = encode(Participant.serializer(), Participant(
        id = ParticipantId(localId),
        info = Info(isLocal = true, isOwner = false, userName = userName),
    ))

    /**
     * This stub builds the configuration only from the URL's last path segment, the user name and
     * the current input flags. Owner, recording mode, ejection and join permissions are fixed
     * here, while the real engine takes them from the room the server describes.
     */
    private fun callConfiguration(url: String): JsonElement = encode(CallConfiguration.serializer(), CallConfiguration(
        roomName = url.toHttpUrl().pathSegments.last(),
        initialUserName = userName,
        isOwner = false,
        initialCameraEnabled = inputs.jsonObject.getValue("camera").jsonObject.getValue("isEnabled").jsonPrimitive.booleanOrNull == true,
        initialMicrophoneEnabled = inputs.jsonObject.getValue("microphone").jsonObject.getValue("isEnabled").jsonPrimitive.booleanOrNull == true,
        recordingMode = RecordingMode.off,
        ejectAtRoomExpiration = false,
        ejectAtTokenExpiration = false,
        permissionsOnJoin = ParticipantPermissions(hasPresence = true, canSend = emptySet(), canAdmin = emptySet()),
        defaultStreamingEndpoints = emptyList(),
        terseLoggingEnabled = false,
    ))

    private fun availableDevices(): JsonElement {
        val devices = CallClientSharedContext.getWebRTCDevicesManager()?.enumerateDevices().orEmpty()
        fun ofKind(kind: String) = devices.filter { it.kind == kind }
        return encode(AvailableDevices.serializer(), AvailableDevices(
            camera = ofKind("videoinput"),
            microphone = ofKind("audioinput"),
            speaker = ofKind("audiooutput"),
            audio = ofKind("audiooutput"),
        ))
    }

    private fun setState(state: CallState, configuration: JsonElement) =
        emit("call-state-updated") {
            put("state", state.name)
            put("callConfiguration", configuration)
        }

    private fun complete(id: Long, data: JsonElement? = null, error: String? = null) =
        emit("request-completed") {
            putJsonObject("requestId") { put("id", id) }
            if (error != null) putJsonObject("requestError") { put("msg", error) }
            if (data != null) put("requestSuccess", data)
        }

    private fun emit(action: String, fields: JsonObjectBuilder.() -> Unit) =
        onEvent(buildJsonObject {
            put("action", action)
            fields()
        }.toString())
}

/**
 * A joined room on the backend: GET url?participant=ID streams one event per line until the
 * participant leaves; POST url/app-message and url/leave talk to the room.
 */
private class Room(private val url: String, private val call: Call, private val response: Response) {
    val meetingSessionId: String = response.header("Meeting-Session") ?: UUID.randomUUID().toString()

    companion object {
        fun open(url: String, participant: UUID, userName: String?): Room {
            val roomUrl = url.toHttpUrl().newBuilder()
                .addQueryParameter("participant", participant.toString())
                .apply { userName?.let { addQueryParameter("userName", it) } }
                .build()
            val call = roomHttp.newCall(Request.Builder().url(roomUrl).build())
            val response = call.execute()
            if (!response.isSuccessful) {
                response.close()
                throw IOException("HTTP ${response.code}")
            }
            return Room(url, call, response)
        }
    }

    fun readEvents(onLine: (String) -> Unit, onEnd: () -> Unit) = thread(name = "call-engine-room", isDaemon = true) {
        try {
            response.body!!.source().use { source ->
                while (true) {
                    val line = source.readUtf8Line() ?: break
                    if (line.isNotBlank()) onLine(line)
                }
            }
        } catch (e: IOException) {
            Log.i("CallEngine", "Room stream closed: ${e.message}")
        }
        onEnd()
    }

    fun send(path: String, body: JsonObject) {
        val request = Request.Builder()
            .url(url.toHttpUrl().newBuilder().addPathSegment(path).build())
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .build()
        roomHttp.newCall(request).execute().use { if (!it.isSuccessful) throw IOException("HTTP ${it.code}") }
    }

    fun close(participant: UUID) {
        try {
            send("leave", buildJsonObject { put("participant", participant.toString()) })
        } catch (e: IOException) {
            Log.i("CallEngine", "Leaving the room: ${e.message}")
        }
        // Cancelling (not closing the body, which would read it on this thread while the reader
        // thread reads it too) ends the stream; the reader thread then closes it.
        call.cancel()
    }
}
