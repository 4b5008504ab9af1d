/*
 * Runnable that calls InterstitialAdManager2.preload on the given manager whenever it is run.
 */
package ads;

public final class DeferredTask implements Runnable {
    public final InterstitialAdManager2 target;

    public DeferredTask(InterstitialAdManager2 target) {
        this.target = target;
    }

    @Override
    public final void run() {
        InterstitialAdManager2.preload(target);
    }
}
