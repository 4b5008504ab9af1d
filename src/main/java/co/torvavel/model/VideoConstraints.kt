package co.torvavel.model

import kotlinx.serialization.Serializable

/**
 * Constraints to select the right video track from available options.
 *
 * @property deviceId Selects a video track only from the device with that `deviceId`.
 * @property facingMode Selects the front or back facing camera depending on the [FacingModeConstraint] set.
 * @property frameRate Frame rate in Hz of the track.
 * @property height Height in pixels of the track.
 * @property width Width in pixels of the track.
 * @property aspectRatio Aspect ratio of the track. For example, for a landscape 4:3 video this would be 4/3.
 * @property torch Selects a video track that has an illuminating light, i.e. the 'Torch' LED
 * on a mobile device that is used to illuminate something to the camera.
 * @property zoomRatio Zoom level for the camera track.
 */
@Serializable
data class VideoConstraints(
  val deviceId: DeviceIdConstraint? = null,
  val facingMode: FacingModeConstraint? = null,
  val frameRate: NumericConstraint<Float>? = null,
  val height: NumericConstraint<Int>? = null,
  val width: NumericConstraint<Int>? = null,
  val aspectRatio: NumericConstraint<Float>? = null,
  val torch: BooleanConstraint? = null,
  val zoomRatio: NumericConstraint<Float>? = null,
)
