/*
 * Wraps a native call engine behind a Kotlin API. Every public request becomes an action name plus
 * a JSON object of arguments, handed to nativeRequest under an id that requestCallbacks supplies.
 * Engine events arrive as JSON strings in onEngineEvent, are decoded and are passed to
 * CallClientEventVisitor. Call-state events also drive the shared audio manager. The client works
 * between construction and release, since every engine call dereferences nativeHandle and release
 * sets it to null.
 */
package co.torvavel

import android.content.Context
import android.os.Handler
import android.os.Looper
import co.torvavel.context.CallClientSharedContext
import co.torvavel.event.DailyEventBase
import co.torvavel.event.DailyEventBaseSerializerFactory
import co.torvavel.model.AvailableDevices
import co.torvavel.model.CallConfiguration
import co.torvavel.model.CallJoinData
import co.torvavel.model.CallState
import co.torvavel.model.MeetingToken
import co.torvavel.model.NetworkStats
import co.torvavel.model.Participant
import co.torvavel.model.ParticipantCounts
import co.torvavel.model.ParticipantId
import co.torvavel.model.Participants
import co.torvavel.model.Recipient
import co.torvavel.model.RemoteParticipantUpdate
import co.torvavel.model.RequestListener
import co.torvavel.model.RequestListenerWithData
import co.torvavel.model.TrackSubscriptionStateUpdate
import co.torvavel.model.customtrack.CustomTrackName
import co.torvavel.model.customtrack.CustomVideoSource
import co.torvavel.model.ice_config.IceConfig
import co.torvavel.model.livestream.LiveStreamEndpoints
import co.torvavel.model.streaming.StreamId
import co.torvavel.model.streaming.StreamingSettings
import co.torvavel.model.streaming.StreamingStartMode
import co.torvavel.model.streaming.StreamingUpdateSettings
import co.torvavel.model.transcription.StartTranscriptionProperties
import co.torvavel.settings.ClientSettingsUpdate
import co.torvavel.settings.InputSettings
import co.torvavel.settings.InputSettingsUpdate
import co.torvavel.settings.PublishingSettings
import co.torvavel.settings.PublishingSettingsUpdate
import co.torvavel.settings.StateBoolean
import co.torvavel.settings.Update
import co.torvavel.settings.subscription.MediaSubscriptionSettings
import co.torvavel.settings.subscription.MediaSubscriptionSettingsUpdate
import co.torvavel.settings.subscription.SubscriptionProfile
import co.torvavel.settings.subscription.SubscriptionSettings
import co.torvavel.settings.subscription.SubscriptionSettingsUpdate
import co.torvavel.settings.subscription.SubscriptionState
import co.torvavel.util.CallClientGetterState
import co.torvavel.util.CallClientRequestGenericCallbackWithDataManager
import co.torvavel.util.LockedData
import co.torvavel.util.PeerIdSerializer
import co.torvavel.util.ProfileSerializer
import co.torvavel.util.ScreenVideoCapturer
import co.torvavel.util.StreamIdSerializer
import co.torvavel.util.UpdateSerializer
import co.torvavel.util.subscriptionProfileSettingsUpdatesByProfileSerializer
import co.torvavel.util.subscriptionSettingsUpdatesByIdSerializer
import co.torvavel.util.subscriptionSettingsUpdatesByProfileSerializer
import co.torvavel.util.toParticipants
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * A call client: each request goes to the engine as JSON under a request id and its result comes
 * back as a request-completed event; engine events update the getter state and reach the
 * listeners on the user thread (the main looper).
 */
class CallClient(context: Context) {
    /**
     * Listener callbacks and audio-manager updates are posted here, so they run on the main thread
     * in posting order whatever thread the engine calls back on.
     */
    internal val handler = Handler(Looper.getMainLooper())
    /**
     * One Json instance serves requests, snapshots and events, and backs the member put helper
     * that encodes argument values.
     */
    internal val serializer = Json(builderAction = JsonSettingsAction)
    /**
     * makeRequest is given each request's listener and a block that receives the id to send to the
     * engine.
     */
    internal val requestCallbacks = CallClientRequestGenericCallbackWithDataManager()
    /**
     * Set in init and cleared by release. Every native call uses nativeHandle!!, so any request or
     * snapshot after release throws NullPointerException.
     */
    internal var nativeHandle: Long? = null
    /**
     * Every getter reads one field of this state inside lock.
     */
    internal val getterState: LockedData<CallClientGetterState>

    private val contextClient = ContextClient(this)
    /**
     * CopyOnWriteArrayList lets listeners be added or removed from any thread, even from inside a
     * callback, without disturbing a loop already running.
     */
    private val listeners = CopyOnWriteArrayList<CallClientListener>()
    private val eventSerializer = DailyEventBaseSerializerFactory()
    private val eventVisitor = CallClientEventVisitor(this)
    /**
     * Keeps each custom track's source by name so update and remove can release the old source.
     */
    private val customVideoSources = HashMap<CustomTrackName, CustomVideoSource>()

    init {
        // Only the application context is passed on, and context is a plain constructor parameter
        // rather than a property, so an Activity passed in is not held by this client.
        CallClientSharedContext.initCallClientSharedContext(contextClient, context.applicationContext, initializeIfNeeded = true)
        // The engine reports every event through this lambda as a JSON string, and the handle
        // returned here is what all later native calls use.
        nativeHandle = nativeCreate { json -> onEngineEvent(json) }
        // The getter state reads the engine snapshots, so it is built once the engine session exists.
        getterState = LockedData(CallClientGetterState(this))
    }

    private fun onEngineEvent(json: String) {
        // A malformed event string makes decodeFromString throw out of this method, so that event
        // reaches neither the audio manager nor the visitor.
        val event = serializer.decodeFromString(eventSerializer, json)
        // Call-state changes also drive the shared audio manager: joined starts this client's
        // active call, left ends it, and any other state leaves it alone.
        if (event is DailyEventBase.CallStateUpdated) {
            postToUserThread {
                val audioManager = CallClientSharedContext.getAudioManager()
                when (event.state) {
                    CallState.joined -> audioManager?.clientInActiveCall(this)
                    CallState.left -> audioManager?.clientEndActiveCall(this)
                    else -> {}
                }
            }
        }
        // Every event, CallStateUpdated included, goes to the visitor right away on the calling
        // thread; only the audio-manager step above waits for the main looper.
        event.visit(eventVisitor)
    }

    internal fun postToUserThread(action: () -> Unit) {
        // Handler.post always queues the action, so it never runs inline, even when called from
        // the main thread.
        handler.post(action)
    }

    internal fun invokeCallbackOnListeners(action: (CallClientListener) -> Unit) {
        // One posted task walks the list when it runs. A listener added after posting but before
        // the task runs is also called, and each listener sees callbacks in posting order.
        postToUserThread {
            for (listener in listeners) {
                action(listener)
            }
        }
    }

    // Engine snapshots, read once by the getter state.

    private fun <T> snapshot(what: String, deserializer: KSerializer<T>): T =
        serializer.decodeFromString(deserializer, nativeGet(nativeHandle!!, what))

    /**
     * Each native reader asks the engine for one named value and decodes it. Example: inputsNative
     * requests "inputs" and decodes InputSettings.
     */
    internal fun inputsNative(): InputSettings = snapshot("inputs", InputSettings.serializer())

    internal fun publishingNative(): PublishingSettings = snapshot("publishing", PublishingSettings.serializer())

    internal fun availableDevicesNative(): AvailableDevices = snapshot("availableDevices", AvailableDevices.serializer())

    /**
     * Participants are built by toParticipants from the raw string instead of through a
     * serializer.
     */
    internal fun participantsNative(): Participants = nativeGet(nativeHandle!!, "participants").toParticipants()

    internal fun subscriptionProfilesNative(): Map<SubscriptionProfile, MediaSubscriptionSettings> =
        snapshot("subscriptionProfiles", MapSerializer(ProfileSerializer, MediaSubscriptionSettings.serializer()))

    internal fun getNetworkStatsNative(): NetworkStats? = snapshot("networkStats", NetworkStats.serializer())

    // Getters

    fun activeSpeaker(): Participant? = getterState.lock { it.activeSpeaker }

    /**
     * The only getter that skips getterState: it asks the shared audio manager and returns null
     * when there is none.
     */
    fun audioDevice(): String? = CallClientSharedContext.getAudioManager()?.getAudioDevice()

    fun availableDevices(): AvailableDevices = getterState.lock { it.availableDevices }

    fun callState(): CallState = getterState.lock { it.callState }

    /**
     * Throws NullPointerException when the getter state holds no network stats.
     */
    fun getNetworkStats(): NetworkStats = getterState.lock { it.networkStats!! }

    fun inputs(): InputSettings = getterState.lock { it.inputs }

    fun localAudioLevel(): Float = getterState.lock { it.localAudioLevel }

    fun participantCounts(): ParticipantCounts = getterState.lock { it.participantCounts }

    /**
     * Unlike the other getters this calls a function on the state, so the result is built while
     * the lock is held.
     */
    fun participants(): Participants = getterState.lock { it.participants() }

    fun publishing(): PublishingSettings = getterState.lock { it.publishing }

    fun remoteParticipantsAudioLevel(): Map<ParticipantId, Float> = getterState.lock { it.participantsAudioLevel }

    fun subscriptionProfiles(): Map<SubscriptionProfile, MediaSubscriptionSettings> = getterState.lock { it.subscriptionProfiles }

    fun subscriptions(): Map<ParticipantId, SubscriptionSettings> = getterState.lock { it.subscriptions }

    // Listeners and lifetime

    fun addListener(listener: CallClientListener) {
        // Duplicates are kept: a listener added twice gets every callback twice, and one
        // removeListener removes only one copy.
        listeners.add(listener)
    }

    fun removeListener(listener: CallClientListener) {
        listeners.remove(listener)
    }

    fun release() {
        // A second release skips nativeDestroy because the handle is already null, but still calls
        // releaseCallClientSharedContext again.
        nativeHandle?.let { nativeDestroy(it) }
        nativeHandle = null
        // The engine is destroyed before the shared context is released.
        CallClientSharedContext.releaseCallClientSharedContext(contextClient)
    }

    // Requests

    private fun request(action: String, listener: RequestListener?, args: JsonObjectBuilder.() -> Unit = {}) {
        // The argument builder runs now and is frozen to a string before an id is taken. With no
        // arguments the engine gets {}; for example, leave() sends action "leave" with "{}".
        val argsJson = buildJsonObject(args).toString()
        // makeRequest supplies the id, and the block sends that id with the action and arguments
        // to the engine.
        requestCallbacks.makeRequest(listener) { id -> nativeRequest(nativeHandle!!, id.id, action, argsJson) }
    }

    /**
     * Same flow as request, with resultSerializer also given to makeRequest for the type of the
     * listener's result data.
     */
    private fun <T> requestWithData(
        action: String,
        listener: RequestListenerWithData<T>?,
        resultSerializer: KSerializer<T>,
        args: JsonObjectBuilder.() -> Unit,
    ) {
        val argsJson = buildJsonObject(args).toString()
        requestCallbacks.makeRequest(listener, resultSerializer) { id ->
            nativeRequest(nativeHandle!!, id.id, action, argsJson)
        }
    }

    /**
     * A null value is written as explicit JSON null rather than leaving the key out. Example:
     * join(url) with defaults sends {"url":url,"token":null,"clientSettings":null}.
     */
    private fun <T> JsonObjectBuilder.put(key: String, value: T?, valueSerializer: KSerializer<T>) {
        put(key, if (value == null) JsonNull else serializer.encodeToJsonElement(valueSerializer, value))
    }

    /**
     * Returns at once; the join outcome reaches listener as CallJoinData decoded with its
     * serializer.
     */
    fun join(
        url: String,
        token: MeetingToken? = null,
        update: ClientSettingsUpdate? = null,
        listener: RequestListenerWithData<CallJoinData>? = null,
    ) = requestWithData("join", listener, CallJoinData.serializer()) {
        put("url", url)
        put("token", token, MeetingToken.serializer())
        put("clientSettings", update, ClientSettingsUpdate.serializer())
    }

    fun leave(listener: RequestListener? = null) = request("leave", listener)

    /**
     * Sends the same url and token as join but no client settings, and a listener is required.
     */
    fun callConfigFor(url: String, token: MeetingToken?, listener: RequestListenerWithData<CallConfiguration>) =
        requestWithData("callConfigFor", listener, CallConfiguration.serializer()) {
            put("url", url)
            put("token", token, MeetingToken.serializer())
        }

    fun addCustomVideoTrack(name: CustomTrackName, source: CustomVideoSource, listener: RequestListener? = null) {
        // A fresh random trackId is made on every call, and the source is initialized with a
        // native observer for that id before the request is sent.
        val trackId = UUID.randomUUID()
        source.internalInit(trackId, nativeCustomVideoObserver(nativeHandle!!, trackId.toString()))
        // put replaces any source already under this name without releasing it;
        // updateCustomVideoTrack is the path that releases the old one first. The entry stays even
        // if the request later fails.
        customVideoSources[name] = source
        request("addCustomVideoTrack", listener) {
            put("name", name.name)
            put("trackId", trackId.toString())
        }
    }

    /**
     * Built as a release plus a fresh add, so the engine receives addCustomVideoTrack with a new
     * trackId, not an update request.
     */
    fun updateCustomVideoTrack(name: CustomTrackName, source: CustomVideoSource, listener: RequestListener? = null) {
        customVideoSources.remove(name)?.internalRelease()
        addCustomVideoTrack(name, source, listener)
    }

    /**
     * The local source is released before the engine is asked to remove the track. An unknown name
     * releases nothing but still sends the request.
     */
    fun removeCustomVideoTrack(name: CustomTrackName, listener: RequestListener? = null) {
        customVideoSources.remove(name)?.internalRelease()
        request("removeCustomVideoTrack", listener) { put("name", name.name) }
    }

    /**
     * A null streamId is sent as JSON null.
     */
    fun addLiveStreamingEndpoints(endpoints: LiveStreamEndpoints.Preconfigured, streamId: StreamId?, listener: RequestListener? = null) =
        request("addLiveStreamingEndpoints", listener) {
            put("endpoints", endpoints, LiveStreamEndpoints.Preconfigured.serializer())
            put("streamId", streamId, StreamIdSerializer)
        }

    fun removeLiveStreamingEndpoints(endpoints: LiveStreamEndpoints.Preconfigured, streamId: StreamId?, listener: RequestListener? = null) =
        request("removeLiveStreamingEndpoints", listener) {
            put("endpoints", endpoints, LiveStreamEndpoints.Preconfigured.serializer())
            put("streamId", streamId, StreamIdSerializer)
        }

    /**
     * Ids are encoded as a JSON list through PeerIdSerializer.
     */
    fun ejectRemoteParticipants(ids: List<ParticipantId>, listener: RequestListener? = null) =
        request("ejectRemoteParticipants", listener) { put("ids", ids, ListSerializer(PeerIdSerializer)) }

    /**
     * The message is JSON text; the recipient is "*" for everyone or a participant id.
     */
    fun sendAppMessage(message: String, recipient: Recipient, listener: RequestListener? = null) =
        request("sendAppMessage", listener) {
            // parseToJsonElement throws on text that is not valid JSON, before any request is
            // made. Valid text is embedded as JSON, so {"a":1} arrives as an object, not a string.
            put("msgData", serializer.parseToJsonElement(message))
            // All maps to "*"; a participant maps to the string form of its UUID.
            put("recipient", when (recipient) {
                Recipient.All -> "*"
                is Recipient.Participant -> recipient.id.uuid.toString()
            })
        }

    /**
     * Goes through the companion helper that Java callers reach as a static method.
     */
    fun setUserName(userName: String, listener: RequestListener? = null) = setUserNameFor(this, listener, userName)

    /**
     * Switches the local audio manager first; see setAudioDeviceFor for what a missing manager
     * means.
     */
    fun setAudioDevice(deviceName: String, listener: RequestListener? = null) = setAudioDeviceFor(this, listener, deviceName)

    /**
     * A null flag stays null in the update. Example: setInputsEnabled(microphone = false) sends
     * camera as null and microphone as StateBoolean.from(false).
     */
    fun setInputsEnabled(camera: Boolean? = null, microphone: Boolean? = null, listener: RequestListener? = null) =
        updateInputs(
            InputSettingsUpdate(
                camera = camera?.let { StateBoolean.from(it) },
                microphone = microphone?.let { StateBoolean.from(it) },
            ),
            listener
        )

    /**
     * Same shape as setInputsEnabled, sent through updatePublishing.
     */
    fun setIsPublishing(camera: Boolean? = null, microphone: Boolean? = null, listener: RequestListener? = null) =
        updatePublishing(
            PublishingSettingsUpdate(
                camera = camera?.let { StateBoolean.from(it) },
                microphone = microphone?.let { StateBoolean.from(it) },
            ),
            listener
        )

    /**
     * Wraps the single pair in a one-entry map.
     */
    fun setSubscriptionProfile(id: ParticipantId, profile: SubscriptionProfile, listener: RequestListener? = null) =
        setSubscriptionProfile(mapOf(id to profile), listener)

    /**
     * Each profile becomes a SubscriptionSettingsUpdate with only profile set, sent with an empty
     * map for the profile-keyed updates.
     */
    fun setSubscriptionProfile(profiles: Map<ParticipantId, SubscriptionProfile>, listener: RequestListener? = null) =
        updateSubscriptionsForParticipants(
            profiles.mapValues { SubscriptionSettingsUpdate(profile = it.value) },
            listener
        )

    /**
     * Media left at their null defaults are sent as null for that participant.
     */
    fun setSubscriptionState(
        id: ParticipantId,
        microphone: SubscriptionState? = null,
        camera: SubscriptionState? = null,
        screenVideo: SubscriptionState? = null,
        screenAudio: SubscriptionState? = null,
        listener: RequestListener? = null,
    ) = setSubscriptionStateForParticipantMedia(
        mapOf(id to TrackSubscriptionStateUpdate(microphone, camera, screenVideo, screenAudio)),
        listener
    )

    /**
     * One state covers all four media: state s becomes TrackSubscriptionStateUpdate(s, s, s, s) in
     * microphone, camera, screenVideo, screenAudio order.
     */
    fun setSubscriptionState(id: ParticipantId, state: SubscriptionState, listener: RequestListener? = null) =
        setSubscriptionState(mapOf(id to state), listener)

    fun setSubscriptionState(states: Map<ParticipantId, SubscriptionState>, listener: RequestListener? = null) =
        setSubscriptionStateForParticipantMedia(
            states.mapValues { TrackSubscriptionStateUpdate(it.value, it.value, it.value, it.value) },
            listener
        )

    /**
     * Every setSubscriptionState overload ends here, in one setSubscriptionState request keyed by
     * participant id.
     */
    fun setSubscriptionStateForParticipantMedia(
        states: Map<ParticipantId, TrackSubscriptionStateUpdate>,
        listener: RequestListener? = null,
    ) = request("setSubscriptionState", listener) {
        put("states", states, MapSerializer(PeerIdSerializer, TrackSubscriptionStateUpdate.serializer()))
    }

    /**
     * mode is sent by its enum name, and settings and streamId may be null.
     */
    fun startLiveStream(
        endpoints: LiveStreamEndpoints,
        settings: StreamingSettings?,
        streamId: StreamId?,
        mode: StreamingStartMode,
        listener: RequestListenerWithData<StreamId>,
    ) = requestWithData("startLiveStream", listener, StreamIdSerializer) {
        put("endpoints", endpoints, LiveStreamEndpoints.serializer())
        put("settings", settings, StreamingSettings.serializer())
        put("streamId", streamId, StreamIdSerializer)
        put("mode", mode.name)
    }

    /**
     * Same arguments as startLiveStream except endpoints, which a recording does not take.
     */
    fun startRecording(
        settings: StreamingSettings?,
        streamId: StreamId?,
        mode: StreamingStartMode,
        listener: RequestListenerWithData<StreamId>,
    ) = requestWithData("startRecording", listener, StreamIdSerializer) {
        put("settings", settings, StreamingSettings.serializer())
        put("streamId", streamId, StreamIdSerializer)
        put("mode", mode.name)
    }

    /**
     * Live-stream and recording updates share updateStreaming and differ only in the action name.
     */
    fun updateLiveStream(settings: StreamingUpdateSettings, streamId: StreamId?, listener: RequestListener? = null) =
        updateStreaming("updateLiveStream", settings, streamId, listener)

    fun updateRecording(settings: StreamingUpdateSettings, streamId: StreamId?, listener: RequestListener? = null) =
        updateStreaming("updateRecording", settings, streamId, listener)

    private fun updateStreaming(action: String, settings: StreamingUpdateSettings, streamId: StreamId?, listener: RequestListener?) =
        request(action, listener) {
            put("settings", settings, StreamingUpdateSettings.serializer())
            put("streamId", streamId, StreamIdSerializer)
        }

    fun stopLiveStream(streamId: StreamId?, listener: RequestListener? = null) =
        request("stopLiveStream", listener) { put("streamId", streamId, StreamIdSerializer) }

    fun stopRecording(streamId: StreamId?, listener: RequestListener? = null) =
        request("stopRecording", listener) { put("streamId", streamId, StreamIdSerializer) }

    /**
     * A null interval is sent as JSON null.
     */
    fun startLocalAudioLevelObserver(interval: Long?, listener: RequestListener? = null) =
        startLocalAudioLevelObserverFor(this, listener, interval)

    fun startRemoteParticipantsAudioLevelObserver(interval: Long?, listener: RequestListener? = null) =
        startRemoteParticipantsAudioLevelObserverFor(this, listener, interval)

    fun stopLocalAudioLevelObserver(listener: RequestListener? = null) = request("stopLocalAudioLevelObserver", listener)

    fun stopRemoteParticipantsAudioLevelObserver(listener: RequestListener? = null) =
        request("stopRemoteParticipantsAudioLevelObserver", listener)

    fun startTranscription(properties: StartTranscriptionProperties, listener: RequestListener? = null) =
        request("startTranscription", listener) { put("properties", properties, StartTranscriptionProperties.serializer()) }

    fun stopTranscription(listener: RequestListener? = null) = request("stopTranscription", listener)

    /**
     * The update is encoded by UpdateSerializer wrapped around the settings-update serializer.
     */
    fun updateInputs(update: Update<InputSettingsUpdate>, listener: RequestListener? = null) =
        request("updateInputs", listener) { put("update", update, UpdateSerializer(InputSettingsUpdate.serializer())) }

    fun updatePublishing(update: Update<PublishingSettingsUpdate>, listener: RequestListener? = null) =
        request("updatePublishing", listener) { put("update", update, UpdateSerializer(PublishingSettingsUpdate.serializer())) }

    fun updateRemoteParticipants(updates: Map<ParticipantId, RemoteParticipantUpdate>, listener: RequestListener? = null) =
        request("updateRemoteParticipants", listener) {
            put("updates", updates, MapSerializer(PeerIdSerializer, RemoteParticipantUpdate.serializer()))
        }

    fun updateSubscriptionProfiles(
        updates: Map<SubscriptionProfile, Update<MediaSubscriptionSettingsUpdate>>,
        listener: RequestListener? = null,
    ) = request("updateSubscriptionProfiles", listener) {
        put("profileSettings", updates, subscriptionProfileSettingsUpdatesByProfileSerializer)
    }

    /**
     * Both maps are always sent. The two helpers below fill the unused one with an empty map,
     * which is encoded as {}.
     */
    fun updateSubscriptions(
        forParticipants: Map<ParticipantId, Update<SubscriptionSettingsUpdate>>,
        forParticipantsWithProfiles: Map<SubscriptionProfile, Update<SubscriptionSettingsUpdate>>,
        listener: RequestListener? = null,
    ) = request("updateSubscriptions", listener) {
        put("forParticipants", forParticipants, subscriptionSettingsUpdatesByIdSerializer)
        put("forParticipantsWithProfiles", forParticipantsWithProfiles, subscriptionSettingsUpdatesByProfileSerializer)
    }

    fun updateSubscriptionsForParticipants(
        updates: Map<ParticipantId, Update<SubscriptionSettingsUpdate>>,
        listener: RequestListener? = null,
    ) = updateSubscriptions(updates, emptyMap(), listener)

    fun updateSubscriptionsForParticipantsWithProfiles(
        updates: Map<SubscriptionProfile, Update<SubscriptionSettingsUpdate>>,
        listener: RequestListener? = null,
    ) = updateSubscriptions(emptyMap(), updates, listener)

    /**
     * Companion state is shared by every CallClient in the process.
     */
    internal companion object {
        // One field for the whole process, so there is at most one screen capturer at a time.
        private var screenVideoCapturer: ScreenVideoCapturer? = null

        /**
         * Stops and drops the screen capture, if one runs.
         */
        fun disposeScreenVideo() {
            // Stop comes before dispose. With no capturer nothing runs, but the field is still set
            // to null.
            screenVideoCapturer?.let {
                it.stopCapture()
                it.dispose()
            }
            screenVideoCapturer = null
        }

        @JvmStatic
        fun setAudioDeviceFor(client: CallClient, listener: RequestListener?, deviceName: String?) {
            // deviceName!! is evaluated only when an audio manager exists, so a null name throws
            // only then; otherwise deviceId is sent as null.
            CallClientSharedContext.getAudioManager()?.setAudioDevice(deviceName!!)
            client.request("setAudioDevice", listener) { put("deviceId", deviceName) }
        }

        @JvmStatic
        fun setUserNameFor(client: CallClient, listener: RequestListener?, userName: String?) =
            client.request("setUserName", listener) { put("userName", userName) }

        // with(client) brings the client's member put extension into scope, since this lambda runs
        // in the companion with only a JsonObjectBuilder receiver.
        @JvmStatic
        fun setIceConfigFor(iceConfig: IceConfig?, client: CallClient, listener: RequestListener?) =
            client.request("setIceConfig", listener) { with(client) { put("iceConfig", iceConfig, IceConfig.serializer()) } }

        // @JvmStatic lets Java code call this and the sibling helpers as statics on CallClient.
        @JvmStatic
        fun startLocalAudioLevelObserverFor(client: CallClient, listener: RequestListener?, interval: Long?) =
            client.request("startLocalAudioLevelObserver", listener) { put("interval", interval) }

        @JvmStatic
        fun startRemoteParticipantsAudioLevelObserverFor(client: CallClient, listener: RequestListener?, interval: Long?) =
            client.request("startRemoteParticipantsAudioLevelObserver", listener) { put("interval", interval) }
    }
}
