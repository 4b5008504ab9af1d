package ads;

import ad.center.CenterManager;
import queue.AdIdListHolder;
import util.ListUtils;

/**
 * kind 0 runs a preload on an InterstitialAdManager. Any other kind resets the holder's workList
 * to the contents of sourceList.
 */
public final class RefillTaskRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public RefillTaskRunnable(Object payload, int kind){ this.kind = kind; this.payload = payload; }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                InterstitialAdManager.preload((InterstitialAdManager) payload);
                return;
            default: {
                AdIdListHolder f = (AdIdListHolder) payload;
                f.workList.clear();
                f.workList.addAll(f.sourceList);
                // An empty source list leaves no id to try, so CenterManager is asked to move on,
                // using the holder's adId.
                if (ListUtils.isEmpty(f.workList)) {
                    CenterManager.getInstance().loadNextRewardedSpfour(f.adId);
                }
                return;
            }
        }
    }
}
