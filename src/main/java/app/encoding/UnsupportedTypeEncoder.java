package app.encoding;

import com.google.firebase.encoders.EncodingException;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * An {@link ObjectEncoder} that is used when a matching encoder for a type cannot be found.
 */
public final class UnsupportedTypeEncoder implements ObjectEncoder {
    @Override
    public final void encode(Object value, Object contextObject) {
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) contextObject;
        // Always throws. value must be non-null, because its class name goes into the message.
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
