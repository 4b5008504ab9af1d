package co.torvavel.settings

import co.torvavel.util.UpdateSerializer
import kotlinx.serialization.Serializable

/**
 * A change to a setting of type T. Encoded by UpdateSerializer: Enable and Disable as booleans,
 * FromDefaults as "fromDefaults", a settings update as its own object.
 */
@Serializable(with = UpdateSerializer::class)
interface Update<out T>
