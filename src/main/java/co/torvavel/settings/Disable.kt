/*
 * Serializable marker that is both an Update and a StateBoolean, with one shared INSTANCE.
 */
package co.torvavel.settings

import kotlinx.serialization.Serializable

@Serializable
class Disable<T> : Update<T>, StateBoolean {
    companion object {
        internal val INSTANCE: Disable<Any> = Disable<Any>()
    }
}
