/*
 * Runnable that calls AdmobInterstitialManagerLegacy.preload for the manager given at
 * construction, so the preload can be passed wherever a Runnable is accepted.
 */
package ads;

public final class InterstitialPreloadTask implements Runnable {

    public final AdmobInterstitialManagerLegacy adManager;

    public InterstitialPreloadTask(AdmobInterstitialManagerLegacy adManager) {
        this.adManager = adManager;
    }

    @Override
    public void run() {
        AdmobInterstitialManagerLegacy.preload(this.adManager);
    }
}
