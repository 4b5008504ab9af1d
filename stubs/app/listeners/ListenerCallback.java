package app.listeners;

/**
 * Stand-in for the listener type app.listeners.ListenerRegistry adds (a Firebase-interop style registry whose library no
 * served package holds; nothing in the tree names its members).
 */
public interface ListenerCallback {
}
