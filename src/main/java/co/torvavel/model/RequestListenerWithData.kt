/*
 * Generic over the result's data type E and usable as a lambda.
 */
package co.torvavel.model

/**
 * Receives the outcome of a request that yields data, on the client's user thread.
 */
fun interface RequestListenerWithData<E> {
    fun onRequestResult(result: RequestResultWithData<E>)
}
