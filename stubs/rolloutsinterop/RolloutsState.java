// Stand-in for Firebase's RolloutsState (firebase-config is not served): the active rollouts of a set of Remote
// Config values. With no server the values carry no rollouts, so it holds none.
package rolloutsinterop;

public final class RolloutsState {
}
