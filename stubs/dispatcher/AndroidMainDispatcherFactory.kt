// Stand-in for kotlinx-coroutines-android's main-dispatcher factory, which the served jar keeps
// internal: Dispatchers.Main on the main looper.
package dispatcher

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

@OptIn(InternalCoroutinesApi::class)
class AndroidMainDispatcherFactory : MainDispatcherFactory {
    override val loadPriority: Int
        get() = Int.MAX_VALUE / 2

    /**
     * This Handler is not async, unlike kotlinx-coroutines-android's main dispatcher.
     */
    override fun createDispatcher(allFactories: List<MainDispatcherFactory>): MainCoroutineDispatcher =
        Handler(Looper.getMainLooper()).asCoroutineDispatcher("Main")
}
