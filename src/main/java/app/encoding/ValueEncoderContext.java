/*
 * Passes one value for the field held in field, together with skipDefault, to the shared data
 * encoder.
 */
package app.encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

import com.google.firebase.encoders.FieldDescriptor;
import codec.ValueContext;

/**
 * A {@link ValueContext} that encodes a single value of one field; encoding a second value fails.
 */
public final class ValueEncoderContext implements ValueContext {
    /**
     * Set by the first encode call and never reset here, so each instance carries exactly one
     * value.
     */
    public boolean valueEncoded;
    public boolean skipDefault;
    public final com.google.firebase.encoders.proto.b_2 dataEncoder;
    /**
     * Must be assigned before an encode call, because both encode methods pass it to the data
     * encoder unchecked.
     */
    public FieldDescriptor field;

    public ValueEncoderContext(com.google.firebase.encoders.proto.b_2 dataEncoder) {
        this.valueEncoded = false;
        this.skipDefault = false;
        this.dataEncoder = dataEncoder;
    }

    @Override
    @NonNull
    public final ValueContext encodeString(@Nullable String str) throws IOException {
        if (valueEncoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        // The flag is set before the write, so a failed write still counts as the single value.
        this.valueEncoded = true;
        this.dataEncoder.h(this.field, str, this.skipDefault);
        return this;
    }

    @Override
    @NonNull
    public final ValueContext encodeBoolean(boolean value) throws IOException {
        if (valueEncoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }

        this.valueEncoded = true;
        // The boolean is passed on as 1 for true and 0 for false.
        this.dataEncoder.g(this.field, value ? 1 : 0, this.skipDefault);
        return this;
    }
}
