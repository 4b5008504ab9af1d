/*
 * Encodes a Map.Entry as a two-field message by adding its key under one field descriptor and its
 * value under another in the given ObjectEncoderContext.
 */
package app.encoding;

import java.io.IOException;
import java.util.Map;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class MapEntryEncoder implements ObjectEncoder {
    @Override
    public final void encode(Object entryObject, Object contextObject) throws IOException {
        // Both casts throw ClassCastException if the arguments are not an entry and an
        // ObjectEncoderContext.
        Map.Entry entry = (Map.Entry) entryObject;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) contextObject;
        Object key = entry.getKey();
        objectEncoderContext.add(com.google.firebase.encoders.proto.b_2.g, key);
        Object value = entry.getValue();
        objectEncoderContext.add(com.google.firebase.encoders.proto.b_2.h, value);
    }
}
