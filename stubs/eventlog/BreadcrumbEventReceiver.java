// Stand-in for Firebase Crashlytics' BreadcrumbAnalyticsEventReceiver (firebase-crashlytics is not served): each
// analytics event becomes a breadcrumb ("name params") for the registered handlers.
package eventlog;

import android.os.Bundle;

import breadcrumbs.BreadcrumbHandler;
import breadcrumbs.BreadcrumbSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BreadcrumbEventReceiver implements BreadcrumbSource, EventReceiver {
    private final List<BreadcrumbHandler> handlers = new CopyOnWriteArrayList<>();

    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler handler) {
        handlers.add(handler);
    }

    @Override
    public void onEvent(String name, Bundle params) {
        for (BreadcrumbHandler handler : handlers) {
            // The text here is the name plus the Bundle's toString, not Crashlytics'
            // JSON-serialized event.
            handler.handleBreadcrumb(name + " " + params);
        }
    }
}
