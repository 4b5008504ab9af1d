package app.encoding;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import config.EncoderConfig;

public final class ProtobufDataEncoder {
    public final Map<Class<?>, ObjectEncoder<?>> encoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;

    /**
     * The maps are kept by reference, so later changes to them affect encode.
     */
    public ProtobufDataEncoder(HashMap encoderMap, HashMap valueEncoderMap, UnsupportedTypeEncoder unsupportedTypeEncoder) {
        this.encoders = encoderMap;
        this.valueEncoders = valueEncoderMap;
        this.fallbackEncoder = unsupportedTypeEncoder;
    }

    /**
     * Encode {@code Object} into proto buffer wire format and store results in {@code
     * output}.
     *
     * @param obj The object of type {@link Object}.
     * @param output The output stream where result should be stored.
     * @throws IOException throws if can't write to stream.
     */
    public final void encode(@NonNull Object obj, @NonNull ByteArrayOutputStream output) throws IOException {
        // A new context is built on each call, so no state carries over between calls.
        com.google.firebase.encoders.proto.b_2 dataEncoderContext = new com.google.firebase.encoders.proto.b_2(output, this.encoders, this.valueEncoders, this.fallbackEncoder);
        // A null object writes nothing and does not throw.
        if (obj != null) {
            // Lookup uses the exact runtime class, so subclasses of a registered type do not
            // match. The fallback encoder is never used for the top-level object; it is only
            // handed to the context.
            ObjectEncoder encoder = this.encoders.get(obj.getClass());
            if (encoder != null) {
                encoder.encode(obj, dataEncoderContext);
                return;
            }
            throw new EncodingException("No encoder for " + obj.getClass());
        }
    }

    public static final class Builder implements EncoderConfig<Builder> {
        /** Default fallback encoder throws an exception. */
        public static final UnsupportedTypeEncoder defaultFallbackEncoder = new UnsupportedTypeEncoder();
    }
}
