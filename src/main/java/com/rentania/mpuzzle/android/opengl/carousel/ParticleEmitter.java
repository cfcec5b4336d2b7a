/*
 * Emits randomized particle velocities into a ParticleEffect from a fixed origin. On every third
 * call it sends chance particles. Each one's velocity is the base direction rotated by random
 * Euler angles and stretched by a factor in [1, 1 + scaleRange). It is passed with the shared
 * origin array and the target size.
 */
package com.rentania.mpuzzle.android.opengl.carousel;

import android.opengl.Matrix;

import java.util.Random;

public class ParticleEmitter {
    private final float spread;
    private final float scaleRange;
    private final float[] origin;
    private int frameInterval = 3;
    private int frameCounter = 0;
    private final Random random = new Random();

    private float[] rotationMatrix = new float[16];
    /**
     * The w component stays 0, so multiplyMV applies only the rotation to this direction.
     */
    private float[] baseVector = new float[4];
    private float[] rotatedVector = new float[4];

    public ParticleEmitter(float[] base, float[] direction, float range, float scale) {
        spread = range;
        scaleRange = scale;
        origin = base;
        baseVector[0] = direction[0];
        baseVector[1] = direction[1];
        baseVector[2] = direction[2];
    }

    public void emitParticles(ParticleEffect effect, float targetSize, int chance) {
        // frameCounter counts every call, so with an interval of 3 the calls numbered 0, 3, 6 and
        // so on emit.
        if (frameCounter % frameInterval == 0) {
            for (int i = 0; i < chance; i++) {
                // Each axis angle is uniform in [-spread/2, spread/2) degrees, since
                // setRotateEulerM takes degrees.
                Matrix.setRotateEulerM(rotationMatrix, 0,
                        (random.nextFloat() - 0.5f) * spread,
                        (random.nextFloat() - 0.5f) * spread,
                        (random.nextFloat() - 0.5f) * spread);
                Matrix.multiplyMV(rotatedVector, 0, rotationMatrix, 0, baseVector, 0);

                float scale = 1 + random.nextFloat() * scaleRange;

                effect.emit(origin, new float[]{
                        rotatedVector[0] * scale, rotatedVector[1] * scale, rotatedVector[2] * scale
                }, targetSize);
            }
        }
        frameCounter++;
    }

    public void reset() {
        frameInterval = 3;
    }
}
