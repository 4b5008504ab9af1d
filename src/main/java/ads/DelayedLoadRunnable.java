/*
 * Runnable that, when run, calls AdmobInterstitialManager.preload on the manager passed to its
 * constructor.
 */
package ads;

public final class DelayedLoadRunnable implements Runnable {

    public final AdmobInterstitialManager manager;

    public DelayedLoadRunnable(AdmobInterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        AdmobInterstitialManager.preload(manager);
    }
}
