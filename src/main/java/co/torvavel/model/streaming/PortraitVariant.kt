package co.torvavel.model.streaming

import kotlinx.serialization.Serializable

/**
 * Constant names are the serialized keys, so renaming one changes the wire value.
 */
@Serializable
public enum class PortraitVariant {
    /**
     * Key is `vertical`.
     */
    vertical,

    /**
     * Key is `inset`.
     */
    inset
}
