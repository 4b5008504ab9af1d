/*
 * Groups small adapters and static helpers that share no state: a Firebase component factory, a
 * transformer that protobuf-encodes messaging events to bytes, a JSON parser for native library
 * build ids, a window-insets listener that pads views by the system bars, and helpers for string
 * building, protobuf sizing, list access, logging and main-dispatcher lookup. Each override works
 * only on its arguments, so one instance can serve every interface at once.
 */
package app.dispatch

import android.os.Bundle
import android.util.JsonReader
import android.util.Log
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.datastore.preferences.protobuf.CodedOutputStream
import buildinfo.NativeLibraryBuildId
import com.alipay.mobile.common.logging.api.trace.TraceLogger
import com.applovin.exoplayer2.ab
import com.google.android.datatransport.Transformer
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.encoders.proto.ProtobufEncoder
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import dispatcher.AndroidMainDispatcherFactory
import fcm.MessagingEncoders
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.MainDispatcherFactory
import messagingevent.MessagingEventWrapper
import parsing.JsonDataParser
import ad.center.ConsentFeatureDispatcher
import transition.SceneTransition
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Arrays
import java.util.ServiceConfigurationError

class Helpers :
    Deferred.DeferredHandler<Any?>,
    JsonDataParser.ObjectParser,
    com.applovin.exoplayer2.g_2.a_2,
    ComponentFactory<Any?>,
    OnApplyWindowInsetsListener,
    Transformer<Any?, Any?>,
    SceneTransition.Notifier {

    override fun create(container: ComponentContainer): Any? = FirebaseSessionsRegistrar.f(container)

    override fun apply(input: Any?): Any? {
        val event = input as MessagingEventWrapper
        val encoder: ProtobufEncoder = MessagingEncoders.ENCODER
        val stream = ByteArrayOutputStream()
        try {
            // The whole event goes through the shared MessagingEncoders encoder into an in-memory
            // stream.
            encoder.encode(event, stream)
        } catch (e: IOException) {
            // encoding errors are ignored; whatever was written is returned
        }
        return stream.toByteArray()
    }

    override fun dispatch(listener: SceneTransition.Listener, transition: SceneTransition) {
        // Forwards the transition to the listener with no filtering.
        listener.onTransitionEvent(transition)
    }

    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any {
        // Expects an object at the reader's current position; beginObject throws if another token
        // is there.
        reader.beginObject()
        var arch: String? = null
        var libraryName: String? = null
        var buildId: String? = null
        // Fields may come in any order; a repeated name overwrites the earlier value and unknown
        // names are skipped along with their whole value.
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "libraryName" -> {
                    libraryName = reader.nextString()
                    if (libraryName == null) {
                        throw NullPointerException("Null libraryName")
                    }
                }

                "arch" -> {
                    arch = reader.nextString()
                    if (arch == null) {
                        throw NullPointerException("Null arch")
                    }
                }

                "buildId" -> {
                    buildId = reader.nextString()
                    if (buildId == null) {
                        throw NullPointerException("Null buildId")
                    }
                }

                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Collects missing names, each with a leading space; with arch and libraryName absent it
        // becomes " arch libraryName".
        var missing = if (arch == null) " arch" else ""
        if (libraryName == null) {
            missing = missing + " libraryName"
        }
        if (buildId == null) {
            missing = ConsentFeatureDispatcher.concat(missing, " buildId")
        }
        // Any missing field aborts the parse, so a NativeLibraryBuildId is built only when all
        // three values were read.
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return NativeLibraryBuildId(arch, libraryName, buildId)
    }

    override fun handle(provider: Provider<Any?>) {
        // nothing to do once the value is available
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Only system bars are used; other inset types such as the keyboard are ignored.
        val values = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The view's existing padding is replaced, not added to.
        view.setPadding(values.left, values.top, values.right, values.bottom)
        // Returns the insets unconsumed so further dispatch still sees them.
        return insets
    }

    override fun fromBundle(bundle: Bundle): com.applovin.exoplayer2.g_2 {
        return ab.e_2.b(bundle)
    }

    companion object {

        @JvmStatic
        fun computeSize(fieldNumber: Int, first: Int, second: Int, third: Int): Int {
            // Adds the tag size to three precomputed parts; field number 1 has a one-byte tag, so
            // computeSize(1, 2, 3, 4) is 10.
            return CodedOutputStream.computeTagSize(fieldNumber) + first + second + third
        }

        @JvmStatic
        fun fromEnd(list: ArrayList<*>, offset: Int): Any? {
            // offset counts back from the end: with five elements, offset 1 gives the last and
            // offset 2 gives index 3; offset 0 or above the size throws IndexOutOfBoundsException.
            return list[list.size - offset]
        }

        @JvmStatic
        fun concatWithInt(capacity: Int, value: Int, prefix: String?): String {
            // capacity only presizes the builder; a null prefix appends "null", and (16, 7, "id=")
            // gives "id=7".
            return StringBuilder(capacity).append(prefix).append(value).toString()
        }

        @JvmStatic
        fun appendTwo(builder: StringBuilder, first: String?, second: String?): String {
            builder.append(first)
            builder.append(second)
            // Returns the builder's whole content, including anything it held before this call.
            return builder.toString()
        }

        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        fun dispatcherFactories(): Iterator<*> {
            try {
                // Always yields a single Android main dispatcher factory; a failure while creating
                // it is rethrown as ServiceConfigurationError with the same message and cause.
                return Arrays.asList<MainDispatcherFactory>(AndroidMainDispatcherFactory()).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
        }

        @JvmStatic
        fun logRewardedAd(message: String, ad: Any?, tag: String?) {
            // The ad is appended through its toString, or as "null" when absent.
            Log.i(tag, StringBuilder(message).append(ad).toString())
        }

        @JvmStatic
        fun traceInfo(value: String?, prefix: String, logger: TraceLogger, tag: String?) {
            // Kotlin string concatenation turns a null value into "null" after the prefix.
            logger.info(tag, prefix + value)
        }

        @JvmStatic
        fun appendFour(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
            // Returns nothing; callers read the result from the builder they passed in.
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
        }
    }
}
