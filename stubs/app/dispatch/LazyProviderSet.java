package app.dispatch;

import com.google.firebase.inject.Provider;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for firebase-components' LazySet (package-private), whose fields app.dispatch.LogRunnable updates: the
 * values of a set of providers once they are read, and the providers added before that.
 */
public final class LazyProviderSet {
    public volatile Set<Object> actualValues;
    public final Set<Provider<?>> pendingProviders = Collections.newSetFromMap(new ConcurrentHashMap<>());
}
