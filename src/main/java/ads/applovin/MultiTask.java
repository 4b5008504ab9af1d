/*
 * Runs one of two jobs chosen by index. Index 0 replaces a SessionHolder's sessionB with a copy of
 * sessionA and, when that copy is not empty, asks CenterManager to load the next rewarded ad keyed
 * by sessionC. Any other index casts the payload to a Glide engine type and repeatedly passes
 * whatever its d.remove() returns to its b method until the thread is interrupted.
 */
package ads.applovin;

import java.util.ArrayList;

import util.ListUtils;
import ad.center.CenterManager;

public final class MultiTask implements Runnable {
    public final Object payload;
    public final int index;

    public MultiTask(Object payload, int i) {
        this.index = i;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0: {
                SessionHolder sessionHolder = (SessionHolder) this.payload;
                ((ArrayList) sessionHolder.sessionB).clear();
                ((ArrayList) sessionHolder.sessionB).addAll((ArrayList) sessionHolder.sessionA);
                // Only a non-empty copy starts a load, so an empty sessionA ends the job without
                // further action.
                if (ListUtils.isNotEmpty((ArrayList) sessionHolder.sessionB)) {
                    CenterManager.getInstance().loadNextRewardedSpsix((String) sessionHolder.sessionC);
                    return;
                }       
                return;
            }
            default: {
                com.bumptech.glide.load.engine.a_2 sharedQueue = (com.bumptech.glide.load.engine.a_2) this.payload;
                // Drains the reference queue until the thread is interrupted
                while (true) {
                    try {
                        while (true) {
                            sharedQueue.b((com.bumptech.glide.load.engine.a_2.a_3) sharedQueue.d.remove());
                        }
                    } catch (InterruptedException e) {
                        // The interrupt status is restored, not swallowed, and draining ends.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
        }
    }
}
