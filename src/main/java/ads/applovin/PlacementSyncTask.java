package ads.applovin;

import java.util.ArrayList;

import util.ListUtils;
import ad.center.CenterManager;

/**
 * Refreshes placementProvider from contextProvider. When entries remain, it loads the next
 * standard rewarded ad keyed by heightProvider.
 */
public final class PlacementSyncTask implements Runnable {
    public final BannerViewProvider queue;

    public PlacementSyncTask(BannerViewProvider viewQueue) {
        this.queue = viewQueue;
    }

    @Override
    public final void run() {
        BannerViewProvider viewQueueManager = this.queue;
        ((ArrayList) viewQueueManager.placementProvider).clear();
        ((ArrayList) viewQueueManager.placementProvider).addAll((ArrayList) viewQueueManager.contextProvider);
        
        if (ListUtils.isNotEmpty((ArrayList) viewQueueManager.placementProvider)) {
            CenterManager.getInstance().loadNextRewardedStandard((String) viewQueueManager.heightProvider);
            return;
        }     
    }
}
