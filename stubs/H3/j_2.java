package H3;

import java.util.concurrent.Callable;

/** Stand-in for Firebase Crashlytics' task wrapper (firebase-crashlytics is not served): runs the task. */
public class j_2 implements Callable<Void> {
  private final Runnable task;

  public j_2(Runnable task) {
    this.task = task;
  }

  @Override
  public Void call() {
    task.run();
    return null;
  }
}
