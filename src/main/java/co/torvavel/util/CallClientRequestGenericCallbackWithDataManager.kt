/*
 * Matches asynchronous request results to listeners by request id. Each makeRequest draws a new
 * id, stores a callback under it when a listener is given, and then runs the action with that id.
 * When onCallbackReceived later gets a result for that id, it removes and invokes the callback.
 * The typed overload also decodes the JSON success payload before handing it to the listener.
 */
package co.torvavel.util

import co.torvavel.model.RequestId
import co.torvavel.model.RequestListener
import co.torvavel.model.RequestListenerWithData
import co.torvavel.model.RequestResult
import co.torvavel.model.RequestResultWithData
import java.util.concurrent.atomic.AtomicLong
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

internal class CallClientRequestGenericCallbackWithDataManager {
    /**
     * ignoreUnknownKeys lets results carry fields that the target type does not declare.
     */
    val json = Json { ignoreUnknownKeys = true; explicitNulls = true }
    val requestIdCounter: AtomicLong = AtomicLong(0)

    val pendingCallbacks: HashMap<RequestId, (RequestResultWithData<JsonElement?>) -> Unit> =
        HashMap()

    fun makeRequest(listener: RequestListener?, action: (requestId: RequestId) -> Unit) {
        // incrementAndGet on a counter that starts at 0 makes the first id 1, and later ids count
        // up from there.
        val requestId = RequestId(requestIdCounter.incrementAndGet());
        listener?.let {
            // The callback is stored before action runs, so a result delivered during the action
            // can still find it. A null listener stores nothing, and its result is dropped when it
            // arrives.
            pendingCallbacks[requestId] = { result ->
                listener.onRequestResult(RequestResult(result.error));
            }
        }
        action(requestId);
    }

    fun onCallbackReceived(requestId: RequestId, requestResult: RequestResultWithData<JsonElement?>) {
        // Removing the entry means each callback fires at most once. An id with no entry is
        // ignored.
        val callback = pendingCallbacks.remove(requestId);
        callback?.invoke(requestResult);
    }

    fun <T> makeRequest(
        listener: RequestListenerWithData<T>?,
        resultSerializer: KSerializer<T>,
        action: (requestId: RequestId) -> Unit
    ) {
        val requestId = RequestId(requestIdCounter.incrementAndGet());
        listener?.let {
            pendingCallbacks[requestId] = { result ->
                listener.onRequestResult(
                    RequestResultWithData(
                        result.error,
                        result.success?.let { json.decodeFromJsonElement<T>(resultSerializer, it) },
                    )
                )
            }
        }
        action(requestId);
    }
}
