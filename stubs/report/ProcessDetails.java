package report;

/**
 * Stand-in for Crashlytics' ProcessDetails (firebase-crashlytics is not served), as app/callbacks/ProcessUtils
 * builds it: one running process of the app.
 */
public final class ProcessDetails {
    public final String processName;
    public final int pid;
    public final int importance;
    public final boolean defaultProcess;

    ProcessDetails(Builder builder) {
        this.processName = builder.processName;
        this.pid = builder.pid;
        this.importance = builder.importance;
        this.defaultProcess = builder.defaultProcess;
    }

    public static final class Builder {
        public String processName;
        public int pid;
        public int importance;
        public boolean defaultProcess;

        public ProcessDetails build() {
            return new ProcessDetails(this);
        }
    }
}
