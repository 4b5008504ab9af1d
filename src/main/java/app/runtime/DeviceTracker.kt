/*
 * Acts as several callback types at once, and kind picks its behaviour as a feature callback. As a
 * version extractor it labels the device form factor from system features. As a feature callback
 * it turns on one facebook-core feature when the check passes, and as a bundle factory it
 * delegates. Static helpers compute a size and build or log strings.
 */
package app.runtime

import app.progress.Logger
import com.applovin.exoplayer2.g_2
import com.facebook.appevents.cloudbridge.AppEventsCAPIManager
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.anrreport.ANRHandler
import com.google.firebase.platforminfo.LibraryVersionComponent
import androidx.datastore.preferences.protobuf.CodedOutputStream
import org.webrtc.Logging
import android.content.Context
import android.os.Bundle
import com.applovin.exoplayer2.an

class DeviceTracker(val kind: Int) : g_2.a_2,
    FeatureManager.Callback,
    LibraryVersionComponent.VersionExtractor<Context> {

    override fun extract(context: Context): String {
        // The checks run in the order tv, watch, auto, embedded, and the first match wins; a
        // device with none of these features gets the last, empty result.
        return if (context.packageManager.hasSystemFeature("android.hardware.type.television")) "tv" else if (context.packageManager.hasSystemFeature(
                "android.hardware.type.watch"
            )
        ) "watch" else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) "auto" else if (context.packageManager.hasSystemFeature(
                "android.hardware.type.embedded"
            )
        ) "embedded" else ""
    }

    /**
     * When agentKey is false, both branches return without doing anything.
     */
    override fun onCompleted(agentKey: Boolean) {
        when (kind) {
            2 -> {
                if (!agentKey) {
                    return
                }
                // facebook-core's Conversions API settings request (its callback is internal)
                AppEventsCAPIManager.enable()
            }
            else -> {
                if (!agentKey) {
                    return
                }
                // facebook-core's ANR report start: sends stored reports and starts the 500 ms
                // watchdog once (its state is private to ANRHandler)
                ANRHandler.enable()
            }
        }
    }

    override fun fromBundle(bundle: Bundle?): g_2? {
        return an.e_2.b(bundle)
    }

    companion object {
        @JvmStatic
        fun computeSize(value: Int, first: Int, second: Int): Int {
            // Returns the varint size of value with no tag, plus both extra sizes. For example,
            // 300 takes 2 bytes, so (300, 1, 4) gives 7.
            return CodedOutputStream.computeUInt32SizeNoTag(value) + second + first
        }

        @JvmStatic
        fun buildMessage(prefix: String, suffix: String, number: Long): StringBuilder {
            // The order is prefix, then number, then suffix. For example, ("a", "b", 5) gives
            // "a5b".
            return StringBuilder(prefix).append(number).append(suffix)
        }

        @JvmStatic
        fun logDebug(message: String, suffix: String, tag: String) {
            // message followed by suffix forms the logged message.
            Logging.d(tag, StringBuilder(message).append(suffix).toString())
        }

        @JvmStatic
        fun appendFlag(builder: StringBuilder, flag: Boolean) {
            // The flag is appended as "true" or "false" to the caller's builder in place, and the
            // whole builder, including any earlier content, is logged.
            builder.append(flag)
            Logger.debug(builder.toString())
        }
    }

}
