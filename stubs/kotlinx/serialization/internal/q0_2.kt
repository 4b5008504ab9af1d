package kotlinx.serialization.internal

import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass

/**
 * Stand-in for kotlinx-serialization's internal SerializerCache interface (not accessible outside the library),
 * which app.serialization.SerializerCache implements: the serializer for a class, or null.
 */
interface q0_2 {
    fun a(key: KClass<*>): KSerializer<*>?
}
