/*
 * Has a single method, so a Kotlin lambda can serve as a listener.
 */
package co.torvavel.model

/**
 * Receives the outcome of one call client request on the client's user thread.
 */
fun interface RequestListener {
    fun onRequestResult(result: RequestResult)
}
