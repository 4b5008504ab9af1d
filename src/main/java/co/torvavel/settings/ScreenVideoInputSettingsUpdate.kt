/*
 * Describes a serializable update to screen video input that holds one optional enabled value,
 * null by default; the nested Builder stores that value and build copies it into a new instance.
 */
package co.torvavel.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ScreenVideoInputSettingsUpdate(
    @SerialName("isEnabled") val isEnabled: Update<out StateBoolean>? = null
) : Update<ScreenVideoInputSettingsUpdate>, StateBoolean {

    class Builder {
        private var enabled: Update<out StateBoolean>? = null

        fun withEnabled(value: Update<out StateBoolean>) = apply { this.enabled = value }
        /**
         * Wraps a plain Boolean with StateBoolean.from, so callers need not build the wrapper
         * themselves.
         */
        fun withEnabled(value: Boolean) = apply {
            enabled = StateBoolean.from(value)
        }

        fun build(): ScreenVideoInputSettingsUpdate {
            return ScreenVideoInputSettingsUpdate(enabled)
        }
    }
}
