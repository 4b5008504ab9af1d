/*
 * Runnable that calls InterstitialAdManager3.preload with the manager given at construction.
 */
package ads;

public final class InterstitialPreloadTaskLegacy implements Runnable {

    public final InterstitialAdManager3 adManager;

    public InterstitialPreloadTaskLegacy(InterstitialAdManager3 adManager) {
        this.adManager = adManager;
    }

    @Override
    public void run() {
        InterstitialAdManager3.preload(this.adManager);
    }
}
