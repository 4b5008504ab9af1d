// Stand-in for the call SDK's Camera1 preview callback, which is not in the tree and not served: it holds
// the camera session, which holds the camera thread's handler.
package co.torvavel.internal.camera;

import android.os.Handler;

public final class Camera1PreviewCallback {
    public final Session session;

    public Camera1PreviewCallback(Handler cameraThreadHandler) {
        session = new Session(cameraThreadHandler);
    }

    public static final class Session {
        public final Handler cameraThreadHandler;

        Session(Handler cameraThreadHandler) {
            this.cameraThreadHandler = cameraThreadHandler;
        }
    }
}
