/*
 * Lazily creates one shared holder for QueueSyncTask. sourceList and workList start as empty
 * ArrayLists, and placement, left null here, is the key passed to CenterManager on each refill.
 */
package ads.applovin;

import java.util.ArrayList;

public final class PlacementQueueHolder {
    public String placement;
    public ArrayList sourceList;
    public ArrayList workList;
    public static PlacementQueueHolder instance;

    public static synchronized PlacementQueueHolder getInstance() {
        if (instance == null) {
            PlacementQueueHolder placementQueueHolder = new PlacementQueueHolder();
            placementQueueHolder.sourceList = new ArrayList();
            placementQueueHolder.workList = new ArrayList();
            instance = placementQueueHolder;
        }
        return instance;
    }
}
