/*
 * Resets the holder's work list to a copy of its source list. Only when entries remain does it ask
 * CenterManager for the next solid rewarded ad keyed by the holder's placement.
 */
package ads.applovin;

import util.ListUtils;
import ad.center.CenterManager;

public final class QueueSyncTask implements Runnable {
    public final PlacementQueueHolder placementQueue;

    public QueueSyncTask(PlacementQueueHolder placementQueue) {
        this.placementQueue = placementQueue;
    }

    @Override
    public final void run() {
        this.placementQueue.workList.clear();
        this.placementQueue.workList.addAll(this.placementQueue.sourceList);
        if (ListUtils.isNotEmpty(this.placementQueue.workList)) {
            CenterManager.getInstance().loadNextRewardedSolid(this.placementQueue.placement);
        }
    }
}
