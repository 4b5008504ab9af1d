/*
 * Serializable call states; each constant's lowercase name is its serialized string.
 */
package co.torvavel.model

import kotlinx.serialization.Serializable

@Serializable
public enum class CallState {
    initialized,
    joining,
    joined,
    leaving,
    left
}
