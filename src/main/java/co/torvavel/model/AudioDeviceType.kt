/*
 * Lists the four outputs that call audio can be routed to.
 */
package co.torvavel.model

/**
 * Audio routes; the constant names are the device ids that setAudioDevice accepts.
 */
enum class AudioDeviceType {
    SPEAKERPHONE,
    WIRED,
    EARPIECE,
    BLUETOOTH
}
