/*
 * Lazily builds one shared holder whose two Serializable fields start as empty ArrayLists and
 * whose extra field starts null. The synchronized getInstance keeps concurrent first calls from
 * creating two instances.
 */
package ads.applovin;

import java.io.Serializable;
import java.util.ArrayList;

public final class AdQueueHolder {
    public Object extra;
    public Serializable pendingA;
    public Serializable pendingB;
    public static AdQueueHolder instance;

    public static synchronized AdQueueHolder getInstance() {
        if (instance == null) {
            AdQueueHolder sharedQueueHolder = new AdQueueHolder();
            sharedQueueHolder.pendingA = new ArrayList();
            sharedQueueHolder.pendingB = new ArrayList();
            instance = sharedQueueHolder;
        }
        return instance;
    }
}
