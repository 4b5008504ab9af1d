package app.config;

/**
 * Stand-in for the library type app.listeners.ListenerRegistry removes listeners by (a Firebase-interop style registry
 * whose library no served package holds; nothing in the tree names its members).
 */
public interface ConfigResult {
}
