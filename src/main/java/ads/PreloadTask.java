/*
 * Runnable that calls InterstitialAdController.preload for the stored controller when run.
 */
package ads;

public final class PreloadTask implements Runnable {
    public final InterstitialAdController controller;

    public PreloadTask(InterstitialAdController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        InterstitialAdController.preload(controller);
    }
}
