/*
 * Replaces BannerViewProvider's placementProvider list with a copy of its contextProvider list. If
 * the result is non-empty, it asks CenterManager for the next standard rewarded ad, keyed by
 * heightProvider read as a string.
 */
package ads.applovin;

import java.util.ArrayList;

import util.ListUtils;
import ad.center.CenterManager;

public final class PlacementSyncTask implements Runnable {
    public final BannerViewProvider queue;

    public PlacementSyncTask(BannerViewProvider viewQueue) {
        this.queue = viewQueue;
    }

    @Override
    public final void run() {
        ((ArrayList) this.queue.placementProvider).clear();
        ((ArrayList) this.queue.placementProvider).addAll((ArrayList) this.queue.contextProvider);
        
        if (ListUtils.isNotEmpty((ArrayList) this.queue.placementProvider)) {
            CenterManager.getInstance().loadNextRewardedStandard((String) this.queue.heightProvider);
            return;
        }     
    }
}
