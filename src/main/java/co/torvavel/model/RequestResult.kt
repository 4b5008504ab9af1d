/*
 * A request outcome that counts as failed exactly when error is non-null.
 */
package co.torvavel.model

data class RequestResult(
    val error: RequestError?,
) {
    val isError: Boolean
        get() = error != null

    /**
     * On error, passes the error along without calling success; otherwise wraps the value success
     * returns.
     */
    internal fun <E> mapSuccess(success: () -> E): RequestResultWithData<E> =
        error?.let {
            RequestResultWithData.forError(it)
        } ?: RequestResultWithData.forSuccess(success())
}
