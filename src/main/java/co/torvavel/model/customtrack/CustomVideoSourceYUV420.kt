package co.torvavel.model.customtrack

import co.torvavel.util.LockedData
import java.nio.ByteBuffer
import java.util.UUID
import org.webrtc.CapturerObserver
import org.webrtc.JavaI420Buffer
import org.webrtc.JniCommon
import org.webrtc.VideoFrame

class CustomVideoSourceYUV420: CustomVideoSource() {
    companion object {
        // Frees the native plane buffers once the frame is released.
        @JvmStatic
        fun freePlaneBuffers(frame: Frame) {
            JniCommon.nativeFreeByteBuffer(frame.dataY)
            JniCommon.nativeFreeByteBuffer(frame.dataU)
            JniCommon.nativeFreeByteBuffer(frame.dataV)
        }
    }

    // `observerHolder` lets us detect whether the observer has been set before, and serializes
    // pushed frames with updates to/from the observer.
    private val observerHolder = LockedData(ObserverHolder())

    private class ObserverHolder {
        var observer: CapturerObserver? = null
    }

    override fun internalInit(trackId: UUID, observer: CapturerObserver) {
        synchronized(observerHolder) {
            val holder = observerHolder.value
            // A second init without a release in between throws, so only one observer is bound at
            // a time.
            holder.observer?.let { throw RuntimeException("Source initialized twice") }
            holder.observer = observer
        }
    }

    override fun internalRelease() {
        synchronized(observerHolder) {
            val holder = observerHolder.value
            // The observer hears that capture stopped before it is dropped, and later pushFrame
            // calls throw.
            holder.observer?.onCapturerStopped()
            holder.observer = null
        }
    }

    class ByteArrayRange(
        val data: ByteArray,
        val start: Int,
        val len: Int,
    ) {
        /**
         * Copies len bytes from start into a native buffer, and flip leaves position 0 and limit
         * len. The caller's array can be reused afterwards.
         */
        internal fun toByteBuffer(): ByteBuffer =
            JniCommon.nativeAllocateByteBuffer(len).also {
                it.put(data, start, len)
                it.flip()
            }
    }

    /** Represents how frame data should be rotated before rendering. These correspond to rotation
     * angles of multiples of 90 degrees.
     */
    enum class Rotation {
        degrees0, degrees90, degrees180, degrees270;

        fun degrees() = when (this) {
            degrees0 -> 0
            degrees90 -> 90
            degrees180 -> 180
            degrees270 -> 270
        }
    }

    /**
     * An individual I420 video frame to be pushed with [pushFrame].
     *
     * The pixel buffers are freed with JniCommon.nativeFreeByteBuffer once the pushed frame
     * is released.
     *
     * @param width The frame width.
     * @param height The frame height.
     * @param dataY The Y pixel buffer.
     * @param dataU The U pixel buffer.
     * @param dataV The V pixel buffer.
     * @param strideY The distance between lines in the Y pixel buffer.
     * @param strideU The distance between lines in the U pixel buffer.
     * @param strideV The distance between lines in the V pixel buffer.
     * @param rotation How much rotation angle the frame contains.
     * @param timestampNs The timestamp of the frame in nanoseconds.
     */
    class Frame(
        val width: Int,
        val height: Int,
        val dataY: ByteBuffer,
        val dataU: ByteBuffer,
        val dataV: ByteBuffer,
        val strideY: Int,
        val strideU: Int,
        val strideV: Int,
        val rotation: Rotation,
        val timestampNs: Long,
    ) {
        /**
         * I420 chroma planes are half width rounded up, so width 640 needs strideY of at least 640
         * and strideU and strideV of at least 320. Width 641 needs 321.
         */
        init {
            require(strideY >= width) { "Y stride too small" }
            require(strideU >= (width + 1)/2) { "U stride too small" }
            require(strideV >= (width + 1)/2) { "V stride too small" }
        }

        constructor(
            width: Int,
            height: Int,
            dataY: ByteArrayRange,
            dataU: ByteArrayRange,
            dataV: ByteArrayRange,
            strideY: Int,
            strideU: Int,
            strideV: Int,
            rotation: Rotation,
            timestampNs: Long,
        ): this(
            width, height,
            dataY.toByteBuffer(), dataU.toByteBuffer(), dataV.toByteBuffer(),
            strideY, strideU, strideV,
            rotation, timestampNs
        )
    }

    fun pushFrame(frame: Frame) {
        // The planes are wrapped without a copy, and the release callback frees them.
        val videoFrame = VideoFrame(
            JavaI420Buffer.wrap(
                frame.width, frame.height,
                frame.dataY, frame.strideY,
                frame.dataU, frame.strideU,
                frame.dataV, frame.strideV,
            ) {
                freePlaneBuffers(frame)
            },
            frame.rotation.degrees(),
            frame.timestampNs
        )
        // The finally block drops this method's reference even when no observer is set, so the
        // plane buffers are freed once no retained reference remains.
        try {
            // Holding the lock stops internalRelease from clearing the observer partway through a
            // delivery.
            synchronized(observerHolder) {
                val observer = observerHolder.value.observer ?:
                    throw RuntimeException("Video source not registered: call addCustomVideoTrack before pushing frames")
                observer.onFrameCaptured(videoFrame)
            }
        } finally {
            videoFrame.release()
        }
    }
}
