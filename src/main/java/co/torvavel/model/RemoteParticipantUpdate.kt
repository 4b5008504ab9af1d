/*
 * Holds an optional permissions change and an optional inputs-enabled change for a remote
 * participant; each stays null unless set.
 */
package co.torvavel.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteParticipantUpdate(
    val permissions: ParticipantPermissionsUpdate? = null,
    val inputsEnabled: RemoteInputsEnabledUpdate? = null,
) {
    /**
     * Mutable builder whose setters return itself for chaining; each build call copies the values
     * set so far.
     */
    class Builder {
        private var permissions: ParticipantPermissionsUpdate? = null
        private var inputsEnabled: RemoteInputsEnabledUpdate? = null

        fun build(): RemoteParticipantUpdate {
            return RemoteParticipantUpdate(permissions, inputsEnabled)
        }

        fun withPermissions(value: ParticipantPermissionsUpdate): Builder {
            permissions = value
            return this
        }

        fun withInputsEnabled(value: RemoteInputsEnabledUpdate): Builder {
            inputsEnabled = value
            return this
        }
    }
}
