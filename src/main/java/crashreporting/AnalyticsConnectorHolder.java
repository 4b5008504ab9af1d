/*
 * Holds the breadcrumb source, breadcrumb handler list and event logger for crash reporting,
 * starting with disabled and no-op defaults. The constructor registers a CrashlyticsCallback on
 * the deferred analytics connector. Its handle method later swaps in live implementations while
 * holding this object's lock.
 */
package crashreporting;

import analytics.AnalyticsConnector;

import breadcrumbs.BreadcrumbSource;
import breadcrumbs.DisabledBreadcrumbSource;

import com.google.firebase.inject.Deferred;

import eventlog.EventLogger;
import eventlog.NoOpEventLogger;

import java.util.ArrayList;

public final class AnalyticsConnectorHolder {
  public volatile BreadcrumbSource breadcrumbSource;
  public final ArrayList breadcrumbHandlers;
  public volatile EventLogger eventLogger;

  public AnalyticsConnectorHolder(Deferred<AnalyticsConnector> deferred) {
    DisabledBreadcrumbSource breadcrumbSource = new DisabledBreadcrumbSource();
    NoOpEventLogger eventLogger = new NoOpEventLogger();
    this.breadcrumbSource = breadcrumbSource;
    this.breadcrumbHandlers = new ArrayList();
    this.eventLogger = eventLogger;
    ((Deferred) deferred).whenAvailable(new CrashlyticsCallback(this));
  }
}
