// Stand-in for WebRTC's org.webrtc.JniCommon (no WebRTC build is served): direct buffers from the JVM
// instead of native memory; freeing leaves them to the garbage collector.
package org.webrtc;

import java.nio.ByteBuffer;

public class JniCommon {
    public static ByteBuffer nativeAllocateByteBuffer(int size) {
        return ByteBuffer.allocateDirect(size);
    }

    public static void nativeFreeByteBuffer(ByteBuffer buffer) {
    }
}
