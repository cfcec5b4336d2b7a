/*
 * Animates one overlay quad per card from a start-time clock. startAnimation records
 * System.nanoTime, and each draw derives progress from the elapsed time, so the glow advances only
 * while draw is called every frame. The owner fills the mesh and sets the renderer, texture and
 * transform, then calls draw with the card's model matrix each frame. In the call where progress
 * reaches 1, draw marks the glow finished and starts its parent, which chains glows one after
 * another. isVisible and isFinished report the state that draw last set.
 */
package com.rentania.mpuzzle.android.opengl.carousel;

import android.opengl.GLES20;
import android.opengl.Matrix;

import app.render.Texture;
import app.render.VertexBuffer;
import app.shader.CaruselIwaProgram;

/**
 * One timed glow quad drawn over a carousel card. It plays once for its duration after it is
 * started: a linked glow grows in and then stays on screen at its full size, any other glow grows
 * from the card's size to its target scale while it fades out. When it finishes it starts its
 * parent, the next glow of the chain. A reflected glow is also drawn mirrored under the card.
 */
public class CarouselItem {
    /**
     * The mirrored copy draws at 30% of the glow's alpha.
     */
    private static final float REFLECTION_ALPHA = 0.3F;

    /**
     * Filled by the owner through getMesh; drawQuad reads six interleaved vertices from it.
     */
    private final VertexBuffer mesh = new VertexBuffer(24);
    /**
     * Scratch matrix rebuilt from the card matrix on every drawQuad, so the caller's card matrix
     * is never changed.
     */
    private final float[] modelMatrix = new float[16];

    private CaruselIwaProgram renderer;
    private Texture texture;
    /**
     * Null ends the chain.
     */
    private CarouselItem parent;

    private float scaleX = 1.0F;
    private float scaleY = 1.0F;
    private float scaleZ = 1.0F;
    private float translateX;
    private float translateY;
    private float translateZ;
    /**
     * Default length of 0.3 seconds when setDuration is not called.
     */
    private float duration = 0.3F;
    private boolean linked;
    private boolean reflected;

    /** System.nanoTime() when the glow started, or -1 while it has not started. */
    private long startTime = -1;
    /**
     * Set by draw once progress reaches 1, and cleared by startAnimation.
     */
    private boolean finished;

    public VertexBuffer getMesh() {
        return mesh;
    }

    public void setRenderer(CaruselIwaProgram renderer) {
        this.renderer = renderer;
    }

    public void setTexture(Texture texture) {
        this.texture = texture;
    }

    public void setScale(float x, float y, float z) {
        scaleX = x;
        scaleY = y;
        scaleZ = z;
    }

    public void setTranslation(float x, float y, float z) {
        translateX = x;
        translateY = y;
        translateZ = z;
    }

    /** Seconds the glow takes to play. */
    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setLinked(boolean linked) {
        this.linked = linked;
    }

    public boolean isLinked() {
        return linked;
    }

    public void setReflected(boolean reflected) {
        this.reflected = reflected;
    }

    /** The glow started once this one finishes. */
    public void setParent(CarouselItem parent) {
        this.parent = parent;
    }

    /** Starts the glow now. */
    public void startAnimation() {
        startTime = System.nanoTime();
        // Clearing the flag lets a finished glow play again and start its parent once more.
        finished = false;
    }

    /** Starts the glow over from now. */
    public void resetTimer() {
        startAnimation();
    }

    /** True once it has a renderer and a texture to draw with. */
    public boolean isReady() {
        return renderer != null && texture != null;
    }

    public boolean isFinished() {
        return finished;
    }

    /** True while it plays, and afterwards for a linked glow, which stays on screen. */
    public boolean isVisible() {
        // A start time of -1 means the glow has never started, so it is not visible whatever the
        // other flags say.
        return startTime >= 0 && (!finished || linked);
    }

    /**
     * Draws the glow over the card whose model matrix is cardMatrix. Nothing is drawn before the
     * glow is started or without a renderer and texture.
     */
    public void draw(float[] cardMatrix, float alpha, float scale) {
        if (startTime < 0) {
            return;
        }
        // Elapsed seconds divided by the duration, capped at 1. Example: 0.15 s into a 0.3 s glow
        // gives 0.5. The 0.0001 s floor keeps a zero or negative duration from dividing by zero,
        // so such a glow finishes on its first drawn frame.
        float progress = Math.min(1.0F, (System.nanoTime() - startTime) / 1.0E9F / Math.max(duration, 0.0001F));
        // The parent starts only once, on the first frame that reaches 1. This happens even when
        // nothing is drawn because the renderer or texture is still missing.
        if (progress >= 1.0F && !finished) {
            finished = true;
            if (parent != null) {
                parent.startAnimation();
            }
        }
        // A finished unlinked glow draws nothing more. A linked one keeps drawing at progress 1,
        // which is its full size and full alpha.
        if (!isReady() || (finished && !linked)) {
            return;
        }
        float grow;
        float glowAlpha;
        if (linked) {
            grow = progress;
            glowAlpha = alpha * progress;
        } else {
            // Starts at the card's own size and reaches the target scale at the end.
            grow = 1.0F / scaleX + (1.0F - 1.0F / scaleX) * progress;
            // Example: with scaleX 2, grow runs from 0.5 to 1, so the drawn x scale of 2 * grow
            // runs from 1 to 2 while the alpha falls to 0.
            glowAlpha = alpha * (1.0F - progress);
        }
        drawQuad(cardMatrix, grow, 1.0F, glowAlpha, scale);
        if (reflected) {
            // The reflection uses the same grow as the glow, with its alpha lowered.
            drawQuad(cardMatrix, grow, -1.0F, glowAlpha * REFLECTION_ALPHA, scale);
        }
    }

    private void drawQuad(float[] cardMatrix, float grow, float mirror, float glowAlpha, float scale) {
        System.arraycopy(cardMatrix, 0, modelMatrix, 0, 16);
        if (mirror < 0) {
            // Mirrored about the card's bottom edge.
            float bottom = CarouselConfig.getLeftBound();
            // Translating and then flipping maps y to 2 * bottom - y. With bottom at -0.5, the
            // card's top at 0.5 lands at -1.5, a full card below the bottom edge.
            Matrix.translateM(modelMatrix, 0, 0, 2 * bottom, 0);
            Matrix.scaleM(modelMatrix, 0, 1, -1, 1);
        }
        // The offset is applied after the point is scaled, so grow does not scale the offset and
        // the quad grows around its own centre.
        Matrix.translateM(modelMatrix, 0, translateX, translateY, translateZ);
        // Only x and y grow; z keeps its set scale.
        Matrix.scaleM(modelMatrix, 0, scaleX * grow, scaleY * grow, scaleZ);
        // Interleaved x, y, u, v floats: 16 bytes per vertex.
        mesh.setAttribPointer(0, renderer.getPositionLocation(), 2, 16);
        mesh.setAttribPointer(2, renderer.getTexCoordLocation(), 2, 16);
        // The program is bound first, so the uniforms set next go to this program.
        renderer.useProgram();
        renderer.setUniforms(modelMatrix, texture, glowAlpha, scale);
        // Two triangles make up the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
    }
}
