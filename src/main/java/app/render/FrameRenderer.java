/*
 * Base GLSurfaceView renderer that records the surface size and hands each frame to the subclass's
 * drawFrame. When limiting is on, it first sleeps so that frames start at least 200 ms apart.
 */
package app.render;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class FrameRenderer implements GLSurfaceView.Renderer{
    protected volatile int width, height;
    private boolean limitFps;
    private long lastFrameTime;

    public FrameRenderer() {
        // -1 marks that no surface size has been reported yet.
        width = -1;
        height = -1;
        long time = System.currentTimeMillis();
    }

    /**
     * Sleeps for whatever is left of 200 ms since the last frame. For example, 50 ms after the
     * previous frame it sleeps 150 ms. An interrupt only prints the trace, and the frame then goes
     * ahead.
     */
    private void throttle() {
        long timeDelta = System.currentTimeMillis() - lastFrameTime;
        if (timeDelta < 200) {
            try {
                Thread.sleep(200 - timeDelta);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        lastFrameTime = System.currentTimeMillis();
    }

    public abstract void drawFrame();

    /**
     * Enables frame rate limiting so that frames are drawn no more often than every 200 ms.
     */
    public void setLimitFps(boolean limitFps) {
        this.limitFps = limitFps;
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        if (limitFps) {
            throttle();
        }

        drawFrame();
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        this.width = width;
        this.height = height;
        // Resetting the timestamp here makes the first throttled frame after a size change wait
        // relative to that change. Otherwise it would compare against 0 or a stale time.
        lastFrameTime = System.currentTimeMillis();
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        // Do nothing
    }
}
