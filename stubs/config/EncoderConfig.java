package config;

/**
 * Stand-in for firebase-encoders' EncoderConfig as app/encoding's ProtobufDataEncoder.Builder uses it: a marker
 * (the served interface declares registerEncoder methods that this Builder does not have).
 */
public interface EncoderConfig<T extends EncoderConfig<T>> {
}
