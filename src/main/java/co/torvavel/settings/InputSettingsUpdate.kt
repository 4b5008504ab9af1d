/*
 * Describes a partial change to input settings, with optional camera, microphone and screen video
 * parts that each carry their own nested update and are serialized through UpdateSerializer. The
 * nested Builder collects the camera and microphone parts through chained calls, then passes them
 * to the constructor in build.
 */
package co.torvavel.settings

import co.torvavel.util.UpdateSerializer
import kotlinx.serialization.Serializable

@Serializable
public data class InputSettingsUpdate(
    @Serializable(with = UpdateSerializer::class)
    val camera: Update<CameraInputSettingsUpdate>? = null,
    @Serializable(with = UpdateSerializer::class)
    val microphone: Update<MicrophoneInputSettingsUpdate>? = null,
    @Serializable(with = UpdateSerializer::class)
    val screenVideo: Update<ScreenVideoInputSettingsUpdate>? = null
) : Update<InputSettingsUpdate> {

    public class Builder {
        private var camera: Update<CameraInputSettingsUpdate>? = null
        private var microphone: Update<MicrophoneInputSettingsUpdate>? = null

        public fun withCamera(value: Update<CameraInputSettingsUpdate>): Builder {
            camera = value
            return this
        }

        public fun withMicrophone(value: Update<MicrophoneInputSettingsUpdate>): Builder {
            microphone = value
            return this
        }

        /**
         * Boolean overloads store the result of StateBoolean.from in the same field as the typed
         * overloads, so whichever withCamera or withMicrophone call runs last decides that part.
         */
        public fun withCamera(value: Boolean): Builder = apply { camera = StateBoolean.from(value) }
        public fun withMicrophone(value: Boolean): Builder =
            apply { microphone = StateBoolean.from(value) }

        public fun build() = InputSettingsUpdate(
            camera = camera,
            microphone = microphone
        )
    }
}
