// Stand-in for Firebase Crashlytics' Utils.callTask body (firebase-crashlytics is not served; kind 0 is the one
// used): runs a task-returning callable and passes its outcome to a completion source.
package app.config;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class TaskRunner implements Runnable {
  private final Callable<Task<Object>> callable;
  private final Executor executor;
  private final TaskCompletionSource<Object> result;

  @SuppressWarnings("unchecked")
  public TaskRunner(Callable callable, Executor executor, TaskCompletionSource result, int kind) {
    this.callable = callable;
    this.executor = executor;
    this.result = result;
  }

  @Override
  public void run() {
    try {
      callable.call().continueWith(executor, task -> {
        if (task.isSuccessful()) {
          result.setResult(task.getResult());
        } else {
          result.setException(task.getException());
        }
        return null;
      });
    } catch (Exception e) {
      result.setException(e);
    }
  }
}
