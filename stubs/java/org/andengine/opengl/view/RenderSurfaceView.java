/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.opengl.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.Engine;
import org.andengine.opengl.util.GLState;

/**
 * The surface the engine draws on: its renderer tells the listener about the surface, gives the
 * engine the surface size and, per drawn frame, updates a running engine once and draws it;
 * touches go to the engine.
 */
public class RenderSurfaceView extends GLSurfaceView {

    public RenderSurfaceView(Context pContext) {
        super(pContext);
    }

    public RenderSurfaceView(Context pContext, AttributeSet pAttrs) {
        super(pContext, pAttrs);
    }

    public void setRenderer(final Engine pEngine, final IRendererListener pRendererListener) {
        final GLState glState = pEngine.getGLState();
        setOnTouchListener((view, event) -> pEngine.onTouchEvent(event));
        setEGLContextClientVersion(2);
        setRenderer(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 pGL, EGLConfig pConfig) {
                if (pRendererListener != null) {
                    pRendererListener.onSurfaceCreated(glState);
                }
            }

            @Override
            public void onSurfaceChanged(GL10 pGL, int pWidth, int pHeight) {
                pEngine.setSurfaceSize(pWidth, pHeight);
                if (pRendererListener != null) {
                    pRendererListener.onSurfaceChanged(glState, pWidth, pHeight);
                }
            }

            @Override
            public void onDrawFrame(GL10 pGL) {
                if (pEngine.isRunning()) {
                    pEngine.onTickUpdate();
                }
                pEngine.onDrawFrame(glState);
            }
        });
    }
}
