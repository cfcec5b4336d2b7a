/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.engine.camera;

import org.andengine.input.touch.TouchEvent;

/** The visible rectangle of the scene, with the surface size it is shown on. */
public class Camera {
    protected float mXMin;
    protected float mXMax;
    protected float mYMin;
    protected float mYMax;
    protected float mZNear = -1;
    protected float mZFar = 1;
    protected float cameraRotation;
    protected int mSurfaceX;
    protected int mSurfaceY;
    protected int mSurfaceWidth;
    protected int mSurfaceHeight;

    public Camera(float pX, float pY, float pWidth, float pHeight) {
        set(pX, pY, pX + pWidth, pY + pHeight);
    }

    public void set(float pXMin, float pYMin, float pXMax, float pYMax) {
        mXMin = pXMin;
        mYMin = pYMin;
        mXMax = pXMax;
        mYMax = pYMax;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    public float getWidth() {
        return mXMax - mXMin;
    }

    public float getHeight() {
        return mYMax - mYMin;
    }

    public float getCenterX() {
        return (mXMin + mXMax) * 0.5f;
    }

    public float getCenterY() {
        return (mYMin + mYMax) * 0.5f;
    }

    public void setCenter(float pCenterX, float pCenterY) {
        float dx = pCenterX - getCenterX();
        float dy = pCenterY - getCenterY();
        mXMin += dx;
        mXMax += dx;
        mYMin += dy;
        mYMax += dy;
    }

    public void offsetCenter(float pX, float pY) {
        setCenter(getCenterX() + pX, getCenterY() + pY);
    }

    public void setZClippingPlanes(float pNearZClippingPlane, float pFarZClippingPlane) {
        mZNear = pNearZClippingPlane;
        mZFar = pFarZClippingPlane;
    }

    public float getRotation() {
        return cameraRotation;
    }

    public void setRotation(float pRotation) {
        cameraRotation = pRotation;
    }

    public void setSurfaceSize(int pSurfaceX, int pSurfaceY, int pSurfaceWidth, int pSurfaceHeight) {
        mSurfaceX = pSurfaceX;
        mSurfaceY = pSurfaceY;
        mSurfaceWidth = pSurfaceWidth;
        mSurfaceHeight = pSurfaceHeight;
    }

    public int getSurfaceX() {
        return mSurfaceX;
    }

    public int getSurfaceY() {
        return mSurfaceY;
    }

    public int getSurfaceWidth() {
        return mSurfaceWidth;
    }

    public int getSurfaceHeight() {
        return mSurfaceHeight;
    }

    public boolean isRectangularShapeVisible(float pX, float pY, float pWidth, float pHeight) {
        return pX + pWidth >= mXMin && pX <= mXMax && pY + pHeight >= mYMin && pY <= mYMax;
    }

    /** Maps a touch from surface pixels to scene coordinates (both y down). */
    public void convertSurfaceToSceneTouchEvent(TouchEvent pSurfaceTouchEvent, int pSurfaceWidth, int pSurfaceHeight) {
        // The camera rotation is ignored here. AndEngine's camera also undoes its rotation before
        // mapping a touch into the scene.
        float relX = pSurfaceTouchEvent.getX() / pSurfaceWidth;
        float relY = pSurfaceTouchEvent.getY() / pSurfaceHeight;
        pSurfaceTouchEvent.setPosition(mXMin + relX * getWidth(), mYMin + relY * getHeight());
    }

    /** Maps scene coordinates back to surface pixels. */
    public float[] getSurfaceCoordinatesFromSceneCoordinates(float pSceneX, float pSceneY) {
        float relX = (pSceneX - mXMin) / getWidth();
        float relY = (pSceneY - mYMin) / getHeight();
        return new float[]{relX * mSurfaceWidth, relY * mSurfaceHeight};
    }

    /**
     * Empty in this stub. AndEngine's camera updates its HUD and follows its chase entity here.
     */
    public void onUpdate(float pSecondsElapsed) {
    }
}
