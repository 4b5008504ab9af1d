/*
 * Three bands, listed from good down to veryLow.
 */
package co.torvavel.model

import kotlinx.serialization.Serializable

/**
 * Network quality band; the constant names are the values the engine sends.
 */
@Serializable
enum class Threshold {
    good,
    low,
    veryLow
}
