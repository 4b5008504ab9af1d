/*
 * Runs one of two jobs picked by kind. Kind 0 starts a preload on an InterstitialAdManager4
 * payload. Any other kind treats payload as an AdIdQueueHolder, refills its workList from
 * sourceList and, if that leaves it empty, calls CenterManager.loadNextRewardedSpfive with the
 * holder's adId.
 */
package ads;

import ad.center.CenterManager;
import ads.applovin.AdIdQueueHolder;
import util.ListUtils;

public final class PreloadTaskRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public PreloadTaskRunnable(Object payload, int kind){ this.kind = kind; this.payload = payload; }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                InterstitialAdManager4.preload((InterstitialAdManager4) payload);
                return;
            default: {
                AdIdQueueHolder h = (AdIdQueueHolder) payload;
                h.workList.clear();
                h.workList.addAll(h.sourceList);
                if (ListUtils.isEmpty(h.workList)) {
                    CenterManager.getInstance().loadNextRewardedSpfive(h.adId);
                }
                return;
            }
        }
    }
}
