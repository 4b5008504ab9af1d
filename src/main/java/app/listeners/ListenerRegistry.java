/*
 * Contract for adding a ListenerCallback that runs on a given Executor, and for removing a
 * listener by a ConfigResult rather than by the callback itself.
 */
package app.listeners;

import app.config.ConfigResult;

import java.util.concurrent.Executor;

public interface ListenerRegistry {
    void addListener(final Executor executor, final ListenerCallback callback);
    
    void removeListener(final ConfigResult result);
}
