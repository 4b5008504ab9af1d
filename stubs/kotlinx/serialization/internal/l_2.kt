package kotlinx.serialization.internal

import kotlinx.serialization.KSerializer

/**
 * Stand-in for kotlinx-serialization's internal CacheEntry (not accessible outside the library): one cached
 * serializer, null when the class has none.
 */
class l_2<T>(@JvmField val a: KSerializer<T>?)
