/*
 * Lets a preload of the given InterstitialAdController2 be posted or scheduled as a Runnable.
 */
package ads;

public final class InterstitialPreloadRunnable implements Runnable {
    public final InterstitialAdController2 manager;

    public InterstitialPreloadRunnable(InterstitialAdController2 manager){ this.manager = manager; }

    @Override
    public void run(){ InterstitialAdController2.preload(manager); }
}
