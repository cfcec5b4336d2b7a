/*
 * Represents one carousel card. It holds a base item texture plus next, previous, selected, frame
 * and pressed textures, and builds vertex buffers sized from texture dimensions. It draws itself
 * with the three programs given to setRenderState. Each frame the list eases the angle, sets alpha
 * and scale, and calls draw, which under the lock turns the angle and camera into a model matrix
 * for onDraw. onDraw draws the base texture, then the current texture with its reflection strip,
 * glow or difficulty overlays and a pressed badge. setNextTexture starts a 250 ms fade that grows
 * the current texture in, and reset releases textures under the same lock.
 */
package com.rentania.mpuzzle.android.opengl.carousel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import broadcast.BroadcastManager;
import app.files.LocalizedText;
import app.files.Puzzle;
import app.render.Texture;
import app.render.VertexBuffer;
import app.shader.CaruselIwaProgram;
import app.shader.CaruselProgram;
import app.shader.MirrorCaruselProgram;
import texture.LoadCallback;
import texture.TextureLoader;
import scene.CarouselIconView;
import carousel.PackageCarouselItem;
import difficulty.Difficulty;

import java.util.Map;

public class PuzzleCarouselItem {
    /**
     * Overlay items for the glow sequence: the selected glow runs first, then the near and far
     * badges. drawNeighbors also creates near and far lazily when no glow is active.
     */
    private CarouselItem glowSelected = null;
    private CarouselItem glowNear = null;
    private CarouselItem glowFar = null;

    /**
     * Fade animator for animProgress; it is cleared on end so a later setNextTexture can start
     * another fade.
     */
    private ValueAnimator animator;
    private Difficulty difficulty = null;
    private boolean reversed = false;
    /**
     * Set by drawTexture, which refills the shared vertices scratch array for the badge; the next
     * onDraw then rebuilds the fill and outline meshes once and clears the flag.
     */
    private boolean drawn = false;

    private CarouselIconView scene;
    private CaruselProgram glRenderer;
    private MirrorCaruselProgram glowRenderer;
    private CaruselIwaProgram itemRenderer;

    private Texture itemTexture = null;
    private Texture frameTexture = null;
    private Texture nextTexture = null;
    private Texture prevTexture = null;
    private Texture selectedTexture = null;
    private Texture pressedTexture = null;

    private Map<Integer, Texture> textureMap = null;

    private VertexBuffer uvBuffer;
    private VertexBuffer fillBuffer;
    private VertexBuffer outlineBuffer;
    private VertexBuffer glowBuffer;

    /**
     * Scratch matrix shared by computeMatrix and onDraw; after onDraw multiplies into it, it holds
     * the projection-times-model matrix that every overlay draw uses.
     */
    private float[] tempMatrix;
    /**
     * Scratch array of six vertices of x, y, u, v (24 floats, 16-byte stride), reused to fill each
     * buffer.
     */
    private float[] vertices;

    private boolean visible = true;

    private boolean focused;
    private boolean focusActive;
    private boolean loadRequested = false;
    private boolean glowEnabled = false;

    /**
     * Reused as computeMatrix's return value, so each call overwrites the matrix the previous call
     * returned; onDraw also translates it in place.
     */
    float[] modelMatrix = new float[16];
    private float[] itemMatrix;
    private float angle = 0;
    private float targetAngle = 0;

    @Nullable
    private TextureLoader loader;

    private float alpha = 1;
    private float scale = 1;
    /**
     * Runs from 1 to 0 during a fade; the current texture is drawn at scale minus this value, so
     * it grows as the fade ends.
     */
    private float animProgress = 1;
    /**
     * Guards draw against reset, so textures are not released halfway through a draw.
     */
    private final Object lock = new Object();

    public PuzzleCarouselItem(CarouselIconView item) {
        scene = item;
        tempMatrix = new float[16];
        vertices = new float[24];
        itemMatrix = new float[16];

        fillBuffer = new VertexBuffer(vertices);
        outlineBuffer = new VertexBuffer(vertices);
        glowBuffer = new VertexBuffer(vertices);
        uvBuffer = new VertexBuffer();
    }

    /**
     * Fades animProgress from 1 to 0 over 250 ms; the start is posted to the main thread because
     * ValueAnimator must start on a Looper thread.
     */
    private void setupAnimator() {
        animator = ValueAnimator.ofFloat(1, 0);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                animProgress = (Float) valueAnimator.getAnimatedValue();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                PuzzleCarouselItem.this.animator = null;
            }
        });
        animator.setDuration(250);

        new Handler(Looper.getMainLooper()).post(() -> startAnimator());
    }

    private void drawGlow() {
        if (difficulty == null || glowSelected == null) {
            return;
        }
        // The stages run in order: the selected glow until it finishes, then the near badge, then
        // the far one. A stage that is not yet ready is configured on the frame it is first
        // reached, then drawn.
        if (!glowSelected.isFinished()) {
            if (glowSelected.isReady()) {
                glowSelected.draw(tempMatrix, alpha, Math.max(scale, 0));
            } else {
                setupGlow(frameTexture, glowSelected);
                glowSelected.setRenderer(itemRenderer);
                glowSelected.setTexture(frameTexture);
                glowSelected.setScale(1.3f, 1.3f, 1.3f);
                glowSelected.setDuration(0.3f);
                glowSelected.draw(tempMatrix, alpha, Math.max(scale, 0));
            }

            // Broadcast from the call in which the draw finishes the selected glow; later calls
            // take the branches below instead.
            if (glowSelected.isFinished()) {
                Intent intent = new Intent("com.ximad.mpuzzle.action.GLOW_ANIMATION_END");
                intent.putExtra("com.ximad.mpuzzle.extra.ID", "");
                BroadcastManager.getInstance().sendBroadcast(intent);
            }
        } else if (glowNear != null) {
            if (!glowNear.isFinished()) {
                if (glowNear.isReady()) {
                    glowNear.draw(tempMatrix, alpha, Math.max(scale, 0));
                } else {
                    setupGlow(textureMap.get(6), glowNear);
                    glowNear.setRenderer(itemRenderer);
                    glowNear.setTexture(textureMap.get(6));
                    glowNear.setScale(0.375f, 0.2f, 0.25f);
                    glowNear.setTranslation(CarouselConfig.scaleSmall, CarouselConfig.baseOffset, CarouselConfig.dragFactor);
                    glowNear.setDuration(0.15f);
                    glowNear.setLinked(true);
                    glowNear.setReflected(true);
                    glowNear.draw(tempMatrix, alpha, Math.max(scale, 0));
                }
            } else if (glowFar != null) {
                // Once finished, linked near and far badges keep being drawn, so they stay on
                // screen after their animation.
                if (glowNear.isLinked() && glowNear.isFinished()) {
                    glowNear.draw(tempMatrix, alpha, Math.max(scale, 0));
                }
                if (!glowFar.isFinished()) {
                    if (glowFar.isReady()) {
                        glowFar.draw(tempMatrix, alpha, Math.max(scale, 0));
                    } else {
                        setupGlow(textureMap.get(getDifficultyIndex()), glowFar);
                        glowFar.setRenderer(itemRenderer);
                        glowFar.setTexture(textureMap.get(getDifficultyIndex()));
                        glowFar.setScale(0.45f, 0.24f, 0.3f);
                        glowFar.setDuration(0.15f);

                        if (reversed) {
                            glowFar.setTranslation(CarouselConfig.scaleMid, CarouselConfig.baseOffset, CarouselConfig.flingFactor);
                        } else {
                            glowFar.setTranslation(CarouselConfig.scaleLarge, CarouselConfig.baseOffset, CarouselConfig.dragFactor);
                        }

                        glowFar.setLinked(true);
                        glowFar.setReflected(true);
                        glowFar.draw(tempMatrix, alpha, Math.max(scale, 0));
                    }
                } else if (glowFar.isLinked() && glowFar.isFinished()) {
                    glowFar.draw(tempMatrix, alpha, Math.max(scale, 0));
                }
            }
        }
    }

    /**
     * The animated glow sequence takes precedence; without it, the static neighbour badges are
     * drawn only when a difficulty is set.
     */
    private void drawEffects() {
        if (glowEnabled) {
            drawGlow();
        } else if (difficulty != null) {
            drawNeighbors();
        }
    }

    private void drawNeighbors() {
        Texture tex = getCurrentTexture();

        // Badges are shown only for a current texture other than the base item texture, and only
        // once a texture map is supplied.
        if (tex == null || textureMap == null || tex == itemTexture) {
            return;
        }

        // Near uses map key 6 and far uses the difficulty key; each is created once and reused
        // afterwards.
        if (glowNear == null) {
            glowNear = new CarouselItem();
            setupGlow(textureMap.get(6), glowNear);
            glowNear.setRenderer(itemRenderer);
            glowNear.setTexture(textureMap.get(6));
            glowNear.setScale(0.375f, 0.2f, 0.25f);
            glowNear.setTranslation(CarouselConfig.scaleSmall, CarouselConfig.baseOffset, CarouselConfig.dragFactor);
            glowNear.setDuration(0.15f);
        }

        if (glowFar == null) {
            glowFar = new CarouselItem();
            setupGlow(textureMap.get(getDifficultyIndex()), glowFar);
            glowFar.setRenderer(itemRenderer);
            glowFar.setTexture(textureMap.get(getDifficultyIndex()));
            glowFar.setScale(0.45f, 0.24f, 0.3f);
            glowFar.setDuration(0.15f);
            if (reversed) {
                glowFar.setTranslation(CarouselConfig.scaleMid, CarouselConfig.baseOffset, CarouselConfig.flingFactor);
            } else {
                glowFar.setTranslation(CarouselConfig.scaleLarge, CarouselConfig.baseOffset, CarouselConfig.dragFactor);
            }
            glowFar.setLinked(true);
        }

        // The near badge appears only when reversed; both shrink by animProgress, so they grow in
        // together with the texture.
        if (reversed) {
            glowNear.draw(tempMatrix, alpha, Math.max(scale - animProgress, 0));
        }
        glowFar.draw(tempMatrix, alpha, Math.max(scale - animProgress, 0));
    }

    /**
     * Draws a six-vertex quad of tex at (x, y) relative to matrix. The z argument is the uniform x
     * and y scale, and the depth comes from CarouselConfig.dragFactor.
     */
    private void drawTexture(float[] matrix, float x, float y, float z, Texture tex) {
        System.arraycopy(matrix, 0, itemMatrix, 0, matrix.length);
        Matrix.translateM(itemMatrix, 0, x, y, CarouselConfig.dragFactor);
        Matrix.scaleM(itemMatrix, 0, z, z, 1);
        fillUvForTexture(tex, uvBuffer);
        uvBuffer.setAttribPointer(0, itemRenderer.getPositionLocation(), 2, 16);
        uvBuffer.setAttribPointer(2, itemRenderer.getTexCoordLocation(), 2, 16);
        itemRenderer.useProgram();
        itemRenderer.setUniforms(itemMatrix, tex, alpha, scale);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
        drawn = true;
    }

    /**
     * Maps a difficulty to its texture map key 1 to 5; null or any other value gives key 0.
     */
    private int getDifficultyIndex() {
        if (difficulty == null) {
            return 0;
        }

        switch (difficulty) {
            case ADVANCED:
                return 1;
            case PROFESSIONAL:
                return 2;
            case MASTER:
                return 3;
            case GRANDMASTER:
                return 4;
            case DIFF_41x29:
                return 5;
        }

        return 0;
    }

    /**
     * Builds the reflection strip: x spans -w to w, and y runs from getLeftBound() - 0.02 to
     * getLeftBound() - padding - 0.02. Its v is oy - 0.02 at the getLeftBound() edge and -0.02 at
     * the other edge, the reverse of fillUvVertices, so the image is mirrored across that bound.
     */
    private void fillQuadVertices(float w, float ox, float oy, float[] buf) {
        float padding = CarouselConfig.getSpacingScale();
        int i = 0;
        buf[i++] = w;
        buf[i++] = CarouselConfig.getLeftBound() - 0.02f;
        buf[i++] = ox;
        buf[i++] = oy - 0.02f;
        buf[i++] = -w;
        buf[i++] = CarouselConfig.getLeftBound() - padding - 0.02f;
        buf[i++] = 0;
        buf[i++] = -0.02f;

        buf[i++] = w;
        buf[i++] = CarouselConfig.getLeftBound() - padding - 0.02f;
        buf[i++] = ox;
        buf[i++] = -0.02f;
        buf[i++] = w;
        buf[i++] = CarouselConfig.getLeftBound() - 0.02f;
        buf[i++] = ox;
        buf[i++] = oy - 0.02f;
        buf[i++] = -w;
        buf[i++] = CarouselConfig.getLeftBound() - 0.02f;
        buf[i++] = 0;
        buf[i++] = oy - 0.02f;
        buf[i++] = -w;
        buf[i++] = CarouselConfig.getLeftBound() - padding - 0.02f;
        buf[i++] = 0;
        buf[i++] = -0.02f;
    }

    /**
     * Writes two triangles covering x from -w to w and y from getLeftBound() to getRightBound(). u
     * runs from 0 to u across x, and v from 0 at getRightBound() to v at getLeftBound(), so only
     * those fractions of the texture are sampled.
     */
    private void fillUvVertices(float w, float u, float v, float[] buf) {
        int i = 0;
        buf[i++] = w;
        buf[i++] = CarouselConfig.getRightBound();
        buf[i++] = u;
        buf[i++] = 0;
        buf[i++] = -w;
        buf[i++] = CarouselConfig.getLeftBound();
        buf[i++] = 0;
        buf[i++] = v;
        buf[i++] = w;
        buf[i++] = CarouselConfig.getLeftBound();
        buf[i++] = u;
        buf[i++] = v;

        buf[i++] = w;
        buf[i++] = CarouselConfig.getRightBound();
        buf[i++] = u;
        buf[i++] = 0;
        buf[i++] = -w;
        buf[i++] = CarouselConfig.getRightBound();
        buf[i++] = 0;
        buf[i++] = 0;
        buf[i++] = -w;
        buf[i++] = CarouselConfig.getLeftBound();
        buf[i++] = 0;
        buf[i++] = v;
    }

    private void startAnimator() {
        animator.start();
    }

    public void setTextureMap(Map<Integer, Texture> map) {
        textureMap = map;
    }

    public void setAngle(float x) {
        targetAngle = x;
        angle = x;
    }

    public void setPressedTexture(Texture tex) {
        pressedTexture = tex;
    }

    /**
     * Starts a fresh glow sequence: new overlay items replace any old ones, and their parent links
     * set the order. Reversed chains selected to near to far; otherwise selected links to far and
     * near starts at once.
     */
    public void setSelectedTexture(Texture tex) {
        selectedTexture = tex;
        glowSelected = new CarouselItem();
        glowNear = new CarouselItem();
        glowFar = new CarouselItem();

        glowSelected.resetTimer();

        if (reversed) {
            glowSelected.setParent(glowNear);
            glowNear.setParent(glowFar);
        } else {
            glowSelected.setParent(glowFar);
            glowNear.startAnimation();
        }

        glowEnabled = true;
    }
    
    /**
     * Glow stays enabled only if the scene has options.
     */
    public void setDifficulty(Difficulty diff, boolean reversed, boolean onlyCollections) {
        if (!scene.hasOptions()) {
            glowEnabled = false;
        }
        difficulty = diff;
        this.reversed = reversed;
    }

    void setFocusActive(boolean newFocus) {
        focusActive = newFocus;
    }

    /**
     * Losing focus also drops active focus. Meshes need rebuilding only when a previous texture
     * exists, since only then can the current texture change.
     */
    void setFocused(boolean newFocus) {
        focused = newFocus;
        if (!newFocus) {
            setFocusActive(false);
        }
        if (prevTexture != null) {
            updateMeshes();
        }
    }

    public void setPrevTexture(Texture tex) {
        prevTexture = tex;
        updateMeshes();
    }

    public void setTargetAngle(float x) {
        targetAngle = x;
    }

    public void setLoadRequested(boolean requested) {
        loadRequested = requested;
    }

    void setLoader(TextureLoader loader) {
        this.loader = loader;
    }

    /**
     * A fade already running keeps going rather than restarting; either way the meshes are rebuilt
     * from the current texture.
     */
    public void setNextTexture(Texture nextTexture) {
        this.nextTexture = nextTexture;
        if (animator == null) {
            setupAnimator();
        }
        updateMeshes();
    }

    /**
     * Builds the base quad in glowBuffer from the item texture. Unlike fillUvForTexture, its uv
     * scale divides by getWidth() and getHeight() instead of rounding up to powers of two.
     */
    public void updateSelectedMesh() {
        if (itemTexture == null) {
            return;
        }

        int tw = itemTexture.getType();
        int th = itemTexture.getFormat();
        float ratio = (float) tw / th;

        float uScale = ((float) tw) / itemTexture.getWidth();
        float vScale = ((float) th) / itemTexture.getHeight();

        float size = ratio * CarouselConfig.getHalfItemSpacing();
        fillUvVertices(size, uScale, vScale, vertices);
        glowBuffer.put(vertices);
    }

    /**
     * Rebuilds the front quad and its reflection strip from the current texture; with no current
     * texture, both buffers stay unchanged.
     */
    public void updateMeshes() {
        Texture itemTex = getCurrentTexture();
        if (itemTex == null) {
            return;
        }

        int tw = itemTex.getType();
        int th = itemTex.getFormat();
        float ratio = (float) tw / th;

        float uScale = ((float) tw) / itemTex.getWidth();
        float vScale = ((float) th) / itemTex.getHeight();
        float size = ratio * CarouselConfig.getHalfItemSpacing();

        fillUvVertices(size, uScale, vScale, vertices);
        fillBuffer.put(vertices);
        fillQuadVertices(size, uScale, vScale, vertices);
        outlineBuffer.put(vertices);
    }

    public void setupGlow(Texture texture, CarouselItem model) {
        VertexBuffer mesh = model.getMesh();
        fillUvForTexture(texture, mesh);
    }

    /**
     * Example: getType() 300 and getFormat() 200 round up to i 512 and j 256, giving u 0.586, v
     * 0.781 and a half-width of 1.5 times the half item spacing. A null texture leaves the mesh
     * unchanged.
     */
    public void fillUvForTexture(Texture texture, VertexBuffer glowMesh) {
        if (texture == null) {
            return;
        }
        int tw = texture.getType();
        int th = texture.getFormat();
        // Round the texture size up to powers of two
        int i = 1;
        while (i < tw) {
            i <<= 1;
        }
        int j = 1;
        while (j < th) {
            j <<= 1;
        }
        float ratio = (float) tw / th;
        float uScale = ((float) tw) / i;
        float vScale = ((float) th) / j;
        float size = ratio * CarouselConfig.getHalfItemSpacing();
        fillUvVertices(size, uScale, vScale, vertices);
        glowMesh.put(vertices);
    }

    /**
     * Asks the loader once; loadRequested blocks further requests until reset or setLoadRequested
     * clears it. A missing or unready loader is simply tried again on a later call.
     */
    public void requestLoad() {
        if (loader == null || !loader.isReady() || loadRequested) {
            return;
        }
        loader.load(new LoadCallback(this, loader));
        loadRequested = true;
    }

    /**
     * Only items still without a next texture issue a request.
     */
    public void ensureLoaded() {
        if (nextTexture == null) {
            requestLoad();
        }
    }

    /**
     * Releases the next, selected and previous textures and drops the overlays. The base texture
     * reference is only cleared, and the frame and pressed textures stay set.
     */
    public void reset() {
        synchronized (lock) {
            animProgress = 1;

            if (nextTexture != null) {
                nextTexture.release();
                nextTexture = null;
            }

            if (selectedTexture != null) {
                selectedTexture.release();
                selectedTexture = null;
            }

            if (prevTexture != null) {
                prevTexture.release();
                prevTexture = null;
            }

            glowSelected = null;
            glowNear = null;
            glowFar = null;
            itemTexture = null;
            glowEnabled = false;
            loadRequested = false;
        }
    }

    public void draw(float[] projMatrix, float[] camMatrix) {
        synchronized (lock) {
            // Nothing is drawn until setRenderState has supplied the programs, and only while the
            // item is visible.
            if (glRenderer == null || fillBuffer == null || glowRenderer == null
                    || !visible) {
                return;
            }

            float[] transform = computeMatrix(camMatrix);
            onDraw(projMatrix, transform);
        }
    }

    /**
     * Receives the matrix from computeMatrix; the projection product goes into tempMatrix, which
     * the overlays then reuse.
     */
    public void onDraw(float[] projectionMatrix, float[] modelMatrix) {
        if (drawn) {
            updateMeshes();
            drawn = false;
        }

        Texture tex = getCurrentTexture();

        // Without a base texture nothing is drawn, even if a current texture exists.
        if (itemTexture == null) {
            return;
        }

        // Draw the item texture while the next texture is missing or still fading in
        if (animProgress != 0 || tex == null) {
            glowBuffer.setAttribPointer(0, glRenderer.getPositionLocation(), 2, 16);
            glowBuffer.setAttribPointer(2, glRenderer.getTexCoordLocation(), 2, 16);

            // The base quad sits 0.01 behind the front quad; the matching translate after the draw
            // restores modelMatrix for the front pass.
            Matrix.translateM(modelMatrix, 0, 0, 0, -0.01f);
            // Apply the projection and view transformation
            Matrix.multiplyMM(tempMatrix, 0, projectionMatrix, 0, modelMatrix, 0);

            glRenderer.useProgram();
            glRenderer.applyUniforms(tempMatrix, itemTexture, alpha, Math.max(scale, 0), 1);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);

            Matrix.translateM(modelMatrix, 0, 0, 0, 0.01f);
        }

        if (tex != null && textureMap != null) {

            Puzzle puzzle = null;
            if (scene instanceof PackageCarouselItem) {
                puzzle = ((PackageCarouselItem) scene).getItem();
            }

            fillBuffer.setAttribPointer(0, glRenderer.getPositionLocation(), 2, 16);
            fillBuffer.setAttribPointer(2, glRenderer.getTexCoordLocation(), 2, 16);

	        // Apply the projection and view transformation
            Matrix.multiplyMM(tempMatrix, 0, projectionMatrix, 0, modelMatrix, 0);

            // Draw square
            glRenderer.useProgram();
            // Example: scale 1 and animProgress 0.4 draw this texture at 0.6, while the base quad
            // above still uses the full scale.
            glRenderer.setUniforms(tempMatrix, tex, alpha, Math.max(scale - animProgress, 0));
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);

            {
                // The reflection strip uses the mirror program and is not shrunk by the fade.
                outlineBuffer.setAttribPointer(0, glowRenderer.getPositionLocation(), 2, 16);
                outlineBuffer.setAttribPointer(2, glowRenderer.getTexCoordLocation(), 2, 16);

                glowRenderer.useProgram();
                glowRenderer.draw(tempMatrix, tex, Math.max(scale, 0));
                GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
            }

            // Draw glow or difficulty overlays
            drawEffects();

            boolean hasBaseName = puzzle != null && puzzle.getBaseName() != null;
            boolean selectable = scene != null && scene.isSelected();
            // The pressed badge appears when the scene is selected, or when the puzzle has a base
            // name whose info is available.
            if (hasBaseName || selectable) {
                LocalizedText baseName = null;
                if (puzzle != null){
                    baseName = puzzle.getBaseNameInfo();
                }
                if (selectable || baseName != null && baseName.isAvailable()){
                    drawTexture(tempMatrix, CarouselConfig.offsetStart, CarouselConfig.depthScale, 0.3f, pressedTexture);
                }
            }
        }
    }

    public float getItemWidth() {
        if (itemTexture == null) {
            return 0;
        }

        int tw = itemTexture.getType();
        int th = itemTexture.getFormat();
        // Float division, so 300x200 gives a ratio of 1.5 here.
        float ratio = (float) tw / th;

        return ratio * CarouselConfig.getSpacingScale();
    }

    public CarouselIconView getItem() {
        return scene;
    }

    /**
     * Rotates the card about the y axis and shifts it sideways and back, so the edge at ±width/2
     * stays in place. Example: width 2 at 90 degrees gives cos 0 and sin 1, so shiftX is -1 and z
     * is -1, and the edge at x = -1 stays put. At 0 degrees there is no shift. The camera matrix
     * is applied last.
     */
    public float[] computeMatrix(float[] camMatrix) {
        float ang = angle;

        float sin = (float) Math.sin(ang * Math.PI / 180.0);
        float cos = (float) Math.cos(ang * Math.PI / 180.0);

        float width = getItemWidth();
        float shiftX = width / 2 * (1 - cos) * Math.signum(-ang);

        // Transform the square
        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.setIdentityM(tempMatrix, 0);
        Matrix.translateM(tempMatrix, 0, shiftX, CarouselConfig.getDragThreshold(), -Math.abs(sin * width / 2));
        Matrix.multiplyMM(itemMatrix, 0, modelMatrix, 0, tempMatrix, 0);
        System.arraycopy(itemMatrix, 0, modelMatrix, 0, 16);
        Matrix.setIdentityM(tempMatrix, 0);
        Matrix.rotateM(tempMatrix, 0, ang, 0, 1.0f, 0);
        Matrix.multiplyMM(itemMatrix, 0, modelMatrix, 0, tempMatrix, 0);
        System.arraycopy(itemMatrix, 0, modelMatrix, 0, 16);

        Matrix.multiplyMM(itemMatrix, 0, camMatrix, 0, modelMatrix, 0);
        System.arraycopy(itemMatrix, 0, modelMatrix, 0, 16);

        return modelMatrix;
    }

    /**
     * Priority: the selected texture while its glow is visible, then the previous texture when
     * focused (promoted scenes also need active focus), otherwise the next texture, which may be
     * null.
     */
    public Texture getCurrentTexture() {
        Texture tex = null;

        if (selectedTexture != null && glowSelected != null && glowSelected.isVisible()) {
            tex = selectedTexture;
        } else {
            boolean usePrev = scene.isPromoted()
                    ? focusActive && focused && prevTexture != null
                    : focused && prevTexture != null;
            if (usePrev) {
                tex = prevTexture;
            } else {
                tex = nextTexture;
            }
        }

        return tex;
    }

    /**
     * Moves toward the target by at most deltaTime times the scroll speed, without overshooting.
     * Example: angle 0, target 90 and a step of 30 give 30, 60, then 90.
     */
    public void updateAngle(float deltaTime) {
        if (targetAngle > angle){
            angle += Math.min(targetAngle - angle, deltaTime * CarouselConfig.getScrollSpeed());
        }
        if (targetAngle < angle){
            angle -= Math.min(angle - targetAngle, deltaTime * CarouselConfig.getScrollSpeed());
        }
    }

    public void setRenderState(CaruselProgram glRenderer, MirrorCaruselProgram reflectionShader,
                               CaruselIwaProgram itemRenderer) {
        this.glRenderer = glRenderer;
        glowRenderer = reflectionShader;
        this.itemRenderer = itemRenderer;

        if (fillBuffer == null && itemTexture != null) {
            updateSelectedMesh();
            updateMeshes();
        }
    }

    /**
     * Clamped to [0, 1]; the list's fade value arrives here every frame.
     */
    public void setScale(float x) {
        scale = Math.min(1, Math.max(0, x));
    }

    public void setAlpha(float x) {
        alpha = Math.min(1, Math.max(0, x));
    }

    public void setFrameTexture(Texture frame) {
        frameTexture = frame;
    }

    /**
     * The base quad is rebuilt at once from the new texture.
     */
    public void setItemTexture(Texture thumb) {
        itemTexture = thumb;
        updateSelectedMesh();
    }
}
