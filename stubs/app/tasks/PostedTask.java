// Stand-in for the call SDK's camera-thread lambda (kind 1: hand a Camera1 preview buffer back to the camera
// session), which is not in the tree and not served. There is no camera here: the buffer is dropped.
package app.tasks;

public final class PostedTask implements Runnable {
    public PostedTask(int kind, Object session, byte[] buffer) {
    }

    @Override
    public void run() {
    }
}
