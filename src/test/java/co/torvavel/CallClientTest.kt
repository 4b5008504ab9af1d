/*
 * Robolectric tests of the call client against a local VoiceBotBackend that is started before each
 * test and stopped after it. A test asks the backend over HTTP for a bot session, joins the
 * returned room URL through the coroutine wrapper, and records every listener callback as a short
 * string in events, which the assertions read. Suspend calls run on an unconfined scope and are
 * polled while the main looper is idled, so work the client posts to the main thread can run.
 */
package co.torvavel

import android.app.Application
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Looper
import backend.VoiceBotBackend
import co.torvavel.exception.OperationFailedException
import co.torvavel.model.CallState
import co.torvavel.model.DailyJsonElement
import co.torvavel.model.Info
import co.torvavel.model.Participant
import co.torvavel.model.ParticipantId
import co.torvavel.model.ParticipantLeftReason
import co.torvavel.model.Recipient
import co.torvavel.model.transcription.StartTranscriptionProperties
import co.torvavel.model.transcription.TranscriptionEndpointingSetting
import co.torvavel.settings.CameraPublishingSettingsUpdate
import co.torvavel.settings.PublishingSettingsUpdate
import co.torvavel.settings.ScreenVideoInputSettingsUpdate
import co.torvavel.settings.ScreenVideoPublishingSettingsUpdate
import co.torvavel.settings.VideoMaxQualityUpdate
import co.torvavel.settings.VideoSendSettingsUpdate
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.AudioDeviceInfoBuilder
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallClientTest {
    private lateinit var backend: VoiceBotBackend
    private val events = mutableListOf<String>()
    /**
     * Each callback becomes one fixed-form string, e.g. a join gives "joined " followed by the
     * user name; assertions match these forms exactly.
     */
    private val recorder = object : CallClientListener {
        override fun onCallStateUpdated(state: CallState) { events += "state $state" }
        override fun onParticipantJoined(participant: Participant) { events += "joined ${participant.info.userName}" }
        override fun onParticipantLeft(participant: Participant, reason: ParticipantLeftReason) { events += "left $reason" }
        override fun onAppMessage(message: String, from: ParticipantId) { events += "message $message" }
        override fun onError(message: String) { events += "error $message" }
    }

    @Before
    fun startBackend() {
        // Port 0 lets the system choose a free port; baseUrl reports where the backend listens.
        backend = VoiceBotBackend.start(0, VoiceBotBackend.DEFAULT_DATA)
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    private fun startBotSession(): JsonObject {
        // The reply to this request carries the room url, the session id and the token that the
        // tests use below.
        val body = """{"bot_id":101,"language":"es","voice":"aura-luna-en","params_3":{}}"""
        val request = Request.Builder().url(backend.baseUrl() + "/api/start_multilang_bot")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        // use closes the response, and asJsonObject throws if the reply body is not a JSON object.
        return OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /**
     * Polls every 10 ms for up to 10 s, idling the main looper on each pass; a timeout fails with
     * the events seen so far.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out; events: $events", System.currentTimeMillis() < deadline)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> await(request: suspend () -> T): Result<T> {
        val result = CompletableDeferred<Result<T>>()
        // Unconfined starts the request on this thread and runs it until it first suspends;
        // runCatching turns a thrown failure into a failed Result instead of losing it.
        CoroutineScope(Dispatchers.Unconfined).launch { result.complete(runCatching { request() }) }
        waitFor { result.isCompleted }
        // getCompleted throws unless the deferred has completed, which waitFor has already
        // ensured.
        return result.getCompleted()
    }

    @Test
    fun requestsCompleteAndTheBotSpeaksInTheBackendRoom() {
        val session = startBotSession()
        val client = CallClient(RuntimeEnvironment.getApplication())
        client.addListener(recorder)
        val wrapper = CallClientCoroutineWrapper(client)

        val joined = await { wrapper.join(session["url"].asString) }.getOrThrow()
        // The joined session id must match the id the backend issued for this bot session.
        assertEquals(session["id"].asString, joined.meetingSession.id)
        // The first app message is the bot's greeting transcript.
        waitFor { events.any { it.startsWith("message") } }
        assertEquals(CallState.joined, client.callState())
        // Joining must pass through joining and then joined, and the bot's join event must carry
        // its name.
        assertTrue(events.toString(), events.containsAll(listOf("state joining", "state joined", "joined Mira")))
        assertTrue(events.toString(), events.contains(
            """message {"type":"transcript","source":"assistant","text":"Hello, I am Mira. Let's talk in Spanish."}"""))

        // Only camera is passed, yet the microphone must also be enabled afterwards.
        await { wrapper.setInputsEnabled(camera = true) }.getOrThrow()
        assertTrue(client.inputs().camera.isEnabled)
        assertTrue(client.inputs().microphone.isEnabled)
        await { wrapper.sendAppMessage("""{"type":"hello"}""", Recipient.All) }.getOrThrow()

        // Text that the backend makes the bot say must come back as a transcript message.
        backend.say(session["token"].asString, "Nice to meet you")
        waitFor { events.any { it.contains("Nice to meet you") } }
        // Two participants: the local one and the bot.
        assertEquals(2, client.participants().all.size)
        // Ending the session on the backend must surface an error and make the bot leave with
        // reason leftCall, so only the local participant is left.
        backend.end(session["token"].asString)
        waitFor { events.contains("error The bot session has ended") }
        assertTrue(events.contains("left leftCall"))
        assertEquals(1, client.participants().all.size)

        await { wrapper.leave() }.getOrThrow()
        // The last event must be the left state, so nothing is reported after leaving.
        waitFor { events.last() == "state left" }
        assertEquals(CallState.left, client.callState())
        client.release()
    }

    @Test
    fun joiningAnUnknownRoomFailsWithAnError() {
        val client = CallClient(RuntimeEnvironment.getApplication())
        client.addListener(recorder)

        // The backend does not serve this room path, so join must fail with
        // OperationFailedException naming HTTP 404.
        val failure = await { CallClientCoroutineWrapper(client).join(backend.baseUrl() + "/rooms/none") }.exceptionOrNull()
        assertTrue(failure is OperationFailedException)
        assertTrue(failure!!.message!!.contains("HTTP 404"))
        // A failed join still ends in the left state and reports an error starting with "Could not
        // join".
        waitFor { events.contains("state left") }
        assertTrue(events.toString(), events.any { it.startsWith("error Could not join") })
        client.release()
    }

    @Test
    fun settingsBuildersMakeTheirOwnUpdatesAndTheEngineAppliesThem() {
        // Each builder must produce its own update class, not a shared parent type.
        assertEquals(ScreenVideoInputSettingsUpdate::class.java,
            ScreenVideoInputSettingsUpdate.Builder().withEnabled(true).build().javaClass)
        assertEquals(ScreenVideoPublishingSettingsUpdate::class.java,
            ScreenVideoPublishingSettingsUpdate.Builder().withPublishing(true).build().javaClass)

        val client = CallClient(RuntimeEnvironment.getApplication())
        // Turns camera publishing on with a low maximum quality; both must read back from the
        // client after the update.
        val camera = CameraPublishingSettingsUpdate.Builder().withPublishing(true)
            .withSendSettings(VideoSendSettingsUpdate(maxQuality = VideoMaxQualityUpdate.low)).build()
        await { CallClientCoroutineWrapper(client).updatePublishing(PublishingSettingsUpdate(camera = camera)) }.getOrThrow()
        assertTrue(client.publishing().camera.isPublishing)
        assertEquals("low", client.publishing().camera.sendSettings.maxQuality.name)
        client.release()
    }

    @Test
    fun transcriptionBuilderPassesEveryOption() {
        val endpointing = TranscriptionEndpointingSetting.EnabledWithCustomSilencePeriodMs(500)
        // Every builder option must reach the built value, which must equal the same options
        // passed straight to the constructor.
        val properties = StartTranscriptionProperties.Builder().withLanguage("es").withPunctuate(true)
            .withEndpointing(endpointing).withIncludeRawResponse(true)
            .addExtra("diarize", DailyJsonElement.Boolean(true)).build()
        assertEquals(StartTranscriptionProperties(language = "es", punctuate = true, endpointing = endpointing,
            includeRawResponse = true, extra = mapOf("diarize" to DailyJsonElement.Boolean(true))), properties)
    }

    @Test
    fun joinDateSurvivesARoundTrip() {
        val info = Info(joinedAt = Date(1_700_000_000_000), isLocal = true, isOwner = false)
        // Equality after encoding and decoding shows that joinedAt, isLocal and isOwner all
        // survive the Json round trip.
        assertEquals(info, Json.decodeFromString(Info.serializer(), Json.encodeToString(Info.serializer(), info)))
    }

    @Test
    fun wiredHeadphonesTakeTheCallAndADeviceChangeAfterReleaseIsHarmless() {
        val audioManager = RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val headphones = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADPHONES).build()
        // Headphones are added before the join, so the call must route to them and leave the
        // speakerphone off.
        shadowOf(audioManager).addOutputDevice(headphones, false)
        val session = startBotSession()
        val client = CallClient(RuntimeEnvironment.getApplication())
        client.addListener(recorder)
        val wrapper = CallClientCoroutineWrapper(client)

        await { wrapper.join(session["url"].asString) }.getOrThrow()
        waitFor { events.contains("state joined") }
        assertFalse(audioManager.isSpeakerphoneOn)

        await { wrapper.leave() }.getOrThrow()
        // Removing the device with notification set queues a device change that the final idle
        // runs after release; the test needs only that nothing throws.
        shadowOf(audioManager).removeOutputDevice(headphones, true)
        client.release()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
