/*
 * Provides map serializers for subscription settings updates, keyed by participant id or by
 * profile, and turns a participants JSON string into a Participants value. The shared Json format
 * ignores unknown keys, so extra fields in the payload do not fail decoding.
 */
package co.torvavel.util

import co.torvavel.model.Participant
import co.torvavel.model.ParticipantId
import co.torvavel.model.Participants
import co.torvavel.settings.subscription.MediaSubscriptionSettingsUpdate
import co.torvavel.settings.subscription.SubscriptionProfile
import co.torvavel.settings.subscription.SubscriptionSettingsUpdate

import java.util.UUID

import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.json.Json

import org.json.JSONObject

private val jsonFormat = Json {
    ignoreUnknownKeys = true
    explicitNulls = true
}

val subscriptionSettingsUpdatesByIdSerializer = MapSerializer(
    ParticipantId.serializer(),
    UpdateSerializer(SubscriptionSettingsUpdate.serializer())
)

val subscriptionSettingsUpdatesByProfileSerializer = MapSerializer(
    SubscriptionProfile.serializer(),
    UpdateSerializer(SubscriptionSettingsUpdate.serializer())
)

val subscriptionProfileSettingsUpdatesByProfileSerializer = MapSerializer(
    SubscriptionProfile.serializer(),
    UpdateSerializer(MediaSubscriptionSettingsUpdate.serializer())
)

/**
 * Each top-level key is either "local" or a participant UUID. The local entry is stored both as
 * local and in the map under its own id. A missing "local" key makes the lateinit read throw, and
 * a key that is not a UUID throws from UUID.fromString.
 */
fun String.toParticipants(): Participants {
    val jsonObj = JSONObject(this)
    val participants = mutableMapOf<ParticipantId, Participant>()
    lateinit var local: Participant

    for (key in jsonObj.keys()) {
        val value = jsonObj.get(key)
        if (key == "local") {
            local = jsonFormat.decodeFromString(value.toString())
            participants[local.id] = local
        } else {
            val uuid =
                UUID.fromString(key)
            participants[ParticipantId(uuid)] =
                jsonFormat.decodeFromString(value.toString())
        }
    }

    return Participants(local, participants)
}
