/*
 * Serializable reasons a participant left; the lowercase constant names are what serialization
 * writes by default.
 */
package co.torvavel.model

import kotlinx.serialization.Serializable

@Serializable
enum class ParticipantLeftReason {
    hidden,
    leftCall
}
