/*
 * Runs one of two deferred actions chosen by kind, casting receiver, argument and payload per
 * branch. Kind 0 builds an EGL base for a renderer, sharing the given context when one is
 * supplied, and stores it on the renderer. Any other kind passes a login request and response
 * bundle to a handler in two calls and routes Facebook failures to a third call on the same
 * handler.
 */
package app.tasks

import android.os.Bundle
import co.torvavel.capture.InternalEglRenderer
import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.facebook.login.LoginClient
import com.facebook.login.q_2
import org.webrtc.EglBase

class EglAndLoginTask(
    val receiver: Any?,
    val argument: Any?,
    val payload: Cloneable?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val renderer = receiver as InternalEglRenderer
                // Both the shared context and the config attributes may be null; the attributes
                // are passed to either factory unchanged.
                val sharedContext = argument as EglBase.Context?
                val configAttributes = payload as IntArray?
                // Without a shared context a plain EGL10 base is created
                val eglBase =
                    if (sharedContext == null) {
                        renderer.logD("EglBase10.create context")
                        EglBase.createEgl10(configAttributes)
                    } else {
                        renderer.logD("EglBase.create shared context")
                        EglBase.create(sharedContext, configAttributes)
                    }
                // Assigned only after creation returns, so a throwing create leaves the renderer's
                // previous value in place.
                renderer.eglBase = eglBase
            }
            else -> {
                val loginHandler = receiver as q_2
                val requestObj = argument as LoginClient.Request
                val responseBundle = payload as Bundle
                // If the first call throws, the second is skipped and the error path runs instead.
                try {
                    loginHandler.m(requestObj, responseBundle)
                    loginHandler.u(requestObj, responseBundle)
                } catch (facebookServiceException: FacebookServiceException) {
                    val requestError = facebookServiceException.requestError
                    loginHandler.t(
                        requestObj,
                        requestError.errorType,
                        requestError.errorMessage,
                        requestError.errorCode.toString()
                    )
                } catch (exception: FacebookException) {
                    loginHandler.t(
                        requestObj,
                        null,
                        exception.message,
                        null
                    )
                }
            }
        }
    }
}
