package co.torvavel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Recording mode of the meeting recording
 */
@Serializable
enum class RecordingMode {
    /** Cloud recording. */
    @SerialName("cloud")
    cloud,

    /** Raw tracks recording. */
    @SerialName("raw-tracks")
    rawTracks,

    /** Local recording. */
    @SerialName("local")
    local,

    /** Not recording. */
    @SerialName("off")
    off,
}
