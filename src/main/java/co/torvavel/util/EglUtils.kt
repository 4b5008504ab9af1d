/*
 * The EGL base is created on first access, thread-safely under lazy's default mode, and reused
 * afterwards.
 */
package co.torvavel.util

import org.webrtc.EglBase

/**
 * One EGL base shared by every renderer and texture helper of the SDK.
 */
internal object EglUtils {
    val eglBase: EglBase by lazy { EglBase.create() }
}
