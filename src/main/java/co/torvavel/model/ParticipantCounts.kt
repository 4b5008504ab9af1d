/*
 * Holds two serializable participant tallies as plain integers: present and hidden.
 */
package co.torvavel.model

import kotlinx.serialization.Serializable

@Serializable
data class ParticipantCounts(val present: Int, val hidden: Int)
