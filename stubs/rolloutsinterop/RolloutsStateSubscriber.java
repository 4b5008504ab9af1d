// Stand-in for Firebase's RolloutsStateSubscriber (firebase-config is not served): told of the active rollouts
// after each activate.
package rolloutsinterop;

public interface RolloutsStateSubscriber {
    void onRolloutsStateChanged(RolloutsState state);
}
