// Stand-in for Firebase Crashlytics' BreadcrumbHandler (firebase-crashlytics is not served): takes one breadcrumb.
package breadcrumbs;

public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}
