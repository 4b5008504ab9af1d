// Stand-in for Glide's ActiveResources (package-private in glide 4.16.0): the queue of released
// resource references and the cleanup of each one.
package com.bumptech.glide.load.engine;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class a_2 {
    public final ReferenceQueue<Object> d = new ReferenceQueue<>();

    public void b(a_3 reference) {
        reference.clear();
    }

    public static final class a_3 extends WeakReference<Object> {
        a_3(Object resource, ReferenceQueue<Object> queue) {
            super(resource, queue);
        }
    }
}
