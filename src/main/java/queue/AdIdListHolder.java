/*
 * Public mutable fields with no methods; both lists start empty and adId starts null.
 */
package queue;

import java.util.ArrayList;

/** Lane state of RefillTaskRunnable: configured ids, ids not tried yet, and the lane type. */
public final class AdIdListHolder {
    public ArrayList sourceList = new ArrayList();
    public ArrayList workList = new ArrayList();
    public String adId;
}
