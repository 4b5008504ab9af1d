/*
 * Collects helpers used across the app: a Gson object constructor, conversions between kotlinx
 * JSON primitives and Kotlin values, reflective ViewModel creation, a lazily created anonymous
 * device id, a binary search over a segmented byte string, a view-tree lifecycle tag,
 * range-checked system properties and the error for missing serialized fields. Only getAnonymousId
 * touches shared state, kept through j_2 and shared preferences; everything else works only on its
 * arguments.
 */
package app.dispatch

import android.content.Context
import android.view.View
import ad.center.ConsentFeatureDispatcher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import bytestring.SegmentedByteString
import com.facebook.appevents.j_2
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.gson.internal.ObjectConstructor
import com.vk.aivoicechat.R
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import java.util.ArrayDeque
import java.util.UUID

open class MiscUtils : ObjectConstructor<Any> {

    override fun construct(): Any {
        // A fresh empty ArrayDeque per call; it rejects null elements, so filling it with nulls
        // fails with NullPointerException.
        return ArrayDeque<Any?>()
    }

    companion object {

        @JvmStatic
        fun toJsonPrimitive(number: Number?): JsonPrimitive {
            // A null number yields JsonNull from the library factory.
            return JsonPrimitive(number)
        }

        @JvmStatic
        fun toJsonString(value: String?): JsonPrimitive {
            // Null maps to JsonNull; any other string becomes a string primitive.
            return if (value == null) JsonNull else JsonPrimitive(value)
        }

        @JvmStatic
        fun requireNonNull(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun createViewModel(modelClass: Class<*>): ViewModel {
            try {
                // Needs a no-argument constructor; a constructor that itself throws surfaces as
                // InvocationTargetException, which is not wrapped here, and a class that isn't a
                // ViewModel fails the cast.
                return modelClass.getDeclaredConstructor().newInstance() as ViewModel
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        }

        @JvmStatic
        fun getAnonymousId(context: Context): String {
            // Double-checked: the unlocked check keeps the common path lock-free, and the repeat
            // inside the lock on j_2.c() lets only one thread load or create the id.
            if (j_2.a() == null) {
                synchronized(j_2.c()) {
                    if (j_2.a() == null) {
                        val preferences = context.getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE,
                        )
                        // Holds the id saved by an earlier run, or null on first use.
                        val sp = preferences.getString(
                            "anonymousAppDeviceGUID",
                            null,
                        )
                        if (!CrashShieldHandler.isObjectCrashing(j_2::class.java)) {
                            try {
                                j_2.e = sp
                            } catch (th: Throwable) {
                                CrashShieldHandler.handleThrowable(th, j_2::class.java)
                            }
                        }
                        // Still null after the load means nothing usable was stored, so a random
                        // UUID with a fixed suffix is created and saved.
                        if (j_2.a() == null) {
                            val uud = UUID.randomUUID()
                            val fUd = uud.toString() + "XZ"
                            if (!CrashShieldHandler.isObjectCrashing(j_2::class.java)) {
                                try {
                                    j_2.e = fUd
                                } catch (th2: Throwable) {
                                    CrashShieldHandler.handleThrowable(th2, j_2::class.java)
                                }
                            }
                            // apply writes in the background; the value is set in memory before it
                            // reaches disk.
                            preferences.edit().putString(
                                "anonymousAppDeviceGUID",
                                j_2.a(),
                            ).apply()
                        }
                    }
                }
            }
            // checkNotNull throws IllegalStateException rather than returning null.
            return checkNotNull(j_2.a())
        }

        @JvmStatic
        fun toBoolean(primitive: JsonPrimitive): Boolean? {
            val content = primitive.content
            // Case-insensitive: "TRUE" gives true, while "1" or "yes" give null.
            return if (content.equals("true", ignoreCase = true)) {
                true
            } else if (content.equals("false", ignoreCase = true)) {
                false
            } else {
                null
            }
        }

        @JvmStatic
        fun toDouble(primitive: JsonPrimitive): Double? {
            val content = primitive.content
            return try {
                // Unparsable text such as "abc" gives null; "1e3" parses to 1000.0.
                val matches = content.toDoubleOrNull() != null
                if (matches) content.toDouble() else null
            } catch (e: NumberFormatException) {
                null
            }
        }

        @JvmStatic
        fun jsonPrimitive(element: JsonElement): JsonPrimitive {
            // Any other element, such as an object or array, is rejected with
            // IllegalArgumentException naming its class.
            return element as? JsonPrimitive ?: throw IllegalArgumentException(
                "Element ${element::class} is not a JsonPrimitive"
            )
        }

        /** Binary search of the segment directory for the segment that holds [pos]. */
        @JvmStatic
        fun segmentIndex(byteString: SegmentedByteString, pos: Int): Int {
            // Searching for pos + 1 treats each directory entry as the exclusive end offset of its
            // segment, so an exact hit means pos is that segment's last byte.
            val key = pos + 1
            val directory: IntArray = byteString.g
            var high = byteString.f.size - 1
            var low = 0
            while (true) {
                val index: Int
                if (low <= high) {
                    // ushr keeps the midpoint non-negative even if low + high overflows.
                    index = (low + high) ushr 1
                    val value = directory[index]
                    if (value < key) {
                        low = index + 1
                        continue
                    }
                    if (value > key) {
                        high = index - 1
                        continue
                    }
                } else {
                    // On a miss, low is the first entry greater than the key; -low - 1 encodes it
                    // and inv() below turns it back into low. With entries 3, 7, 10 and pos 5, key
                    // 6 ends with low 1, so segment 1, holding bytes 3 to 6, is returned.
                    index = -low - 1
                }
                return if (index >= 0) index else index.inv()
            }
        }

        @JvmStatic
        fun setLifecycleOwner(view: View, lifecycleOwner: LifecycleOwner?) {
            // Passing null clears the tag.
            view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner)
        }

        @JvmStatic
        fun getLongProperty(defaultValue: Long, minValue: Long, maxValue: Long, name: String): Long {
            val value: String? = try {
                // A SecurityException is treated as an unset property.
                System.getProperty(name)
            } catch (e: SecurityException) {
                null
            }
            if (value == null) return defaultValue
            // Non-numeric text throws IllegalStateException; the default itself is never
            // range-checked.
            val parsed = value.toLongOrNull() ?: error("System property '$name' has unrecognized value '$value'")
            // With range 1..10, "0" or "11" throws, while "5" returns 5.
            check(minValue <= parsed && parsed <= maxValue) {
                "System property '$name' should be in range $minValue..$maxValue, but is '$parsed'"
            }
            return parsed
        }

        /**
         * Same rules as getLongProperty, with bounds defaulting to 1..Int.MAX_VALUE; both bounds
         * fit in Int, so toInt never truncates a value that passed the check. name comes first
         * here but last in getLongProperty.
         */
        @JvmStatic
        fun getIntProperty(
            name: String,
            defaultValue: Int,
            minValue: Int = 1,
            maxValue: Int = Int.MAX_VALUE,
        ): Int =
            getLongProperty(defaultValue.toLong(), minValue.toLong(), maxValue.toLong(), name).toInt()

        @JvmStatic
        fun throwMissingFieldException(
            presentMask: Int,
            requiredMask: Int,
            descriptor: SerialDescriptor,
        ) {
            val missingFields = ArrayList<String>()
            // A bit set in requiredMask but clear in presentMask marks a missing field; present
            // 0b101 with required 0b111 gives 0b010, so only element 1 is reported.
            var missingBits = presentMask.inv() and requiredMask
            // All 32 bits are scanned, shifting right each time, so bit i maps to element index i.
            for (i in 0 until 32) {
                if ((missingBits and 1) != 0) {
                    missingFields.add(descriptor.getElementName(i))
                }
                missingBits = missingBits ushr 1
            }
            val serialName = descriptor.serialName
            // One missing field uses the singular wording; several are shown in bracketed list
            // form.
            val message = if (missingFields.size == 1) {
                ConsentFeatureDispatcher.appendAll(
                    StringBuilder("Field '"),
                    missingFields[0],
                    "' is required for type with serial name '",
                    serialName,
                    "', but it was missing",
                )
            } else {
                "Fields $missingFields are required for type with serial name '$serialName', but they were missing"
            }
            // Always ends by throwing, carrying the missing names for the caller.
            throw MissingFieldException(missingFields, message, null)
        }
    }
}
