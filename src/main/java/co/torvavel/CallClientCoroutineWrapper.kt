/*
 * Turns a callback-based CallClient into a coroutine API. Each operation that reports completion
 * through a callback becomes a suspend function: it parks the caller with suspendCoroutine until
 * the callback delivers a RequestResult or RequestResultWithData. The companion helpers then
 * either throw OperationFailedException for an error or hand back the success value. Queries that
 * the client answers synchronously, along with listener registration and release, are forwarded
 * without change. The wrapper keeps no state beyond the client reference, so everything read
 * through it comes from the client at the moment of the call.
 */
package co.torvavel

import co.torvavel.exception.OperationFailedException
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
import co.torvavel.model.RequestResult
import co.torvavel.model.RequestResultWithData
import co.torvavel.model.TrackSubscriptionStateUpdate
import co.torvavel.model.customtrack.CustomTrackName
import co.torvavel.model.customtrack.CustomVideoSource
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
import co.torvavel.settings.Update
import co.torvavel.settings.subscription.MediaSubscriptionSettings
import co.torvavel.settings.subscription.MediaSubscriptionSettingsUpdate
import co.torvavel.settings.subscription.SubscriptionProfile
import co.torvavel.settings.subscription.SubscriptionSettings
import co.torvavel.settings.subscription.SubscriptionSettingsUpdate
import co.torvavel.settings.subscription.SubscriptionState
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The constructor's client is the only field and every method delegates to it; nothing is cached,
 * so getters such as callState or participants return whatever the client reports on each call.
 */
class CallClientCoroutineWrapper(private val client: CallClient) {
    fun activeSpeaker(): Participant? {
        return client.activeSpeaker()
    }

    suspend fun addCustomVideoTrack(name: CustomTrackName, source: CustomVideoSource) {
        // suspendCoroutine hands the continuation to the client's callback, and the coroutine
        // stays suspended until that callback runs. A continuation may be resumed only once, so a
        // second invocation of the callback would throw IllegalStateException. Plain
        // suspendCoroutine is not cancellable, so cancelling the calling job does not end the
        // wait; the cancellation is only noticed after the callback has resumed it.
        val result = suspendCoroutine<RequestResult> { cont ->
            client.addCustomVideoTrack(name, source) { cont.resume(it) }
        }

        // Reached only after resumption; a non-null error becomes OperationFailedException whose
        // message starts with addCustomVideoTrack, otherwise the function simply returns.
        checkResult("addCustomVideoTrack", result)
    }

    fun addListener(callClientListener: CallClientListener) {
        client.addListener(callClientListener)
    }

    suspend fun addLiveStreamingEndpoints(
        preconfigured: LiveStreamEndpoints.Preconfigured,
        id: StreamId? = null,
    ) {
        // A null id is passed straight to the client; the wrapper never picks or generates a
        // StreamId itself.
        val result = suspendCoroutine<RequestResult> { cont ->
            client.addLiveStreamingEndpoints(preconfigured, id) { cont.resume(it) }
        }

        checkResult("addLiveStreamingEndpoints", result)
    }

    fun audioDevice(): String? {
        return client.audioDevice()
    }

    fun availableDevices(): AvailableDevices {
        return client.availableDevices()
    }

    suspend fun callConfigFor(url: String, token: MeetingToken? = null): CallConfiguration {
        // The callback's type parameter is CallConfiguration, so success carries the configuration
        // that unwrapResult returns below.
        val data = suspendCoroutine<RequestResultWithData<CallConfiguration>> { cont ->
            client.callConfigFor(url, token) { cont.resume(it) }
        }

        return unwrapResult("callConfigFor", data)
    }

    fun callState(): CallState {
        return client.callState()
    }

    suspend fun ejectRemoteParticipants(participantIds: List<ParticipantId>) {
        val result = suspendCoroutine<RequestResult> { cont ->
            client.ejectRemoteParticipants(participantIds) { cont.resume(it) }
        }

        checkResult("ejectRemoteParticipants", result)
    }

    fun getNetworkStats(): NetworkStats {
        return client.getNetworkStats()
    }

    fun inputs(): InputSettings {
        return client.inputs()
    }

    /**
     * token and update both default to null and reach the client unchanged, so joining with no
     * settings update is just join(url).
     */
    suspend fun join(
        url: String,
        token: MeetingToken? = null,
        update: ClientSettingsUpdate? = null,
    ): CallJoinData {
        val data = suspendCoroutine<RequestResultWithData<CallJoinData>> { cont ->
            client.join(url, token, update) { cont.resume(it) }
        }

        // If the client reports an error whose msg is "room full", the caller gets
        // OperationFailedException("join failed: room full") instead of CallJoinData.
        return unwrapResult("join", data)
    }

    suspend fun leave() {
        // leave takes no arguments, so the client call uses trailing-lambda syntax with only the
        // callback.
        val result = suspendCoroutine<RequestResult> { cont ->
            client.leave { cont.resume(it) }
        }

        checkResult("leave", result)
    }

    fun localAudioLevel(): Float {
        return client.localAudioLevel()
    }

    fun participantCounts(): ParticipantCounts {
        return client.participantCounts()
    }

    fun participants(): Participants {
        return client.participants()
    }

    fun publishing(): PublishingSettings {
        return client.publishing()
    }

    /**
     * Not a suspend function: the client call's own return value is returned directly, and no
     * completion callback is awaited here.
     */
    fun release() {
        return client.release()
    }

    fun remoteParticipantsAudioLevel(): Map<ParticipantId, Float> {
        return client.remoteParticipantsAudioLevel()
    }

    suspend fun removeCustomVideoTrack(name: CustomTrackName) {
        val result = suspendCoroutine<RequestResult> { cont ->
            client.removeCustomVideoTrack(name) { cont.resume(it) }
        }

        checkResult("removeCustomVideoTrack", result)
    }

    fun removeListener(callClientListener: CallClientListener) {
        client.removeListener(callClientListener)
    }

    suspend fun removeLiveStreamingEndpoints(preconfigured: LiveStreamEndpoints.Preconfigured, id: StreamId? = null) {
        val result = suspendCoroutine<RequestResult> { cont ->
            client.removeLiveStreamingEndpoints(preconfigured, id) { cont.resume(it) }
        }

        checkResult("removeLiveStreamingEndpoints", result)
    }

    suspend fun sendAppMessage(message: String, recipient: Recipient) {
        // Same suspend-and-resume pattern as the other operations; only the placement of cont in
        // the lambda differs.
        val result = suspendCoroutine<RequestResult> {
            cont -> client.sendAppMessage(message, recipient) { cont.resume(it) }
        }

        checkResult("sendAppMessage", result)
    }

    suspend fun setAudioDevice(deviceName: String) {
        val result = suspendCoroutine<RequestResult> { cont ->
            client.setAudioDevice(deviceName) { cont.resume(it) }
        }

        checkResult("setAudioDevice", result)
    }

    /**
     * A null for camera or microphone is forwarded as null, not replaced with true or false, so
     * what an omitted input means is decided by the client.
     */
    suspend fun setInputsEnabled(camera: Boolean? = null, microphone: Boolean? = null) {
        val result = suspendCoroutine<RequestResult> { cont ->
            client.setInputsEnabled(camera, microphone) { cont.resume(it) }
        }

        // The error label here is setInputEnabled, singular, so an exception message will not
        // contain the exact function name setInputsEnabled.
        checkResult("setInputEnabled", result)
    }

    suspend fun setIsPublishing(camera: Boolean? = null, microphone: Boolean? = null) {
        val result = suspendCoroutine<RequestResult> { cont ->
            client.setIsPublishing(camera, microphone) { cont.resume(it) }
        }

        checkResult("setIsPublishing", result)
    }

    suspend fun setSubscriptionProfile(id: ParticipantId, profile: SubscriptionProfile) {
        val result = suspendCoroutine<RequestResult> { cont ->
            client.setSubscriptionProfile(id, profile) { cont.resume(it) }
        }

        checkResult("setSubscriptionProfile", result)
    }

    /**
     * Each of the four media states defaults to null, which lets a caller name only the tracks it
     * wants to change, for example setSubscriptionState(id, camera = state).
     */
    suspend fun setSubscriptionState(
        id: ParticipantId,
        microphone: SubscriptionState? = null,
        camera: SubscriptionState? = null,
        screenVideo: SubscriptionState? = null,
        screenAudio: SubscriptionState? = null
    ) {
        // All five values go to the client in a single request, so one RequestResult covers the
        // whole change and one error fails it.
        val result = suspendCoroutine<RequestResult> { cont ->
            client.setSubscriptionState(
                id, microphone, camera, screenVideo, screenAudio,
            ) { cont.resume(it) }
        }

        checkResult("setSubscriptionState", result)
    }

    suspend fun setSubscriptionStateForParticipantMedia(
        map: Map<ParticipantId, TrackSubscriptionStateUpdate>,
    ) {
        // The map may cover several participants, yet only one RequestResult comes back, so a
        // failure is reported once for the whole batch.
        val result = suspendCoroutine<RequestResult> { cont ->
            client.setSubscriptionStateForParticipantMedia(map) { cont.resume(it) }
        }

        // This shares the label setSubscriptionState with the three setSubscriptionState
        // functions, so the exception text alone does not tell which of them failed.
        checkResult("setSubscriptionState", result)
    }

    suspend fun setUserName(userName: String) {
        val result = suspendCoroutine<RequestResult> { cont ->
            client.setUserName(userName) { cont.resume(it) }
        }

        checkResult("setUserName", result)
    }

    /**
     * mode defaults to StreamingStartMode.onlyIfNotAlreadyStreaming, while settings and id default
     * to null and are forwarded as given.
     */
    suspend fun startLiveStream(
        endpoints: LiveStreamEndpoints,
        settings: StreamingSettings? = null,
        id: StreamId? = null,
        mode: StreamingStartMode = StreamingStartMode.onlyIfNotAlreadyStreaming,
    ): StreamId {
        val data = suspendCoroutine<RequestResultWithData<StreamId>> { cont ->
            client.startLiveStream(endpoints, settings, id, mode) { cont.resume(it) }
        }

        // On success, the StreamId from the result is returned so the caller can pass it to
        // updateLiveStream or stopLiveStream.
        return unwrapResult("startLiveStream", data)
    }

    /**
     * A null interval is forwarded unchanged; the wrapper applies no default and does not check
     * the value's range.
     */
    suspend fun startLocalAudioLevelObserver(interval: Long? = null) {
        val result = suspendCoroutine<RequestResult> { cont ->
            client.startLocalAudioLevelObserver(interval) { cont.resume(it) }
        }

        checkResult("startLocalAudioLevelObserver", result)
    }

    /**
     * Unlike startLiveStream it takes no endpoints. Otherwise it mirrors that function and also
     * returns the StreamId carried in success.
     */
    suspend fun startRecording(
        settings: StreamingSettings? = null,
        id: StreamId? = null,
        mode: StreamingStartMode = StreamingStartMode.onlyIfNotAlreadyStreaming,
    ): StreamId {
        val data = suspendCoroutine<RequestResultWithData<StreamId>> { cont ->
            client.startRecording(settings, id, mode) { cont.resume(it) }
        }

        return unwrapResult("startRecording", data)
    }

    suspend fun startRemoteParticipantsAudioLevelObserver(interval: Long? = null) {
        val result = suspendCoroutine<RequestResult> { cont ->
            client.startRemoteParticipantsAudioLevelObserver(interval) { cont.resume(it) }
        }

        checkResult("startRemoteParticipantsAudioLevelObserver", result)
    }

    suspend fun startTranscription(properties: StartTranscriptionProperties) {
        val result = suspendCoroutine<RequestResult> { cont ->
            client.startTranscription(properties) { cont.resume(it) }
        }

        checkResult("startTranscription", result)
    }

    /**
     * id defaults to null and is forwarded as is, so which stream a null id stops is up to the
     * client.
     */
    suspend fun stopLiveStream(id: StreamId? = null) {
        val result = suspendCoroutine<RequestResult> { cont ->
            client.stopLiveStream(id) { cont.resume(it) }
        }

        checkResult("stopLiveStream", result)
    }

    suspend fun stopLocalAudioLevelObserver() {
        val result = suspendCoroutine<RequestResult> { cont ->
            client.stopLocalAudioLevelObserver { cont.resume(it) }
        }

        checkResult("stopLocalAudioLevelObserver", result)
    }

    suspend fun stopRecording(id: StreamId? = null) {
        val result = suspendCoroutine<RequestResult> { cont ->
            client.stopRecording(id) { cont.resume(it) }
        }

        checkResult("stopRecording", result)
    }

    suspend fun stopRemoteParticipantsAudioLevelObserver() {
        val result = suspendCoroutine<RequestResult> { cont ->
            client.stopRemoteParticipantsAudioLevelObserver { cont.resume(it) }
        }

        checkResult("stopRemoteParticipantsAudioLevelObserver", result)
    }

    suspend fun stopTranscription() {
        val result = suspendCoroutine<RequestResult> { cont ->
            client.stopTranscription { cont.resume(it) }
        }

        checkResult("stopTranscription", result)
    }

    fun subscriptionProfiles(): Map<SubscriptionProfile, MediaSubscriptionSettings> {
        return client.subscriptionProfiles()
    }

    fun subscriptions(): Map<ParticipantId, SubscriptionSettings> {
        return client.subscriptions()
    }

    suspend fun updateCustomVideoTrack(name: CustomTrackName, source: CustomVideoSource) {
        val result = suspendCoroutine<RequestResult> { cont ->
            client.updateCustomVideoTrack(name, source) { cont.resume(it) }
        }

        checkResult("updateCustomVideoTrack", result)
    }

    /**
     * The Update wrapper is passed through untouched; the wrapper does not inspect or merge it
     * with the current inputs().
     */
    suspend fun updateInputs(update: Update<InputSettingsUpdate>) {
        val result = suspendCoroutine<RequestResult> { cont ->
            client.updateInputs(update) { cont.resume(it) }
        }

        checkResult("updateInputs", result)
    }

    suspend fun updateLiveStream(settings: StreamingUpdateSettings, id: StreamId? = null) {
        val result = suspendCoroutine<RequestResult> { cont ->
            client.updateLiveStream(settings, id) { cont.resume(it) }
        }

        checkResult("updateLiveStream", result)
    }

    suspend fun updatePublishing(update: Update<PublishingSettingsUpdate>) {
        val result = suspendCoroutine<RequestResult> { cont ->
            client.updatePublishing(update) { cont.resume(it) }
        }

        checkResult("updatePublishing", result)
    }

    suspend fun updateRecording(settings: StreamingUpdateSettings, id: StreamId? = null) {
        val result = suspendCoroutine<RequestResult> { cont ->
            client.updateRecording(settings, id) { cont.resume(it) }
        }

        checkResult("updateRecording", result)
    }

    suspend fun updateRemoteParticipants(updates: Map<ParticipantId, RemoteParticipantUpdate>) {
        val result = suspendCoroutine<RequestResult> { cont ->
            client.updateRemoteParticipants(updates) { cont.resume(it) }
        }

        checkResult("updateRemoteParticipants", result)
    }

    suspend fun updateSubscriptionProfiles(
        updates: Map<SubscriptionProfile, Update<MediaSubscriptionSettingsUpdate>>,
    ) {
        val result = suspendCoroutine<RequestResult> { cont ->
            client.updateSubscriptionProfiles(updates) { cont.resume(it) }
        }

        checkResult("updateSubscriptionProfiles", result)
    }

    /**
     * Participant and profile updates travel together in one client call, so both maps succeed or
     * fail under a single result.
     */
    suspend fun updateSubscriptions(
        subscriptionUpdates: Map<ParticipantId, Update<SubscriptionSettingsUpdate>>,
        profileUpdates: Map<SubscriptionProfile, Update<SubscriptionSettingsUpdate>>,
    ) {
        val result = suspendCoroutine<RequestResult> { cont ->
            client.updateSubscriptions(subscriptionUpdates, profileUpdates) { cont.resume(it) }
        }

        checkResult("updateSubscriptions", result)
    }

    suspend fun updateSubscriptionsForParticipants(
        updates: Map<ParticipantId, Update<SubscriptionSettingsUpdate>>,
    ) {
        val result = suspendCoroutine<RequestResult> { cont ->
            client.updateSubscriptionsForParticipants(updates) { cont.resume(it) }
        }

        // This uses the label updateSubscriptions, shared with updateSubscriptions and
        // updateSubscriptionsForParticipantsWithProfiles.
        checkResult("updateSubscriptions", result)
    }

    suspend fun updateSubscriptionsForParticipantsWithProfiles(
        updates: Map<SubscriptionProfile, Update<SubscriptionSettingsUpdate>>,
    ) {
        val result = suspendCoroutine<RequestResult> { cont ->
            client.updateSubscriptionsForParticipantsWithProfiles(updates) { cont.resume(it) }
        }

        // This is the same updateSubscriptions label again, so the exception messages of these
        // three functions read alike.
        checkResult("updateSubscriptions", result)
    }

    // Overloads

    suspend fun setSubscriptionProfile(profiles: Map<ParticipantId, SubscriptionProfile>) {
        // The batch form of setSubscriptionProfile; Kotlin picks it over the two-argument version
        // by the map parameter type.
        val result = suspendCoroutine<RequestResult> { cont ->
            client.setSubscriptionProfile(profiles) { cont.resume(it) }
        }

        checkResult("setSubscriptionProfile", result)
    }

    /**
     * A call such as setSubscriptionState(id, state) resolves here rather than to the
     * five-parameter version. Kotlin prefers the candidate that needs no default arguments, so
     * state is not taken as the microphone value.
     */
    suspend fun setSubscriptionState(id: ParticipantId, state: SubscriptionState) {
        val result = suspendCoroutine<RequestResult> { cont ->
            client.setSubscriptionState(id, state) { cont.resume(it) }
        }

        checkResult("setSubscriptionState", result)
    }

    suspend fun setSubscriptionState(states: Map<ParticipantId, SubscriptionState>) {
        // The map-based overload sends every participant's state in one request and reports one
        // combined result.
        val result = suspendCoroutine<RequestResult> { cont ->
            client.setSubscriptionState(states) { cont.resume(it) }
        }

        checkResult("setSubscriptionState", result)
    }


    // Helpers

    companion object {
        /**
         * Generic over the payload type, so one helper serves CallConfiguration, CallJoinData and
         * StreamId results alike.
         */
        fun <T> unwrapResult(name: String, result: RequestResultWithData<T>): T {
            val error = result.error
            if (error != null) {
                // The message combines the operation name with the error's msg; for name
                // startRecording and msg "denied" it reads "startRecording failed: denied".
                throw OperationFailedException("$name failed: ${error.msg}")
            }
            // Reached only when error is null. If success is also null, the !! throws
            // NullPointerException rather than OperationFailedException.
            return result.success!!
        }

        /**
         * Checks only the error field, since RequestResult carries no payload here; an absent
         * error means the operation counts as successful.
         */
        fun checkResult(name: String, result: RequestResult) {
            val error = result.error
            if (error != null) {
                throw OperationFailedException("$name failed: ${error.msg}")
            }
        }
    }
}
