// Stand-in for Firebase Crashlytics' BreadcrumbSource (firebase-crashlytics is not served): hands its breadcrumbs
// to a handler.
package breadcrumbs;

public interface BreadcrumbSource {
    void registerBreadcrumbHandler(BreadcrumbHandler handler);
}
