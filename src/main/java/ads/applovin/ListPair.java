/*
 * Plain holder with no logic: two public, untyped ArrayLists that start empty, and a String id
 * that starts null.
 */
package ads.applovin;

import java.util.ArrayList;

/** Lane state of CallbackTask: configured ids, ids not tried yet, and the lane type. */
public final class ListPair {
    public ArrayList source = new ArrayList();
    public ArrayList target = new ArrayList();
    public String id;
}
