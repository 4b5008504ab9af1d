/*
 * Carries serializable parameters for starting a recording, each of which may be null.
 */
package co.torvavel.model.recording

import co.torvavel.model.streaming.StreamId
import co.torvavel.model.streaming.StreamingSettings
import co.torvavel.util.StreamIdSerializer
import kotlinx.serialization.Serializable

/**
 * No field has a default, so each must be supplied, even if only as null.
 */
@Serializable
data class StartRecordingProperties(
    val streamingSettings : StreamingSettings?,
    @Serializable(with = StreamIdSerializer::class)
    val instanceId : StreamId?,
    val forceNew : Boolean?,
)
