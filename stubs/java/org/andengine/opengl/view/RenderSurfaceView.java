/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.opengl.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import org.andengine.engine.Engine;
import org.andengine.opengl.util.GLState;

/**
 * The surface the engine draws on. Drawing does nothing, so no GL context is made: while the view
 * is resumed an update thread (AndEngine's GL thread) tells the listener about the surface once the
 * view has a size, gives the engine the surface size and, per frame, updates a running engine once
 * and draws it; touches go to the engine. A failure on that thread is rethrown on the main thread,
 * as a crash of the GL thread ends the app.
 */
public class RenderSurfaceView extends GLSurfaceView {
    private static final long FRAME_MILLIS = 16;

    private Engine mEngine;
    private IRendererListener mRendererListener;
    private Thread mUpdateThread;
    private volatile boolean mResumed;

    public RenderSurfaceView(Context pContext) {
        super(pContext);
    }

    public RenderSurfaceView(Context pContext, AttributeSet pAttrs) {
        super(pContext, pAttrs);
    }

    public void setRenderer(final Engine pEngine, final IRendererListener pRendererListener) {
        mEngine = pEngine;
        mRendererListener = pRendererListener;
        setOnTouchListener((view, event) -> pEngine.onTouchEvent(event));
    }

    @Override
    public synchronized void onResume() {
        if (mEngine == null || mResumed) {
            return;
        }
        mResumed = true;
        mUpdateThread = new Thread(this::runFrames, "RenderSurfaceView");
        mUpdateThread.setDaemon(true);
        mUpdateThread.start();
    }

    @Override
    public void onPause() {
        Thread thread;
        synchronized (this) {
            mResumed = false;
            thread = mUpdateThread;
            mUpdateThread = null;
        }
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        onPause();
        super.onDetachedFromWindow();
    }

    private void runFrames() {
        final GLState glState = mEngine.getGLState();
        boolean surfaceCreated = false;
        int width = 0;
        int height = 0;
        try {
            while (mResumed) {
                int viewWidth = getWidth();
                int viewHeight = getHeight();
                if (viewWidth > 0 && viewHeight > 0) {
                    if (!surfaceCreated) {
                        surfaceCreated = true;
                        if (mRendererListener != null) {
                            mRendererListener.onSurfaceCreated(glState);
                        }
                    }
                    if (viewWidth != width || viewHeight != height) {
                        width = viewWidth;
                        height = viewHeight;
                        mEngine.setSurfaceSize(width, height);
                        if (mRendererListener != null) {
                            mRendererListener.onSurfaceChanged(glState, width, height);
                        }
                    }
                    if (mEngine.isRunning()) {
                        mEngine.onTickUpdate();
                    }
                    mEngine.onDrawFrame(glState);
                }
                // The pause is a fixed sleep after every pass, drawn or not. AndEngine instead
                // draws when GLSurfaceView's GL thread asks for a frame.
                Thread.sleep(FRAME_MILLIS);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (RuntimeException | Error e) {
            mResumed = false;
            post(() -> {
                throw new IllegalStateException("engine update failed", e);
            });
        }
    }
}
