// Stand-in for Crashlytics' native component (firebase-crashlytics-ndk is not served).
package app.callbacks;

public interface NativeComponent {
}
