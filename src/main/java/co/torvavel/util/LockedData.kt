/*
 * Runs actions on the wrapped value while holding the wrapper's monitor, returning their result.
 */
package co.torvavel.util

internal class LockedData<E>(val value: E) {
    fun <R> lock(action: (E) -> R) =
        synchronized(this) {
            action(value)
        }
}
