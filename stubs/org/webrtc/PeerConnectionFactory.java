// Stand-in for WebRTC's org.webrtc.PeerConnectionFactory (no WebRTC build is served): the type the shared
// call context holds; the stand-in engine makes no peer connections.
package org.webrtc;

public class PeerConnectionFactory {
}
