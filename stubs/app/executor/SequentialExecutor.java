package app.executor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Stand-in for a library sequential executor that no served package exposes (its worker is what app.runtime.TaskRunner
 * reports to): tasks run one at a time, in order, on a delegate executor.
 */
public final class SequentialExecutor implements Executor {
    private final Executor delegate;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private boolean running;

    public SequentialExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized void execute(Runnable task) {
        queue.add(task);
        if (!running) {
            running = true;
            new Worker().onTaskFinished();
        }
    }

    /** Runs the queued tasks in turn. */
    public final class Worker {
        /** Starts the next queued task, or stops when there is none. */
        public void onTaskFinished() {
            Runnable next;
            synchronized (SequentialExecutor.this) {
                next = queue.poll();
                if (next == null) {
                    running = false;
                    return;
                }
            }
            delegate.execute(() -> {
                try {
                    next.run();
                } finally {
                    onTaskFinished();
                }
            });
        }
    }
}
