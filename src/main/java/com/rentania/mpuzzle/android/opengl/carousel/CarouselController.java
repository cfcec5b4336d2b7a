/*
 * Holds the carousel's scroll state and its camera matrices. setViewportSize derives the vertical
 * edges and horizontal half-span and rebuilds a combined projection-view matrix. A scroll position
 * is clamped between minScroll and maxScroll and moves toward a target, either instantly through
 * jumpTo or gradually through animate. applyStyleTransform converts the gap between position and
 * target into an offset that the current CarouselMode turns into a model matrix.
 */
package com.rentania.mpuzzle.android.opengl.carousel;

import android.opengl.Matrix;

public class CarouselController {
    private float topEdge;
    private float bottomEdge;
    private float halfSpan;
    private float offsetCenter;
    private CarouselMode style = CarouselMode.COVER_FLOW;
    private float position = 0.0F;
    private float target = 0.0F;
    /**
     * Lets the position run one quarter-spacing step before index 0.
     */
    private float minScroll = -CarouselConfig.getQuarterSpacing();
    /**
     * Stays 0 until setMaxScroll is called, so the position cannot go positive before then.
     */
    private float maxScroll = 0.0F;
    private float scrollSpeed = 1.6F;
    private boolean smoothScroll = true;
    private final float[] viewProjection = new float[16];

    private void updateProjection(int width, int height) {
        float aspect;
        // The aspect is width over height in either orientation, matching halfSpan.
        if (width > height) {
            aspect = (float)width / (float)height;
        } else {
            aspect = (float)width / (float)height;
        }

        // This reset is overwritten by multiplyMM below.
        Matrix.setIdentityM(this.viewProjection, 0);
        float[] projection = new float[16];
        Matrix.setIdentityM(projection, 0);
        // Uses a 45-degree vertical field of view, with near and far planes at 1 and 1000.
        setPerspective(projection, 0, 45.0F, aspect, 1.0F, 1000.0F);
        float[] view = new float[16];
        Matrix.setIdentityM(view, 0);
        // The camera sits at z = 6 looking at the origin with +Y up, and the result is projection
        // times view.
        Matrix.setLookAtM(view, 0, 0.0F, 0.0F, 6.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F);
        Matrix.multiplyMM(this.viewProjection, 0, projection, 0, view, 0);
    }

    /**
     * Fills a column-major perspective matrix for android.opengl.Matrix. For a fovy of 45,
     * tan(22.5°) ≈ 0.414, so scaleY ≈ 2.414. rangeRatio is negative because near is less than far,
     * and element 11 = -1 copies -z into w for the perspective divide.
     */
    public static void setPerspective(float[] matrix, int offset, float fovyDegrees, float aspectRatio, float zNear, float zFar) {
        float scaleY = 1.0F / (float)Math.tan(fovyDegrees * (Math.PI / 360.0));
        float rangeRatio = 1.0F / (zNear - zFar);
        matrix[offset + 0] = scaleY / aspectRatio;
        matrix[offset + 1] = 0.0F;
        matrix[offset + 2] = 0.0F;
        matrix[offset + 3] = 0.0F;
        matrix[offset + 4] = 0.0F;
        matrix[offset + 5] = scaleY;
        matrix[offset + 6] = 0.0F;
        matrix[offset + 7] = 0.0F;
        matrix[offset + 8] = 0.0F;
        matrix[offset + 9] = 0.0F;
        matrix[offset + 10] = (zFar + zNear) * rangeRatio;
        matrix[offset + 11] = -1.0F;
        matrix[offset + 12] = 0.0F;
        matrix[offset + 13] = 0.0F;
        matrix[offset + 14] = 2.0F * zFar * zNear * rangeRatio;
        matrix[offset + 15] = 0.0F;
    }

    public void applyStyleTransform(float[] matrix) {
        Matrix.setIdentityM(matrix, 0);
        // When position equals target the ratio is 0 and the offset is -1. A position one
        // quarter-spacing above the target gives -2.
        float offset = -this.getScrollRatio() - 1.0F;
        this.style.applyTransform(offset, matrix);
    }

    public float getBottomEdge() {
        return this.bottomEdge;
    }

    public float getOffsetCenter() {
        return this.offsetCenter;
    }

    public float getMaxScroll() {
        return this.maxScroll;
    }

    public float getMinScroll() {
        return this.minScroll;
    }

    public float[] getViewProjection() {
        return this.viewProjection;
    }

    public float getHalfSpan() {
        return this.halfSpan;
    }

    public float getPosition() {
        return this.position;
    }

    public float getScrollRatio() {
        return (this.position - this.target) / CarouselConfig.getQuarterSpacing();
    }

    public int getCurrentIndex() {
        // Adds half a step and then truncates, which rounds to the nearest index. At minScroll,
        // (-q + q/2)/q = -0.5 truncates toward zero, so the index is 0, not -1.
        return (int)((this.position + CarouselConfig.getQuarterSpacing() / 2.0F) / CarouselConfig.getQuarterSpacing());
    }

    public float getTopEdge() {
        return this.topEdge;
    }

    public CarouselMode getStyle() {
        return this.style;
    }

    public void setViewportSize(int width, int height) {
        this.topEdge = CarouselConfig.getHalfSpacing();
        this.bottomEdge = CarouselConfig.getNegativeSpacing();
        // The half-span is the aspect ratio times half the vertical extent. For example, 1080×1920
        // with an extent of 2 gives 0.5625.
        this.halfSpan = (float)width / (float)height * (this.topEdge - this.bottomEdge) / 2.0F;
        this.offsetCenter = -this.halfSpan;
        // Must run before getViewProjection is used, because the matrix is only built here.
        this.updateProjection(width, height);
    }

    public void resetPosition() {
        // Only the position is reset. The target is kept, so getScrollRatio becomes -target/q.
        this.position = 0.0F;
    }

    public void scrollBy(float deltaX) {
        this.setClampedPosition(this.position + deltaX);
    }

    public void setTarget(float value) {
        this.target = value;
    }

    /**
     * Neither this method nor setTarget clamps, although the next animate call clamps the
     * position.
     */
    public void jumpTo(float value) {
        this.target = value;
        this.position = value;
    }

    public void setTargetIndex(int index) {
        this.setTarget((float)index * CarouselConfig.getQuarterSpacing());
    }

    public void jumpToIndex(int index) {
        this.jumpTo((float)index * CarouselConfig.getQuarterSpacing());
    }

    public void setSmoothScroll(boolean smooth) {
        this.smoothScroll = smooth;
    }

    public void setMaxScroll(float max) {
        this.maxScroll = max;
    }

    public void setClampedPosition(float angle) {
        // The maximum is checked first, so if maxScroll were below minScroll the result would be
        // maxScroll.
        if (angle > this.maxScroll) {
            this.position = this.maxScroll;
        } else if (angle < this.minScroll) {
            this.position = this.minScroll;
        } else {
            this.position = angle;
        }
    }

    public void setStyle(CarouselMode style) {
        this.style = style;
    }

    public void animate(float delta) {
        float newPos = this.position;
        if (this.smoothScroll) {
            // delta is capped at 1, so one frame moves at most 1.6. For example, delta 0.016
            // allows a step of 0.0256.
            float maxDelta = Math.min(delta, 1.0F) * this.scrollSpeed;
            float error = this.target - this.position;
            // Taking the minimum with |error| prevents overshoot, so an error of 0.01 moves
            // exactly 0.01 and lands on the target. With smoothScroll off, only clamping applies.
            newPos += Math.signum(error) * Math.min(maxDelta, Math.abs(error));
        }

        this.setClampedPosition(newPos);
    }
}
