/*
 * Turns a boolean into the matching Enable or Disable update for any setting type.
 */
package co.torvavel.settings

/**
 * A setting that can be switched on or off as a whole; it travels as a plain boolean.
 */
interface StateBoolean {
    companion object {
        fun <T> from(value: Boolean): Update<T> = if (value) Enable() else Disable()
    }
}
