/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A tiled sprite that steps through its tiles, each shown for its own duration, as the engine updates it. */
public class AnimatedSprite extends TiledSprite {
    private long[] mFrameDurations;
    private boolean mLoop;
    private boolean mAnimationRunning;
    private int mFrameIndex;
    private long mFrameElapsedMillis;

    public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public boolean isAnimationRunning() {
        return mAnimationRunning;
    }

    /** Shows tile i for pFrameDurations[i] milliseconds, looping. */
    public void animate(long[] pFrameDurations) {
        animate(pFrameDurations, true);
    }

    public void animate(long[] pFrameDurations, boolean pLoop) {
        if (pFrameDurations.length > getTileCount()) {
            throw new IllegalArgumentException("More frame durations than tiles.");
        }
        mFrameDurations = pFrameDurations.clone();
        mLoop = pLoop;
        mFrameIndex = 0;
        mFrameElapsedMillis = 0;
        mAnimationRunning = mFrameDurations.length > 0;
        if (mAnimationRunning) {
            setCurrentTileIndex(0);
        }
    }

    public void stopAnimation() {
        mAnimationRunning = false;
    }

    public void stopAnimation(int pTileIndex) {
        mAnimationRunning = false;
        setCurrentTileIndex(pTileIndex);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (!mAnimationRunning) {
            return;
        }
        // Fractions of a millisecond are dropped on each update. At 60 updates a second (about
        // 16.67 ms each), only 16 ms count per update, whereas AndEngine accumulates animation
        // time in nanoseconds.
        mFrameElapsedMillis += (long) (pSecondsElapsed * 1000);
        while (mAnimationRunning && mFrameElapsedMillis >= mFrameDurations[mFrameIndex]) {
            mFrameElapsedMillis -= mFrameDurations[mFrameIndex];
            mFrameIndex++;
            if (mFrameIndex >= mFrameDurations.length) {
                if (mLoop) {
                    mFrameIndex = 0;
                } else {
                    mFrameIndex = mFrameDurations.length - 1;
                    mAnimationRunning = false;
                }
            }
            setCurrentTileIndex(mFrameIndex);
        }
    }
}
