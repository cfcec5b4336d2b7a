/*
 * Stores only an enabled flag for subclasses to read; the constructor, emit, clear, update and
 * attach have empty bodies here and do nothing.
 */
package com.rentania.mpuzzle.android.opengl.carousel;

import app.shader.ParticleProgram;

public class ParticleEffect {
    protected boolean enabled = false;

    public ParticleEffect(int size) {

    }

    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    public void emit(float[] pos, float[] vec, float interp) {

    }

    public void clear() {

    }

    public void update(float[] matrix) {

    }

    public void attach(ParticleProgram program) {

    }
}
