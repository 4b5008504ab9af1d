package co.torvavel.util

internal class LateInitData<E> {
    private val pendingActions = mutableListOf<(E) -> Unit>()
    private var value: E? = null

    /**
     * Actions run outside the lock, on the thread calling set. Setting null still drains the queue
     * and runs nothing, so those queued actions are dropped.
     */
    fun set(value: E?) {
        // Take all pending actions and remove them from the list. Do not return until all of them
        // are ran.
        val pendingActions = synchronized(this) {
            this.value = value
            ArrayList(pendingActions).apply {
                pendingActions.clear()
            }
        }

        if (value != null) {
            pendingActions.forEach {
                it(value)
            }
        }
    }

    /**
     * Runs the action at once on the caller's thread if a value exists. Otherwise it is queued to
     * run once, on the next non-null set.
     */
    fun whenDataAvailable(action: (E) -> Unit) {
        val data = synchronized(this) {
            val data = this.value
            if (data == null) {
                this.pendingActions.add(action)
            }
            data
        }

        if (data != null) {
            action(data)
        }
    }
}
