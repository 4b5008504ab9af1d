/*
 * Shows a media track by hosting a StatsSurfaceViewRenderer that exists only while the view is
 * attached to a window. It is created and set up in onAttachedToWindow and torn down in
 * onDetachedFromWindow, with finalize as a last cleanup. NativeTrackManager holds the track, and
 * through its listener it attaches the renderer as a sink of the native VideoTrack and detaches it
 * again. Scale mode and mirroring are kept in fields: they are pushed to a live renderer when
 * changed and reapplied whenever a new renderer is made. Beta relays the renderer's frame and
 * periodic stats to listeners that callers register.
 */
package co.torvavel.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.widget.RelativeLayout

import androidx.annotation.RequiresApi

import co.torvavel.R
import co.torvavel.beta.VideoFrameDetails
import co.torvavel.beta.VideoTrackPeriodicStats
import co.torvavel.beta.VideoTrackStatsListener
import co.torvavel.model.MediaStreamTrack
import co.torvavel.model.MediaTrackSink
import co.torvavel.util.EglUtils
import co.torvavel.util.MainThreadUtil
import co.torvavel.util.NativeTrackManager
import co.torvavel.util.StatsSurfaceViewRenderer

import java.util.Locale

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.webrtc.EglBase
import org.webrtc.GlRectDrawer
import org.webrtc.RendererCommon
import org.webrtc.VideoTrack

/**
 * Allows display of a [MediaStreamTrack].
 *
 * Can be set in XML, or programmatically, to show a view.
 */
class VideoView : RelativeLayout, MediaTrackSink {
    /**
     * Cleans up a renderer that is still set when the view is garbage-collected, repeating the
     * detach teardown but without releasing the native track.
     */
    protected fun finalize() {
        if (renderer != null) {
            Log.e("VideoView", "Warning! Renderer was leaked (never received onDetachedFromWindow?)")
            Log.i("VideoView", "Destroying renderer")
            removeView(renderer)
            renderer?.removeVideoTrackStatsListener(beta.innerVideoTrackStatsListener)
            renderer?.release()
            renderer = null
        }
    }

    /**
     * The scale mode can take on one of the following values:
     *  - FIT keeps the aspect ratio, adding black bars as necessary.
     *  - FILL expands to fill the entire view, clipping as necessary.
     */
    enum class VideoScaleMode(
        var rendererScaleType: RendererCommon.ScalingType
    ) {
        FILL(RendererCommon.ScalingType.SCALE_ASPECT_FILL),
        FIT(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
    }

    /**
     * Non-null only between attach and detach, so every use checks for null.
     */
    private var renderer: StatsSurfaceViewRenderer? = null

    /**
     * Indicates whether the renderer should appear above its view, rather than behind it (the default).
     *
     * Must be called before this VideoView added to the window, or an exception will be thrown.
     */
    @set:RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    var bringVideoToFront = false
        set(value) {
            // The flag is only read when the renderer is created on attach, so a later change
            // could never take effect; the setter throws instead. The constructor sets it before
            // attach, so that call passes.
            if (this.isAttachedToWindow) {
                throw IllegalStateException("The VideoView is already attached to the window")
            }
            field = value
        }

    /**
     * Indicates whether the image should be mirrored horizontally.
     */
    var mirrorHorizontally: Boolean = false
        set(value) {
            field = value

            Log.i("VideoView", "Setting mirror horizontally to $value")

            // If no renderer exists yet, only the field changes; onAttachedToWindow applies it to
            // the next renderer it creates.
            MainScope().launch {
                renderer?.setMirror(value)
            }
        }

    private val context: Context

    private val trackManager: NativeTrackManager

    /**
     * The media track that this view renders.
     */
    override var track: MediaStreamTrack?
        get() {
            // The track is stored only in trackManager; the view keeps no copy of its own.
            return trackManager.track
        }
        set(value) {
            trackManager.track = value
        }

    /**
     * Defines how the video should be scaled in the view.
     * See [VideoScaleMode] for more detail.
     */
    var videoScaleMode: VideoScaleMode = VideoScaleMode.FILL
        set(value) {
            field = value

            Log.i("VideoView", "Setting scale mode to $value")

            // Same pattern as mirroring: applied now if a renderer exists, otherwise on the next
            // attach.
            MainScope().launch {
                renderer?.setScalingType(value.rendererScaleType)
            }
        }

    /**
     * Each constructor delegates down to the four-argument one, so all setup lives there.
     */
    constructor(viewContext: Context) : this(viewContext, null)
    constructor(viewContext: Context, attrs: AttributeSet?) : this(viewContext, attrs, 0)
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(viewContext: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(viewContext, attrs, defStyleAttr, 0)
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(viewContext: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(viewContext, attrs, defStyleAttr, defStyleRes) {
        this.context = viewContext
        val applicationContext = viewContext.applicationContext
        // The manager gets the application context, while the view context is kept for styled
        // attributes and for creating the renderer.
        trackManager = NativeTrackManager(
            applicationContext,
            object : NativeTrackManager.Listener {
                // True exactly while the view is attached, since that is the only time renderer is
                // set.
                override fun isRendererActive(): Boolean =
                    renderer != null

                // If no renderer exists yet, the track gets no sink here; attaching calls
                // acquireNativeTrack only after the renderer is set.
                override fun onTrackAcquired(track: VideoTrack) {
                    val renderer = renderer ?: return
                    track.addSink(renderer)
                }

                // Removes the renderer as a sink before the track goes away; detach releases the
                // track while renderer is still set, so this removal can happen.
                override fun onTrackReleaseImminent(track: VideoTrack) {
                    val renderer = renderer ?: return
                    track.removeSink(renderer)
                }
            }
        )

        var scaleMode = VideoScaleMode.FILL
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.VideoView, defStyleAttr, defStyleRes)
        try {
            this.bringVideoToFront = attributes.getBoolean(R.styleable.VideoView_daily_bring_to_front, false)
            // The XML value -1 means absent and keeps FILL, 0 selects FIT and 1 selects FILL; any
            // other number throws.
            when (val scaleModeAttribute = attributes.getInteger(R.styleable.VideoView_daily_scale_mode, -1)) {
                -1 -> {
                    // Fill is the default, change nothing
                }
                0 -> scaleMode = VideoScaleMode.FIT
                1 -> scaleMode = VideoScaleMode.FILL
                else -> throw RuntimeException("Unknown scale mode from XML: $scaleModeAttribute")
            }
            // Goes through the setter, so it logs and launches a coroutine that finds no renderer
            // unless the view is attached by then.
            this.videoScaleMode = scaleMode
        } finally {
            // In finally, so the attributes are recycled even when an unknown scale mode throws.
            attributes.recycle()
        }

        // Centers the renderer child within the layout.
        gravity = Gravity.CENTER
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        Log.i("VideoView", "VideoView attached to window")

        Log.i("VideoView", "Creating renderer")
        // Creates a new renderer on every attach; the previous one was released on detach.
        val renderer = StatsSurfaceViewRenderer(context)
        this.renderer = renderer
        // Registered before init so the stats relay is in place as soon as frames can arrive.
        renderer.addVideoTrackStatsListener(beta.innerVideoTrackStatsListener)
        // Uses the shared EGL context from EglUtils with a plain config and a rectangle drawer.
        renderer.init(EglUtils.eglBase.eglBaseContext, null, EglBase.CONFIG_PLAIN, GlRectDrawer())
        if (bringVideoToFront) {
            Log.i("VideoView", "Bringing to front")
            // Place the renderer's surface above the window's other surfaces
            renderer.setZOrderMediaOverlay(true)
        }
        // Applies the stored settings, since changes made while detached only updated the fields.
        renderer.setScalingType(videoScaleMode.rendererScaleType)
        renderer.setMirror(mirrorHorizontally)
        addView(renderer)

        // Comes last so that onTrackAcquired sees a non-null renderer and adds it as a sink.
        trackManager.acquireNativeTrack()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        Log.i("VideoView", "VideoView detached from window")

        // Released before renderer is cleared, so onTrackReleaseImminent can still remove the
        // sink.
        trackManager.releaseNativeTrack()

        Log.i("VideoView", "Destroying renderer")
        removeView(renderer)
        renderer?.removeVideoTrackStatsListener(beta.innerVideoTrackStatsListener)
        renderer?.release()
        renderer = null
    }

    val beta = Beta()

    /**
     * Beta features of this view, such as video track stats listeners.
     */
    inner class Beta {
        // One relay instance is registered with each renderer and fans every callback out to the
        // current listeners in insertion order.
        private val innerListener = object : VideoTrackStatsListener() {
            override fun onVideoTrackFrameDecoded(details: VideoFrameDetails) {
                for (listener in listeners) {
                    listener.onVideoTrackFrameDecoded(details)
                }
            }

            override fun onVideoTrackPeriodicStats(stats: VideoTrackPeriodicStats) {
                // Locale.US fixes the decimal point, so an average of 29.966 fps always prints as
                // "29.97" and never as "29,97".
                Log.i("VideoView", "Stats for track ${track?.id}: ${stats.currentWidth}x${stats.currentHeight}, fps %.2f".format(Locale.US, stats.framesPerSecondAverage))
                for (listener in listeners) {
                    listener.onVideoTrackPeriodicStats(stats)
                }
            }
        }

        // Returns the same instance every time, so the add on attach and the remove on detach
        // refer to one object.
        internal val innerVideoTrackStatsListener get() = innerListener

        // Changed only through MainThreadUtil.postOrRun; an ArrayList allows duplicates, so adding
        // a listener twice makes it receive each callback twice.
        private val listeners: MutableList<VideoTrackStatsListener> = ArrayList()

        fun addVideoTrackStatsListener(listener: VideoTrackStatsListener) {
            MainThreadUtil.postOrRun {
                listeners.add(listener)
            }
        }

        fun removeVideoTrackStatsListener(listener: VideoTrackStatsListener) {
            MainThreadUtil.postOrRun {
                // ArrayList.remove drops only the first matching entry, so a listener added twice
                // needs two removals.
                listeners.remove(listener)
            }
        }
    }
}
