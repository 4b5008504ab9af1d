/*
 * Configures a kotlinx JSON builder to skip unknown keys and to accept lenient, non-strict input.
 */
package co.torvavel

import kotlinx.serialization.json.JsonBuilder

object JsonSettingsAction : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.run {
            ignoreUnknownKeys = true
            isLenient = true
        }
    }
}
