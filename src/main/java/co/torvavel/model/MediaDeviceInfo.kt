/*
 * Serializable record of one media device, given by device id, group id, kind and label.
 */
package co.torvavel.model

import kotlinx.serialization.Serializable

@Serializable
data class MediaDeviceInfo(
    val deviceId: String,
    val groupId: String,
    val kind: String,
    val label: String,
)
