/*
 * A Callable that does work only when its enabled flag is true. In that case it builds a
 * SettingsRequest from the controller and settings provider and queues it in a TaskRunner on the
 * controller's executor. The TaskCompletionSource goes to the runner, and call() returns null
 * without waiting on its task; when disabled it returns null at once.
 */
package crashreporting;

import app.config.CrashController;
import app.config.ExecutorUtils;
import app.config.SettingsRequest;
import app.config.TaskRunner;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SettingsFetchTask implements Callable {
  public final boolean enabled;
  public final CrashController settingsController;
  public final com.google.firebase.crashlytics.internal.settings.a_2 settingsProvider;

  public SettingsFetchTask(boolean enabled, CrashController settingsController,
      com.google.firebase.crashlytics.internal.settings.a_2 settingsProvider) {
    this.enabled = enabled;
    this.settingsController = settingsController;
    this.settingsProvider = settingsProvider;
  }

  @Override // java.util.concurrent.Callable
  public final Object call() throws Exception {
    if (this.enabled) {
      CrashController controller = this.settingsController;
      // getClass() throws NullPointerException if no controller was supplied.
      controller.getClass();
      com.google.firebase.crashlytics.internal.settings.a_2 provider = this.settingsProvider;
      SettingsRequest request = new SettingsRequest(controller, provider);
      ExecutorService executorService = ExecutorUtils.sharedExecutor;
      TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
      Executor executor = controller.executor;
      // The request runs on the controller's executor, and call() does not wait for its
      // completion.
      executor.execute(new TaskRunner(request, executor, taskCompletionSource, 0));
      taskCompletionSource.getTask();
      return null;
    }
    return null;
  }
}
