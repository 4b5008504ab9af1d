package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class VoiceBotBackendTest {
    private val http = OkHttpClient()

    private fun call(backend: VoiceBotBackend, method: String, path: String, body: String? = null): Pair<Int, JsonObject> {
        val request = Request.Builder().url(backend.baseUrl() + path)
            .method(method, body?.toRequestBody("application/json".toMediaType())).build()
        return http.newCall(request).execute().use { it.code to JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    @Test
    fun sessionsAreMadePerRequestAndFoundByTokenToChangeLanguage() {
        val backend = VoiceBotBackend.start(0, VoiceBotBackend.DEFAULT_DATA)
        try {
            val (status, first) = call(backend, "POST", "/api/start_multilang_bot",
                """{"bot_id":142,"language":"fr","params_3":{"conversationId":"c-1"}}""")
            assertEquals(200, status)
            assertEquals("c-1", first["conversationId"].asString)
            assertTrue(first["url"].asString.startsWith(backend.baseUrl() + "/rooms/"))
            assertEquals("fr", first["config"].asJsonObject["language"].asString)
            listOf("id", "token", "name", "privacy", "created_at").forEach { assertFalse(it, first[it].asString.isEmpty()) }
            assertTrue(first["api_created"].asBoolean)

            val second = call(backend, "POST", "/api/start_multilang_bot", """{"bot_id":142,"language":"fr","params_3":{}}""").second
            listOf("id", "token", "url", "conversationId").forEach { assertNotEquals(it, first[it], second[it]) }

            val (changed, session) = call(backend, "PUT", "/api/start_multilang_bot",
                """{"id":"${first["token"].asString}","language":"de"}""")
            assertEquals(200, changed)
            assertEquals(first["id"], session["id"])
            assertEquals("de", session["config"].asJsonObject["language"].asString)
            assertEquals(404, call(backend, "PUT", "/api/start_multilang_bot", """{"id":"unknown","language":"de"}""").first)
        } finally {
            backend.stop()
        }
    }

    @Test
    fun categoriesCountTheirCharactersOrGiveAMessageWhenThereAreNone() {
        val backend = VoiceBotBackend.start(0, VoiceBotBackend.DEFAULT_DATA)
        val empty = File.createTempFile("voicebot", ".json").apply { writeText("""{"categories":[],"languages":[],"bots":[]}""") }
        val emptyBackend = VoiceBotBackend.start(0, empty.path)
        try {
            val categories = call(backend, "GET", "/api/bot_category_list").second["data"].asJsonArray.map { it.asJsonObject }
            val bots = call(backend, "GET", "/api/bot_list").second["data"].asJsonArray.map { it.asJsonObject }
            categories.forEach { category ->
                assertEquals(bots.count { it["botCategoryId"] == category["id"] }, category["count"].asInt)
            }
            val noData = call(emptyBackend, "GET", "/api/bot_category_list").second
            assertFalse(noData.has("data"))
            assertTrue(noData["message"].asString.isNotEmpty())
        } finally {
            backend.stop()
            emptyBackend.stop()
            empty.delete()
        }
    }
}
