// Stand-in for Crashlytics' native-component proxy (firebase-crashlytics is not served): holds the
// native component once it is available.
package app.callbacks;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeComponentHolder {
    public final AtomicReference<NativeComponent> component = new AtomicReference<>();
}
