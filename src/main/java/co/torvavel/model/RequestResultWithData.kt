/*
 * Request outcome carrying either an error or a success value; resultOrThrow turns a missing
 * success into OperationFailedException.
 */
package co.torvavel.model

import co.torvavel.exception.OperationFailedException

data class RequestResultWithData<E>(
    val error: RequestError? = null,
    val success: E? = null,
) {
    companion object {
        internal fun <E> forError(error: RequestError) = RequestResultWithData<E>(error = error)

        internal fun <E> forSuccess(success: E) = RequestResultWithData(success = success)
    }

    val isError: Boolean
        get() = error != null

    /**
     * A non-null success is returned as is; a null success falls through to the error's message,
     * so error must then be non-null.
     */
    val resultOrThrow: E
        @Throws(OperationFailedException::class)
        get() = success ?: throw OperationFailedException(error!!.msg)
}
