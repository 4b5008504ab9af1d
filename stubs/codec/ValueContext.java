package codec;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Stand-in for firebase-encoders' ValueEncoderContext in the form app/encoding's ValueEncoderContext implements (the
 * served interface names its methods add(...)): the context one value is written to.
 */
public interface ValueContext {
    @NonNull
    ValueContext encodeString(@Nullable String value) throws IOException;

    @NonNull
    ValueContext encodeBoolean(boolean value) throws IOException;
}
