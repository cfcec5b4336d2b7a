/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.engine;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.UpdateHandlerList;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.shader.ShaderProgramManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Runs the game loop: each frame it runs the tasks queued for the update thread (touches among
 * them, which go through the camera to the scene), its update handlers, the camera and the scene.
 */
public class Engine {
    private final EngineOptions mEngineOptions;
    private final Camera mCamera;
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final ShaderProgramManager mShaderProgramManager = new ShaderProgramManager();
    private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList(8);
    private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<>();
    private final GLState mGLState = new GLState();
    protected Scene mScene;
    private boolean mRunning;
    private long mLastTick = -1;
    private float mSecondsElapsedTotal;
    private int mSurfaceWidth = 1;
    private int mSurfaceHeight = 1;

    public Engine(EngineOptions pEngineOptions) {
        mEngineOptions = pEngineOptions;
        mCamera = pEngineOptions.getCamera();
    }

    public EngineOptions getEngineOptions() {
        return mEngineOptions;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public Scene getScene() {
        return mScene;
    }

    public void setScene(Scene pScene) {
        mScene = pScene;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mVertexBufferObjectManager;
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    public FontManager getFontManager() {
        return mFontManager;
    }

    public ShaderProgramManager getShaderProgramManager() {
        return mShaderProgramManager;
    }

    public float getSecondsElapsedTotal() {
        return mSecondsElapsedTotal;
    }

    public synchronized boolean isRunning() {
        return mRunning;
    }

    public synchronized void start() {
        if (!mRunning) {
            mLastTick = System.nanoTime();
            mRunning = true;
        }
    }

    public synchronized void stop() {
        mRunning = false;
    }

    /** Stops the engine for good and releases the fonts it manages. */
    public void onDestroy() {
        // Only the font manager is released here. AndEngine's engine also waits for its update
        // thread to end, disposes the scene, and releases its vertex buffer, texture and shader
        // managers.
        stop();
        mFontManager.onDestroy();
    }

    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
        synchronized (mUpdateHandlers) {
            mUpdateHandlers.add(pUpdateHandler);
        }
    }

    public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
        synchronized (mUpdateHandlers) {
            mUpdateHandlers.remove(pUpdateHandler);
        }
    }

    public void clearUpdateHandlers() {
        synchronized (mUpdateHandlers) {
            mUpdateHandlers.clear();
        }
    }

    /** Queues a task to run at the start of the next update. */
    public void runOnUpdateThread(Runnable pRunnable) {
        synchronized (mUpdateThreadRunnables) {
            mUpdateThreadRunnables.add(pRunnable);
        }
    }

    /** One frame: measures the time since the last one and updates by it. */
    public void onTickUpdate() {
        // This stub starts no update thread of its own, unlike AndEngine, whose engine ticks its
        // own update thread while running. Frames here advance only when a caller invokes
        // onTickUpdate or onUpdate, and neither method checks isRunning.
        long now = System.nanoTime();
        if (mLastTick < 0) {
            mLastTick = now;
        }
        long elapsedNanoseconds = now - mLastTick;
        mLastTick = now;
        onUpdate(elapsedNanoseconds);
    }

    public void onUpdate(long pNanosecondsElapsed) {
        float secondsElapsed = pNanosecondsElapsed / 1000000000f;
        mSecondsElapsedTotal += secondsElapsed;
        ArrayList<Runnable> runnables;
        synchronized (mUpdateThreadRunnables) {
            runnables = new ArrayList<>(mUpdateThreadRunnables);
            mUpdateThreadRunnables.clear();
        }
        for (Runnable runnable : runnables) {
            runnable.run();
        }
        synchronized (mUpdateHandlers) {
            mUpdateHandlers.onUpdate(secondsElapsed);
        }
        mCamera.onUpdate(secondsElapsed);
        if (mScene != null) {
            mScene.onUpdate(secondsElapsed);
        }
    }

    public void onDrawFrame(GLState pGLState) {
        if (mScene != null) {
            mScene.onDraw(pGLState, mCamera);
        }
    }

    public GLState getGLState() {
        return mGLState;
    }

    public void setSurfaceSize(int pSurfaceWidth, int pSurfaceHeight) {
        mSurfaceWidth = pSurfaceWidth;
        mSurfaceHeight = pSurfaceHeight;
        mCamera.setSurfaceSize(0, 0, pSurfaceWidth, pSurfaceHeight);
    }

    public int getSurfaceWidth() {
        return mSurfaceWidth;
    }

    public int getSurfaceHeight() {
        return mSurfaceHeight;
    }

    /**
     * Takes a motion event from the surface while the engine runs: as in AndEngine, it is handled
     * on the update thread at the start of the next update, so touches never run alongside an
     * update.
     */
    public boolean onTouchEvent(MotionEvent pMotionEvent) {
        if (!isRunning()) {
            return false;
        }
        final MotionEvent motionEvent = MotionEvent.obtain(pMotionEvent);
        runOnUpdateThread(() -> {
            handleTouchEvent(motionEvent);
            motionEvent.recycle();
        });
        return true;
    }

    /** Turns the pointer that changed in a motion event into a scene touch and routes it. */
    private boolean handleTouchEvent(MotionEvent pMotionEvent) {
        if (mScene == null) {
            return false;
        }
        int action = pMotionEvent.getActionMasked();
        int index = pMotionEvent.getActionIndex();
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            action = TouchEvent.ACTION_DOWN;
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            action = TouchEvent.ACTION_UP;
        }
        boolean handled = false;
        if (action == TouchEvent.ACTION_MOVE) {
            for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
                handled |= dispatch(pMotionEvent, i, action);
            }
        } else {
            handled = dispatch(pMotionEvent, index, action);
        }
        return handled;
    }

    private boolean dispatch(MotionEvent pMotionEvent, int pPointerIndex, int pAction) {
        TouchEvent touchEvent = TouchEvent.obtain(pMotionEvent.getX(pPointerIndex), pMotionEvent.getY(pPointerIndex), pAction, pMotionEvent.getPointerId(pPointerIndex), pMotionEvent);
        mCamera.convertSurfaceToSceneTouchEvent(touchEvent, mSurfaceWidth, mSurfaceHeight);
        boolean handled = mScene.onSceneTouchEvent(touchEvent);
        touchEvent.recycle();
        return handled;
    }
}
