// Stand-in for Firebase Crashlytics' CrashlyticsReportWithSessionId (firebase-crashlytics is not
// served): a crash report file and the session it belongs to.
package reporting;

import java.io.File;

public final class ReportWithSession {
    private final String sessionId;
    private final File reportFile;

    /**
     * There is no report object here; Crashlytics' also carries the report.
     */
    public ReportWithSession(String sessionId, File reportFile) {
        this.sessionId = sessionId;
        this.reportFile = reportFile;
    }

    public String sessionId() {
        return sessionId;
    }

    public File reportFile() {
        return reportFile;
    }
}
