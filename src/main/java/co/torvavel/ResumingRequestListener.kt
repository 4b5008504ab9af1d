/*
 * Adapts a callback-style RequestListener to a coroutine: each delivered RequestResult resumes the
 * wrapped Continuation with that value.
 */
package co.torvavel

import co.torvavel.model.RequestListener
import co.torvavel.model.RequestResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private class ResumingRequestListener(
    private val continuation: Continuation<RequestResult>
) : RequestListener {
    override fun onRequestResult(result: RequestResult) {
        continuation.resume(result)
    }
}
