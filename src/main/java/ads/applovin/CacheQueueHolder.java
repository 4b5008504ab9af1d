/*
 * Lazily creates one shared holder for CacheSyncTask. sourceList and workList start as empty
 * ArrayLists, and cacheKey, left null here, is the string passed to CenterManager when the work
 * list is refilled.
 */
package ads.applovin;

import java.io.Serializable;
import java.util.ArrayList;

public final class CacheQueueHolder {
    public Serializable cacheKey;
    public Object sourceList;
    public Object workList;
    public static CacheQueueHolder instance;

    public static synchronized CacheQueueHolder getInstance() {
        if (instance == null) {
            CacheQueueHolder cacheQueueHolder = new CacheQueueHolder();
            cacheQueueHolder.sourceList = new ArrayList();
            cacheQueueHolder.workList = new ArrayList();
            instance = cacheQueueHolder;
        }
        return instance;
    }
}
