// Stand-in for Firebase Messaging's protobuf encoder of its client events (firebase-messaging is
// not served): a protobuf encoder of the served firebase-encoders-proto with no event types.
package fcm;

import com.google.firebase.encoders.proto.ProtobufEncoder;

public final class MessagingEncoders {
    public static final ProtobufEncoder ENCODER = ProtobufEncoder.builder().build();

    private MessagingEncoders() {
    }
}
