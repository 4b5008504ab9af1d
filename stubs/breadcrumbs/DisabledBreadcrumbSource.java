// Stand-in for Firebase Crashlytics' DisabledBreadcrumbSource (firebase-crashlytics is not served): has no
// breadcrumbs, so a handler is never called.
package breadcrumbs;

public final class DisabledBreadcrumbSource implements BreadcrumbSource {
    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler handler) {
    }
}
