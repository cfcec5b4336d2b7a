/*
 * Each constant describes a carousel layout: how an item at a given position is placed by editing
 * a 16-float OpenGL matrix, how it is scaled, how far offsets reach on each side, and whether the
 * layout wraps around. COVER_FLOW clears the matrix and keeps the defaults, while CIRCLE rotates
 * items about the vertical axis and bounds offsets by the configured visible count.
 */
package com.rentania.mpuzzle.android.opengl.carousel;

import android.opengl.Matrix;

public enum CarouselMode {

    COVER_FLOW {
        @Override
        public void applyTransform(float position, float[] controlMatrix) {
            Matrix.setIdentityM(controlMatrix, 0);
        }

        @Override
        public boolean isCircular() {return false;}
    },
    CIRCLE{
        // Scratch arrays owned by this constant and reused on every applyTransform call, so the
        // transform allocates nothing.
        final float[] mTmpMatrix = new float[16];
        final float[] mResultMatrix = new float[16];

        @Override
        protected int getLimit() {
            return CarouselConfig.getVisibleCount();
        }

        @Override
        public float getScale(float position, float span, float spread) {
            // Falls off linearly with distance from span; for position 2, span 0 and spread 4 it
            // gives 1.05 - 2/4 = 0.55.
            return 1.05f - Math.abs(position - span) / spread;
        }

        // Rotates the item around a point at the configured distance behind it.
        @Override
        public void applyTransform(float position, float[] controlMatrix) {
            float radius = CarouselConfig.getAngleLimit();
            Matrix.setIdentityM(mTmpMatrix, 0);
            Matrix.translateM(mTmpMatrix, 0, 0, 0, -radius);
            float angle = position * CarouselConfig.getDepthFactor();
            Matrix.rotateM(mTmpMatrix, 0, angle, 0, 1, 0);
            Matrix.translateM(mTmpMatrix, 0, 0, 0, radius);
            // A separate array holds the product, so the output never overlaps either operand
            // passed to multiplyMM.
            float[] copy = mResultMatrix;
            // The rotation is multiplied on the right, so it acts in the coordinate space already
            // set up by controlMatrix.
            Matrix.multiplyMM(copy, 0, controlMatrix, 0, mTmpMatrix, 0);
            System.arraycopy(copy, 0, controlMatrix, 0, copy.length);
        }

        @Override
        public boolean isCircular() {return true;}
    };

    public int getPositiveOffset() {
        return getLimit();
    }

    public int getNegativeOffset() {
        return -getLimit();
    }

    protected int getLimit() {
        return Integer.MAX_VALUE;
    }

    public float getScale(float position, float span, float spread) {
        return 1;
    }

    abstract public void applyTransform(float position, float[] controlMatrix);
    abstract public boolean isCircular();
}
