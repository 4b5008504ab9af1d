package co.torvavel.internal.screen

import android.content.Intent
import android.media.projection.MediaProjection
import android.os.SystemClock
import android.util.Log
import org.webrtc.ScreenCapturerAndroid
import org.webrtc.VideoFrame

/**
 * The screen capturer provides us frames only on some changes. When a frame arrives with the
 * same timestamp as the previous one, it is passed on with a timestamp advanced by the time
 * elapsed since that previous frame arrived.
 */
internal class DailyScreenCapturerAndroid(
    mediaProjectionPermissionResultData: Intent,
    mediaProjectionCallback: MediaProjection.Callback
): ScreenCapturerAndroid(
    mediaProjectionPermissionResultData,
    mediaProjectionCallback
) {
    private val tag: String = DailyScreenCapturerAndroid::class.java.simpleName
    /**
     * Starting at Long.MIN_VALUE means the first frame never matches, so its timestamp and arrival
     * time are recorded.
     */
    private var lastTimestampNs = Long.MIN_VALUE
    private var lastFrameArrivalNanos = 0L

    override fun onFrame(originalFrame: VideoFrame) {
        var frame = originalFrame
        val timestampNs = frame.timestampNs
        val arrivalNanos = SystemClock.elapsedRealtimeNanos()

        // Check if the current frame has the same timestamp as the last one.
        if (timestampNs == lastTimestampNs) {
            // Create a new frame with adjusted timestamp
            val adjustedTimestampNs = lastTimestampNs + (arrivalNanos - lastFrameArrivalNanos)
            // Example: the last new timestamp was 1_000_000_000 ns and the same timestamp arrives
            // 40 ms later, giving 1_040_000_000. The stored values are left as they are, so each
            // repeat is measured from the last distinct frame.
            frame = VideoFrame(
                frame.buffer,
                frame.rotation,
                adjustedTimestampNs
            )
            Log.i(tag, "Creating a new frame based on the last one, just changing the timestamp.")
        } else {
            // Update the last timestamp and arrival time.
            lastTimestampNs = timestampNs
            lastFrameArrivalNanos = arrivalNanos
        }

        super.onFrame(frame)
    }
}
