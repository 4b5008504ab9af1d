/*
 * Runnable that does one of two jobs chosen by kind. Kind 0 passes the target, cast to
 * InterstitialAdManager, to that class's preload. Any other kind replaces a ListPair's target list
 * with its source contents, and if the result is empty it asks CenterManager for the next
 * interstitial under the pair's id.
 */
package ads;

import ads.applovin.ListPair;
import ad.center.CenterManager;
import util.ListUtils;

public final class CallbackTask implements Runnable {
    public final int kind;
    public final Object target;

    public CallbackTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                InterstitialManager.preload((InterstitialManager) target);
                break;
            default: {
                // The cast throws ClassCastException when target does not match the kind given to
                // the constructor.
                ListPair listPair = (ListPair) target;
                listPair.target.clear();
                listPair.target.addAll(listPair.source);

                if (ListUtils.isEmpty(listPair.target)) {
                    CenterManager.getInstance().loadNextInterstitialAd(listPair.id);
                }
                break;
            }
        }
    }
}
