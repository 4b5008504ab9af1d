/*
 * Refills a rewarded-ad work list from its source list and, if that leaves any ids, triggers the
 * next rewarded load in CenterManager. For a RewardedLaneHolder the key goes to loadNextRewarded.
 * For a FacebookLoginCallback, loginClient serves as the work list, bundle as the source and
 * request as the key for loadNextRewardedSpthree.
 */
package ads.applovin;

import java.util.ArrayList;

import util.ListUtils;
import ad.center.CenterManager;

/**
 * Runnable whose kind picks the payload type: 0 treats payload as a RewardedLaneHolder, any
 * other value as a FacebookLoginCallback.
 */
public final class ListSyncTask implements Runnable {
    public final Object payload;
    public final int kind;

    public ListSyncTask(Object payload, int i) {
        this.kind = i;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                RewardedLaneHolder lane = (RewardedLaneHolder)payload;
                
                // Clearing before addAll makes the work list an exact copy of the source, dropping
                // ids left from an earlier round instead of appending duplicates.
                lane.workList.clear();
                lane.workList.addAll(lane.sourceList);
                
                if (ListUtils.isNotEmpty(lane.workList)) {
                    CenterManager.getInstance().loadNextRewarded(lane.key);
                    return;
                }       
                return;
            }
            default: {
                FacebookLoginCallback lane = (FacebookLoginCallback)payload;
                
                ((ArrayList) lane.loginClient).clear();
                ((ArrayList) lane.loginClient).addAll((ArrayList) lane.bundle);
                
                if (ListUtils.isNotEmpty((ArrayList) lane.loginClient)) {
                    CenterManager.getInstance().loadNextRewardedSpthree((String) lane.request);
                    return;
                }       
                return;
            }
        }

    }
}
