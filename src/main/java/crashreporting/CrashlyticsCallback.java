/*
 * One callback object serves five callback interfaces, and each method casts the single target
 * field to a different type. The constructor argument must therefore match the interface through
 * which the instance is used, or the cast fails with ClassCastException. As a deferred handler it
 * wires an available analytics connector into an AnalyticsConnectorHolder. As a critical section
 * it cleans an EventStore. As a Continuation it finishes a remote config activation for an
 * ActivateController.
 */
package crashreporting;

import abtesting.ExperimentManager;

import analytics.AnalyticsConnector;
import analytics.ListenerHandle;

import logging.CrashLogger;

import breadcrumbs.BreadcrumbHandler;

import configstorage.ConfigCacheClient;
import configstorage.ConfigStorageClient;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import eventlog.AnalyticsEventLogger;
import eventlog.BlockingEventLogger;
import eventlog.BreadcrumbEventReceiver;

import com.facebook.internal.instrument.errorreport.ErrorReportData;

import remoteconfig.ActivateController;

import rollouts.RolloutsSubscriptions;

import rolloutsinterop.RolloutsState;
import rolloutsinterop.RolloutsStateSubscriber;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import tasks.IndexedRunnable;

import android.util.Log;

import com.applovin.exoplayer2.l.p_2;
import com.facebook.internal.FeatureManager;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.AbtException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

public final class CrashlyticsCallback
    implements Deferred.DeferredHandler, SynchronizationGuard.CriticalSection, FeatureManager.Callback, p_2.a_2, Continuation {
  /**
   * Cast per callback: String in onCompleted, AnalyticsConnectorHolder in handle, EventStore in
   * execute, ActivateController in then.
   */
  public final Object target;

  public CrashlyticsCallback(Object obj) {
    this.target = obj;
  }

  /**
   * The target is the error message. A record is saved only when enabled and when message and time
   * are non-null. Any exception is swallowed.
   */
  @Override // com.facebook.internal.FeatureManager.Callback
  public final void onCompleted(boolean enabled) {
    String key = (String) this.target;
    if (enabled) {
      try {
        ErrorReportData errorReport =
            new ErrorReportData(key);
        if (errorReport.isValid()) {
          errorReport.save();
        }
      } catch (Exception unused) {
      }
    }
  }

  /**
   * Runs once the deferred connector is available. It tries the "clx" origin first and falls back
   * to "crash". On success it replaces the holder's disabled breadcrumb source and no-op logger
   * with live ones.
   */
  @Override // com.google.firebase.inject.Deferred.DeferredHandler
  public final void handle(Provider provider) {
    AnalyticsConnectorHolder analyticsConnectorHolder =
        (AnalyticsConnectorHolder) this.target;
    // getClass() throws NullPointerException on a null target before any listener is registered.
    analyticsConnectorHolder.getClass();
    CrashLogger logger = CrashLogger.DEFAULT;
    logger.debug("AnalyticsConnector now available.");
    AnalyticsConnector connector = (AnalyticsConnector) provider.get();
    AnalyticsEventLogger eventLogger = new AnalyticsEventLogger(connector);
    AnalyticsEventListener analyticsEventListener = new AnalyticsEventListener();
    // A null handle means registration under this origin was refused, and the fallback below is
    // then tried.
    ListenerHandle handle = connector.registerListener("clx", analyticsEventListener);
    if (handle == null) {
      if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
        Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
      }
      // On this fallback path, success logs an upgrade warning, and its handle, possibly null,
      // replaces the first one.
      ListenerHandle crashHandle = connector.registerListener("crash", analyticsEventListener);
      if (crashHandle != null) {
        Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
      }
      handle = crashHandle;
    }
    if (handle != null) {
      logger.debug("Registered Firebase Analytics listener.");
      BreadcrumbEventReceiver breadcrumbReceiver = new BreadcrumbEventReceiver();
      // Crashlytics-origin events go to this blocking logger, which wraps the analytics logger;
      // all other events become breadcrumbs.
      BlockingEventLogger blockingLogger = new BlockingEventLogger(eventLogger, TimeUnit.MILLISECONDS);
      // Copying the handlers and publishing the new source and logger happen under the holder's
      // lock, so any code that also locks the holder sees either the old objects or the complete
      // new set. Handlers added to the list after this block are not copied by this loop.
      synchronized (analyticsConnectorHolder) {
        for (BreadcrumbHandler handler : (ArrayList<BreadcrumbHandler>) analyticsConnectorHolder.breadcrumbHandlers) {
          breadcrumbReceiver.registerBreadcrumbHandler(handler);
        }
        // The listener has already been registered above, so events that arrive before these
        // fields are set reach no receiver.
        analyticsEventListener.analyticsListener = breadcrumbReceiver;
        analyticsEventListener.crashlyticsListener = blockingLogger;
        analyticsConnectorHolder.breadcrumbSource = breadcrumbReceiver;
        analyticsConnectorHolder.eventLogger = blockingLogger;
      }
      return;
    }
    // Reached only when registration under both "clx" and "crash" returned null.
    logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
  }

  /**
   * The target is an EventStore, cleaned inside the SynchronizationGuard critical section.
   */
  @Override // SynchronizationGuard.CriticalSection
  public final Object execute() {
    return ((EventStore) this.target).cleanUp();
  }

  @Override // com.applovin.exoplayer2.l.p_2.a_2
  public final void invoke(Object obj) {
    com.applovin.exoplayer2.a.a_2.b0((com.applovin.exoplayer2.a.b_2.a_2) this.target,
        (com.applovin.exoplayer2.a.b_2) obj);
  }

  /**
   * Returns true for any successful task, even if the activated container is null, and false
   * otherwise. On success it clears the fetch cache in memory and on disk, then publishes
   * experiments and rollouts from the container.
   */
  @Override // com.google.android.gms.tasks.Continuation
  public final Object then(Task task) {
    ActivateController activateController =
        (ActivateController) this.target;
    activateController.getClass();
    boolean activated = true;
    if (task.isSuccessful()) {
      ConfigCacheClient activatedConfigs = activateController.fetchLoader;
      // The cached task becomes an already-completed null result, and the next block deletes the
      // stored file, so the fetched copy is cleared in both places; each step locks its own
      // object.
      synchronized (activatedConfigs) {
        activatedConfigs.cachedTask = Tasks.forResult(null);
      }
      ConfigStorageClient storageClient = activatedConfigs.storageClient;
      synchronized (storageClient) {
        storageClient.context.deleteFile(storageClient.fileName);
      }
      com.google.firebase.remoteconfig.internal.b_2 container = (com.google.firebase.remoteconfig.internal.b_2) task.getResult();
      if (container != null) {
        JSONArray experiments = container.d;
        ExperimentManager experimentManager = activateController.abTesting;
        // A JSON parse error or AbtException is only logged and does not stop the rollout
        // publishing below.
        if (experimentManager != null) {
          try {
            experimentManager.replaceExperiments(ActivateController.parseExperiments(experiments));
          } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
          } catch (AbtException e2) {
            Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e2);
          }
        }
        RolloutsSubscriptions subscriptions = activateController.rolloutsSubscriptions;
        subscriptions.getClass();
        try {
          // Each subscriber gets its own IndexedRunnable on the subscriptions executor. A failure
          // creating the state skips every subscriber, but the method still returns true.
          RolloutsState rolloutsState = subscriptions.stateFactory.create(container);
          for (RolloutsStateSubscriber subscriber : subscriptions.subscribers) {
            subscriptions.executor.execute(new IndexedRunnable(6, subscriber, rolloutsState));
          }
        } catch (FirebaseRemoteConfigException e3) {
          Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.", e3);
        }
      } else {
        // A null container still leaves the result true.
        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
      }
    } else {
      activated = false;
    }
    return activated;
  }
}
