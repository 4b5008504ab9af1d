/*
 * Runnable that calls InterstitialController.preload on the controller given at construction, so a
 * load round can be scheduled.
 */
package ads;

public class ControllerPreloadTask implements Runnable {
    public final InterstitialController controller;
    public ControllerPreloadTask(InterstitialController controller) {
        this.controller = controller;
    }
    @Override
    public void run() {
        InterstitialController.preload(this.controller);
    }
}
