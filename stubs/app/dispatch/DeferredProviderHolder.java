package app.dispatch;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * Stand-in for firebase-components' OptionalProvider (package-private), whose fields app.dispatch.ViewRunnable sets:
 * a provider given once, and the handler waiting for it.
 */
public final class DeferredProviderHolder {
    /** The delegate until a provider is given. */
    public static final Provider<Object> EMPTY = () -> null;

    public Deferred.DeferredHandler<Object> handler = provider -> { };
    public Provider<?> delegate = EMPTY;
}
