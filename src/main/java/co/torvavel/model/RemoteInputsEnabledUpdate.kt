package co.torvavel.model

import kotlinx.serialization.Serializable

/**
 * Remote participant input enabling/disabling updates.
 */
@Serializable
data class RemoteInputsEnabledUpdate(
    val microphone: Boolean? = null,
    val camera: Boolean? = null,
    val screenShare: Boolean? = null,
)
