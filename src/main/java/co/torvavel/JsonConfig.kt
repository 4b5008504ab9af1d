/*
 * Shared JSON builder settings accepting unknown keys and lenient input.
 */
package co.torvavel

import kotlinx.serialization.json.JsonBuilder

internal object JsonConfig {
    val instance: JsonBuilder.() -> Unit = {
        ignoreUnknownKeys = true
        isLenient = true
    }
}
