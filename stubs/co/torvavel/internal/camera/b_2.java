// Stand-in for the call SDK's Camera1 preview callback (co.torvavel.internal.camera.b_2), which is not in
// the tree and not served: it holds the camera session, whose field a is the camera thread's handler.
package co.torvavel.internal.camera;

import android.os.Handler;

public final class b_2 {
    public final Session a;

    public b_2(Handler cameraThreadHandler) {
        a = new Session(cameraThreadHandler);
    }

    public static final class Session {
        public final Handler a;

        Session(Handler cameraThreadHandler) {
            a = cameraThreadHandler;
        }
    }
}
