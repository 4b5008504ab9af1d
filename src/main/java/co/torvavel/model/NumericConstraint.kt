package co.torvavel.model

import kotlinx.serialization.Serializable

/**
 * Defines a range of valid values. Either the minimum or maximum can be omitted to indicate that
 * the range is open.
 * For example, [width] = { min: 1280 } indicates that the width should be at least 1280, but can be higher.
 * [width] = { min: 640, max: 1024 } indicates that the width should be at least 640 but no more than 1024.
 *
 * @see [MediaTrackConstraints documentation](https://developer.mozilla.org/en-US/docs/Web/API/MediaTrackConstraints)
 */
@Serializable
data class NumericConstraint<E>(
    val min: E? = null,
    val max: E? = null,
    val exact: E? = null,
    val ideal: E? = null
)
