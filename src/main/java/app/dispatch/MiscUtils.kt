package app.dispatch

import android.content.Context
import android.view.View
import androidx.lifecycle.L_2
import com.facebook.appevents.j_2
import common.JsonLiteralValue
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.JsonNull
import okio.SegmentedByteString
import strings.StringJoins
import java.util.ArrayDeque
import java.util.UUID

open class MiscUtils : com.google.gson.internal.d_2 {

    override fun d(): Any {
        return ArrayDeque<Any?>()
    }

    companion object {

        @JvmStatic
        fun toJsonPrimitive(number: Number?): kotlinx.serialization.json.c_2 {
            return JsonLiteralValue(number, false)
        }

        @JvmStatic
        fun toJsonString(value: String?): kotlinx.serialization.json.c_2 {
            return if (value == null) JsonNull else JsonLiteralValue(value, true)
        }

        @JvmStatic
        fun requireNonNull(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun createViewModel(modelClass: Class<*>): L_2 {
            try {
                return modelClass.getDeclaredConstructor().newInstance() as L_2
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
            if (j_2.a() == null) {
                synchronized(j_2.c()) {
                    if (j_2.a() == null) {
                        val preferences = context.getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE,
                        )
                        val sp = preferences.getString(
                            "anonymousAppDeviceGUID",
                            null,
                        )
                        if (!safety.CrashShield.isCrashing(j_2::class.java)) {
                            try {
                                j_2.e = sp
                            } catch (th: Throwable) {
                                safety.CrashShield.handleThrowable(j_2::class.java, th)
                            }
                        }
                        if (j_2.a() == null) {
                            val uud = UUID.randomUUID()
                            val fUd = uud.toString() + "XZ"
                            if (!safety.CrashShield.isCrashing(j_2::class.java)) {
                                try {
                                    j_2.e = fUd
                                } catch (th2: Throwable) {
                                    safety.CrashShield.handleThrowable(j_2::class.java, th2)
                                }
                            }
                            preferences.edit().putString(
                                "anonymousAppDeviceGUID",
                                j_2.a(),
                            ).apply()
                        }
                    }
                }
            }
            return checkNotNull(j_2.a())
        }

        @JvmStatic
        fun toBoolean(primitive: kotlinx.serialization.json.c_2): Boolean? {
            val content = primitive.d()
            return if (kotlin.text.h_2.j(content, "true")) {
                true
            } else if (kotlin.text.h_2.j(content, "false")) {
                false
            } else {
                null
            }
        }

        @JvmStatic
        fun toDouble(primitive: kotlinx.serialization.json.c_2): Double? {
            val content = primitive.d()
            return try {
                val matches = kotlin.text.c_2.a.a(content)
                if (matches) content.toDouble() else null
            } catch (e: NumberFormatException) {
                null
            }
        }

        @JvmStatic
        fun jsonPrimitive(element: kotlinx.serialization.json.b_2): kotlinx.serialization.json.c_2 {
            return element as? kotlinx.serialization.json.c_2 ?: throw IllegalArgumentException(
                "Element ${element::class} is not a JsonPrimitive"
            )
        }

        /** Binary search of the segment directory for the segment that holds [pos]. */
        @JvmStatic
        fun segmentIndex(byteString: SegmentedByteString, pos: Int): Int {
            val key = pos + 1
            val directory: IntArray = byteString.g
            var high = byteString.f.size - 1
            var low = 0
            while (true) {
                val index: Int
                if (low <= high) {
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
                    index = -low - 1
                }
                return if (index >= 0) index else index.inv()
            }
        }

        @JvmStatic
        fun setLifecycleOwner(view: View, lifecycleOwner: androidx.lifecycle.o_2?) {
            view.setTag(2131362673, lifecycleOwner)
        }

        @JvmStatic
        fun getLongProperty(defaultValue: Long, minValue: Long, maxValue: Long, name: String): Long {
            val value: String? = try {
                System.getProperty(name)
            } catch (e: SecurityException) {
                null
            }
            if (value == null) return defaultValue
            val parsed = kotlin.text.g_2.h(value) ?: error("System property '$name' has unrecognized value '$value'")
            check(minValue <= parsed && parsed <= maxValue) {
                "System property '$name' should be in range $minValue..$maxValue, but is '$parsed'"
            }
            return parsed
        }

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
            descriptor: kotlinx.serialization.descriptors.e_2,
        ) {
            val missingFields = ArrayList<String>()
            var missingBits = presentMask.inv() and requiredMask
            for (i in 0 until 32) {
                if ((missingBits and 1) != 0) {
                    missingFields.add(descriptor.g(i))
                }
                missingBits = missingBits ushr 1
            }
            val serialName = descriptor.a()
            val message = if (missingFields.size == 1) {
                StringJoins.appendAll(
                    StringBuilder("Field '"),
                    missingFields[0],
                    "' is required for type with serial name '",
                    serialName,
                    "', but it was missing",
                )
            } else {
                "Fields $missingFields are required for type with serial name '$serialName', but they were missing"
            }
            throw MissingFieldException(missingFields, message, null)
        }
    }
}
