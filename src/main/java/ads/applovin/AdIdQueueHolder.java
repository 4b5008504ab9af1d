/*
 * Lazily creates one shared holder that pairs an ad id string with a source list and a work list,
 * both starting empty. getInstance is synchronized, so concurrent first calls build only one
 * instance.
 */
package ads.applovin;

import java.util.ArrayList;

public final class AdIdQueueHolder {
    public String adId;
    public ArrayList sourceList;
    public ArrayList workList;
    public static AdIdQueueHolder instance;

    public static synchronized AdIdQueueHolder getInstance() {
        if (instance == null) {
            AdIdQueueHolder adIdQueueHolder = new AdIdQueueHolder();
            adIdQueueHolder.sourceList = new ArrayList();
            adIdQueueHolder.workList = new ArrayList();
            instance = adIdQueueHolder;
        }
        return instance;
    }
}
