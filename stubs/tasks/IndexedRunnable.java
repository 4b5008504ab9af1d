// Stand-in for a merged Remote Config lambda (firebase-config is not served); its one kind used here (6) tells a
// rollouts subscriber of the active rollouts.
package tasks;

import rolloutsinterop.RolloutsState;
import rolloutsinterop.RolloutsStateSubscriber;

public final class IndexedRunnable implements Runnable {
    private final RolloutsStateSubscriber subscriber;
    private final RolloutsState state;

    public IndexedRunnable(int kind, Object subscriber, Object state) {
        this.subscriber = (RolloutsStateSubscriber) subscriber;
        this.state = (RolloutsState) state;
    }

    @Override
    public void run() {
        subscriber.onRolloutsStateChanged(state);
    }
}
