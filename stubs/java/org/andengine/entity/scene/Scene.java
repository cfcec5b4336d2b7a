/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

/**
 * The root of an entity tree. Routes touches to its child scene first, then to its touch areas
 * (topmost first) and last to its scene touch listener.
 */
public class Scene extends Entity {
    protected final ArrayList<ITouchArea> mTouchAreas = new ArrayList<>();
    private final ArrayList<Runnable> mRunnables = new ArrayList<>();
    protected Scene mParentScene;
    protected Scene mChildScene;
    private boolean mChildSceneModalDraw;
    private boolean mChildSceneModalUpdate;
    private boolean mChildSceneModalTouch;
    private Background mBackground = new Background(0, 0, 0);
    private boolean mBackgroundEnabled = true;
    private IOnSceneTouchListener mOnSceneTouchListener;
    private boolean mTouchAreaBindingOnActionDownEnabled;
    private boolean mTouchAreaBindingOnActionMoveEnabled;
    private final HashMap<Integer, ITouchArea> mTouchAreaBindings = new HashMap<>();
    private float mSecondsElapsedTotal;

    public Scene() {
        super(0, 0);
    }

    public float getSecondsElapsedTotal() {
        return mSecondsElapsedTotal;
    }

    // background

    public Background getBackground() {
        return mBackground;
    }

    public void setBackground(Background pBackground) {
        mBackground = pBackground;
    }

    public boolean isBackgroundEnabled() {
        return mBackgroundEnabled;
    }

    public void setBackgroundEnabled(boolean pEnabled) {
        mBackgroundEnabled = pEnabled;
    }

    // child scenes

    public Scene getParentScene() {
        return mParentScene;
    }

    public void setParentScene(Scene pParentScene) {
        mParentScene = pParentScene;
    }

    public boolean hasChildScene() {
        return mChildScene != null;
    }

    public Scene getChildScene() {
        return mChildScene;
    }

    public void setChildScene(Scene pChildScene) {
        setChildScene(pChildScene, false, false, false);
    }

    public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
        pChildScene.setParentScene(this);
        mChildScene = pChildScene;
        mChildSceneModalDraw = pModalDraw;
        mChildSceneModalUpdate = pModalUpdate;
        mChildSceneModalTouch = pModalTouch;
    }

    public void clearChildScene() {
        if (mChildScene != null) {
            mChildScene.setParentScene(null);
        }
        mChildScene = null;
    }

    /** A child scene that detaches itself leaves its parent scene, as the scenes' closing relies on. */
    @Override
    public boolean detachSelf() {
        if (mParentScene != null && mParentScene.mChildScene == this) {
            mParentScene.clearChildScene();
            return true;
        }
        return super.detachSelf();
    }

    /** Closes this scene: its parent drops it as child scene. */
    public void back() {
        clearChildScene();
        if (mParentScene != null) {
            mParentScene.clearChildScene();
            mParentScene = null;
        }
    }

    // touch areas

    public void registerTouchArea(ITouchArea pTouchArea) {
        mTouchAreas.add(pTouchArea);
    }

    public boolean unregisterTouchArea(ITouchArea pTouchArea) {
        return mTouchAreas.remove(pTouchArea);
    }

    public void clearTouchAreas() {
        mTouchAreas.clear();
    }

    public ArrayList<ITouchArea> getTouchAreas() {
        return mTouchAreas;
    }

    public void setOnSceneTouchListener(IOnSceneTouchListener pListener) {
        mOnSceneTouchListener = pListener;
    }

    public IOnSceneTouchListener getOnSceneTouchListener() {
        return mOnSceneTouchListener;
    }

    public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
        mTouchAreaBindingOnActionDownEnabled = pEnabled;
        if (!pEnabled) {
            mTouchAreaBindings.clear();
        }
    }

    public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) {
        mTouchAreaBindingOnActionMoveEnabled = pEnabled;
        if (!pEnabled) {
            mTouchAreaBindings.clear();
        }
    }

    /** Routes a touch in scene coordinates; returns true when something handled it. */
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        if (mChildScene != null) {
            boolean handled = mChildScene.onSceneTouchEvent(pSceneTouchEvent);
            // An unhandled touch under a modal child makes this return true in this stub.
            // AndEngine returns false there. In both cases the parent's areas and listener are
            // skipped.
            if (handled || mChildSceneModalTouch) {
                return true;
            }
        }
        int action = pSceneTouchEvent.getAction();
        boolean isActionDown = pSceneTouchEvent.isActionDown();
        int pointer = pSceneTouchEvent.getPointerID();
        float x = pSceneTouchEvent.getX();
        float y = pSceneTouchEvent.getY();

        if (!isActionDown && (mTouchAreaBindingOnActionDownEnabled || mTouchAreaBindingOnActionMoveEnabled)) {
            ITouchArea bound = mTouchAreaBindings.get(pointer);
            if (bound != null) {
                if (action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL) {
                    mTouchAreaBindings.remove(pointer);
                }
                if (onAreaTouchEvent(pSceneTouchEvent, x, y, bound)) {
                    return true;
                }
            }
        }

        // back to front, as AndEngine's default: the area registered first is asked first
        ArrayList<ITouchArea> areas = new ArrayList<>(mTouchAreas);
        for (int i = 0; i < areas.size(); i++) {
            ITouchArea area = areas.get(i);
            if (!area.contains(x, y)) {
                if (isActionDown) {
                    area.onTouchOutside(pSceneTouchEvent);
                }
                continue;
            }
            if (onAreaTouchEvent(pSceneTouchEvent, x, y, area)) {
                if ((isActionDown && mTouchAreaBindingOnActionDownEnabled)
                        || (pSceneTouchEvent.isActionMove() && mTouchAreaBindingOnActionMoveEnabled)) {
                    mTouchAreaBindings.put(pointer, area);
                }
                return true;
            }
            if (area.isTouchBlocking()) {
                return false;
            }
        }

        if (mOnSceneTouchListener != null) {
            return mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
        }
        return false;
    }

    private boolean onAreaTouchEvent(TouchEvent pSceneTouchEvent, float pSceneX, float pSceneY, ITouchArea pTouchArea) {
        float[] local = pTouchArea.convertSceneCoordinatesToLocalCoordinates(pSceneX, pSceneY);
        return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
    }

    // update

    /** Queues a task to run on the next update. */
    public void postRunnable(Runnable pRunnable) {
        synchronized (mRunnables) {
            mRunnables.add(pRunnable);
        }
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        mSecondsElapsedTotal += pSecondsElapsed;
        ArrayList<Runnable> runnables;
        synchronized (mRunnables) {
            runnables = new ArrayList<>(mRunnables);
            mRunnables.clear();
        }
        for (Runnable runnable : runnables) {
            runnable.run();
        }
        if (mChildScene == null || !mChildSceneModalUpdate) {
            super.onManagedUpdate(pSecondsElapsed);
        }
        if (mChildScene != null) {
            mChildScene.onUpdate(pSecondsElapsed);
        }
    }

    @Override
    protected void onManagedDraw(GLState pGLState, Camera pCamera) {
        // AndEngine draws the background first here when it is enabled. This stub never draws
        // mBackground, so the background setters only store values.
        if (mChildScene == null || !mChildSceneModalDraw) {
            super.onManagedDraw(pGLState, pCamera);
        }
        if (mChildScene != null) {
            mChildScene.onDraw(pGLState, pCamera);
        }
    }

    @Override
    public void reset() {
        super.reset();
        clearChildScene();
    }
}
