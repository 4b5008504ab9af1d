package com.google.firebase.encoders.proto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * Stand-in for firebase-encoders-proto's ProtobufDataEncoderContext under the name app/encoding uses: the served
 * class is package-private, so this class (in the same package) hands every write to a served instance.
 */
public final class b_2 implements ObjectEncoderContext {
    /** Map-entry key field, tag 1. */
    public static final FieldDescriptor g = FieldDescriptor.builder("key").withProperty(AtProtobuf.builder().tag(1).build()).build();
    /** Map-entry value field, tag 2. */
    public static final FieldDescriptor h = FieldDescriptor.builder("value").withProperty(AtProtobuf.builder().tag(2).build()).build();

    private final ProtobufDataEncoderContext context;

    public b_2(OutputStream output, Map<Class<?>, ObjectEncoder<?>> objectEncoders, Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallbackEncoder) {
        this.context = new ProtobufDataEncoderContext(output, objectEncoders, valueEncoders, fallbackEncoder);
    }

    /** Writes a string field; an empty string is skipped when skipDefault is set. */
    public b_2 h(FieldDescriptor field, @Nullable String value, boolean skipDefault) throws IOException {
        context.add(field, value, skipDefault);
        return this;
    }

    /** Writes an int field; zero is skipped when skipDefault is set. */
    public b_2 g(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
        context.add(field, value, skipDefault);
        return this;
    }

    /**
     * Each add returns this wrapper, not the served context as the public class does, so chained
     * writes still pass through it to the same output.
     */
    @NonNull @Override public ObjectEncoderContext add(@NonNull String name, @Nullable Object obj) throws IOException { context.add(name, obj); return this; }
    @NonNull @Override public ObjectEncoderContext add(@NonNull String name, double value) throws IOException { context.add(name, value); return this; }
    @NonNull @Override public ObjectEncoderContext add(@NonNull String name, int value) throws IOException { context.add(name, value); return this; }
    @NonNull @Override public ObjectEncoderContext add(@NonNull String name, long value) throws IOException { context.add(name, value); return this; }
    @NonNull @Override public ObjectEncoderContext add(@NonNull String name, boolean value) throws IOException { context.add(name, value); return this; }
    @NonNull @Override public ObjectEncoderContext add(@NonNull FieldDescriptor field, @Nullable Object obj) throws IOException { context.add(field, obj); return this; }
    @NonNull @Override public ObjectEncoderContext add(@NonNull FieldDescriptor field, double value) throws IOException { context.add(field, value); return this; }
    @NonNull @Override public ObjectEncoderContext add(@NonNull FieldDescriptor field, float value) throws IOException { context.add(field, value); return this; }
    @NonNull @Override public ObjectEncoderContext add(@NonNull FieldDescriptor field, int value) throws IOException { context.add(field, value); return this; }
    @NonNull @Override public ObjectEncoderContext add(@NonNull FieldDescriptor field, long value) throws IOException { context.add(field, value); return this; }
    @NonNull @Override public ObjectEncoderContext add(@NonNull FieldDescriptor field, boolean value) throws IOException { context.add(field, value); return this; }
    @NonNull @Override public ObjectEncoderContext inline(@Nullable Object value) throws IOException { context.inline(value); return this; }
    @NonNull @Override public ObjectEncoderContext nested(@NonNull String name) throws IOException { return context.nested(name); }
    @NonNull @Override public ObjectEncoderContext nested(@NonNull FieldDescriptor field) throws IOException { return context.nested(field); }
}
