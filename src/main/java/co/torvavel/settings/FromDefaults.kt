package co.torvavel.settings

import kotlinx.serialization.Serializable

/**
 * An update that selects the default value.
 */
@Serializable
class FromDefaults<T> : Update<T>
