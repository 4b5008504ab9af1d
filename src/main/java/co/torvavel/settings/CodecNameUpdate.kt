/*
 * Codec constants that are themselves Update values, serialized as "VP8" and "H264".
 */
package co.torvavel.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CodecNameUpdate : Update<CodecNameUpdate> {
    @SerialName("VP8")
    vp8,
    @SerialName("H264")
    h264
}
