/*
 * Replaces the holder's work list with a copy of its source list. Only when that copy has entries
 * does it ask CenterManager to load the next rewarded ad keyed by cacheKey, so an empty source
 * list starts no load.
 */
package ads.applovin;

import java.util.ArrayList;

import util.ListUtils;
import ad.center.CenterManager;

public final class CacheSyncTask implements Runnable {
    public final CacheQueueHolder queue;

    public CacheSyncTask(CacheQueueHolder queueManager) {
        this.queue = queueManager;
    }

    @Override
    public final void run() {
        ((ArrayList) this.queue.workList).clear();
        ((ArrayList) this.queue.workList).addAll((ArrayList) this.queue.sourceList);
        if (ListUtils.isNotEmpty((ArrayList) this.queue.workList)) {
            CenterManager.getInstance().loadNextRewardedSpone((String) this.queue.cacheKey);
        }
    }
}
