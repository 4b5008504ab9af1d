// Stand-in for Firebase Messaging's TopicsSubscriber (firebase-messaging is not served): the store
// of pending topic operations and the sync flag. With no server a sync has nothing to send to, so
// scheduleSync only marks the sync as running.
package fcm;

import java.util.ArrayDeque;

public final class TopicSyncer {
    public final Store store = new Store();
    public boolean syncing;

    public synchronized void scheduleSync(long delaySeconds) {
        syncing = true;
    }

    public static final class Store {
        private final ArrayDeque<String> operations = new ArrayDeque<>();

        public synchronized String peek() {
            return operations.peek();
        }
    }
}
