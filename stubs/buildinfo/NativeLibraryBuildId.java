// Stand-in for Crashlytics' native build-id record (firebase-crashlytics is not served); only a
// dead branch of app/dispatch/Helpers builds it.
package buildinfo;

public final class NativeLibraryBuildId {
    public final String arch;
    public final String libraryName;
    public final String buildId;

    public NativeLibraryBuildId(String arch, String libraryName, String buildId) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
    }
}
