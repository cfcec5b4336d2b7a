/*
 * Base for engine scenes that tracks the textures, fonts and texture regions a scene loads, so
 * unloadScene can release them together. Child scenes can be queued from any thread and are
 * attached on the next update tick, under a lock on the pending queue. Subclasses build atlases,
 * regions and stateful buttons through the protected helpers, which record each region they
 * create. Back handling and the pause, resume, hide and detach hooks do nothing here and are meant
 * to be overridden.
 */
package app.scene;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.andengine.engine.Engine;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.font.Font;
import bounds.TextureSize;
import ui.drag.DragController;
import packer.TextureRegionInfo;
import org.andengine.opengl.texture.PixelFormat;
import org.andengine.opengl.texture.region.TextureRegion;
import scene.CheckableButton;
import scene.ForcedTextureButton;
import scene.StatefulButton;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import timber.log.Timber;
import org.andengine.util.math.MathUtils;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene implements Pausable {
    public static final TextureOptions defaultTextureOptions = TextureOptions.NEAREST;
    public static final TextureOptions repeatTextureOptions = TextureOptions.REPEATING_BILINEAR;
    /**
     * Shared factory producing plain StatefulButton instances for createSprite.
     */
    public static final SpriteFactory<StatefulButton> entityFactory = new SpriteFactory<StatefulButton>() {
        @Override
        public StatefulButton create(final float x, final float y, final TextureRegion activeTexture, final TextureRegion normalTexture, final VertexBufferObjectManager vboManager) {
            return new StatefulButton(x, y, activeTexture, normalTexture, vboManager);
        }
    };
    /**
     * Assigned once, in the static initializer below.
     */
    public static final PixelFormat pixelFormat;
    /**
     * Regions made through createTextureRegion, kept for unloadScene.
     */
    ArrayList<TextureRegion> textureRegions;
    /**
     * Scenes waiting to be attached; every access locks on this queue because enqueueChildScene
     * may run off the update thread.
     */
    private Queue<BaseScene> pendingScenes;
    /**
     * Textures loaded through loadTextures, kept without duplicates so unloadScene can release
     * them.
     */
    private List<ITexture> loadedTextures;
    /**
     * Fonts loaded through loadSounds, also kept without duplicates.
     */
    private List<Font> loadedSounds;
    protected Engine engine;
    private DragController sceneRoot;

    static {
        new SpriteFactory<CheckableButton>() {
            @Override
            public CheckableButton create(final float x, final float y, final TextureRegion activeTexture, final TextureRegion normalTexture, final VertexBufferObjectManager vboManager) {
                return new CheckableButton(x, y, activeTexture, normalTexture, vboManager);
            }
        };
        new SpriteFactory<ForcedTextureButton>() {
            @Override
            public ForcedTextureButton create(final float x, final float y, final TextureRegion activeTexture, final TextureRegion normalTexture, final VertexBufferObjectManager vboManager) {
                return new ForcedTextureButton(x, y, activeTexture, normalTexture, vboManager);
            }
        };
        pixelFormat = PixelFormat.RGBA_8888;
    }

    public BaseScene(final Engine engine) {
        this.pendingScenes = new LinkedList<BaseScene>();
        this.loadedTextures = new ArrayList<ITexture>();
        this.loadedSounds = new ArrayList<Font>();
        this.textureRegions = null;
        this.engine = engine;
        this.textureRegions = new ArrayList<TextureRegion>();
        // The scene draws no background of its own.
        this.setBackgroundEnabled(false);
        this.sceneRoot = new DragController();
    }

    public void insertChildFirst(final ITouchArea textureFilter) {
        // Index 0 puts this area first in the touch-area list, ahead of those registered earlier.
        this.mTouchAreas.add(0, textureFilter);
    }

    @Override
    public boolean isPaused() {
        // Always reports not paused; subclasses override it to report their own state.
        return false;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return this.engine.getVertexBufferObjectManager();
    }

    public boolean isParentPaused() {
        final Scene parentScene = this.getParentScene();
        // True only when a parent exists, implements Pausable and reports itself paused; a parent
        // that is a plain Scene counts as not paused.
        return parentScene != null && parentScene instanceof Pausable && ((Pausable) parentScene).isPaused();
    }

    /**
     * Can be called from any thread; the scene is only queued here and attached later in onManagedUpdate.
     */
    public void enqueueChildScene(@NonNull final BaseScene pChildScene) {
        synchronized (this.pendingScenes) {
            this.pendingScenes.add(pChildScene);
        }
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        // The normal update runs before queued scenes are attached, so a newly attached scene is
        // first updated on the next tick.
        super.onManagedUpdate(pSecondsElapsed);
        synchronized (this.pendingScenes) {
            // The whole queue drains in order under the lock, so several scenes queued in one
            // frame are attached one after another, each replacing the previous child.
            while (!this.pendingScenes.isEmpty()) {
                this.attachScene(this.pendingScenes.poll());
            }
        }
    }

    protected void attachScene(final BaseScene scene) {
        // onDetach runs on the incoming scene before it becomes the child. The engine's
        // setChildScene flags are modal draw, update and touch, so only touch can be modal here,
        // when the child's shouldDispose returns true.
        scene.onDetach();
        this.setChildScene(scene, false, false, scene.shouldDispose());
    }

    public boolean shouldDispose() {
        // Returns true by default, which gives a scene attached through attachScene modal touch.
        return true;
    }

    /**
     * Each texture is dropped from the tracked list before it is handed to the engine's texture
     * manager.
     */
    protected void unloadTextures(final ITexture... array) {
        Timber.d("- Unload Textures %s", array.length);
        for (final ITexture textures : array) {
            this.loadedTextures.remove(textures);
            this.engine.getTextureManager().unloadTexture(textures);
        }
    }

    protected BitmapTextureAtlas createTextureAtlas(final int width, final int height, final TextureOptions textureOptions, final PixelFormat pixelFormat) {
        // The atlas constructor takes pixel format before texture options, the reverse of this
        // method's parameter order.
        return new BitmapTextureAtlas(this.getEngine().getTextureManager(), width, height, pixelFormat, textureOptions);
    }

    protected BitmapTextureAtlas createTextureAtlasFromSize(final int[] array, final TextureOptions textureOptions, final PixelFormat pixelFormat) {
        // The array is read as width then height, the order getTextureSize returns; fewer than two
        // entries throws ArrayIndexOutOfBoundsException.
        return this.createTextureAtlas(array[0], array[1], textureOptions, pixelFormat);
    }

    protected <T extends StatefulButton> T createSprite(final SpriteFactory<T> spriteFactory, final float x, final float y, final BitmapTextureAtlas loadableTexture, final TextureRegionInfo activeRegionInfo, final TextureRegionInfo normalRegionInfo) {
        // The active region is optional and stays null without region info, while the normal
        // region info must be non-null. Both regions are cut from the same atlas at each info's
        // own x and y, and both are recorded for unloading.
        return spriteFactory.create(x, y,
                (activeRegionInfo != null) ? this.createTextureRegionAt(loadableTexture, activeRegionInfo.getX(), activeRegionInfo.getY(), activeRegionInfo) : null, this.createTextureRegionAt(loadableTexture, normalRegionInfo.getX(), normalRegionInfo.getY(), normalRegionInfo), this.getVertexBufferObjectManager());
    }

    protected TextureRegion createTextureRegion(final ITexture texture, final int x, final int y, final int width, final int height) {
        final TextureRegion textureRegion = new TextureRegion(texture, x, y, width, height);
        // The list is null after unloadScene, so regions made later start a fresh list.
        if (this.textureRegions == null) {
            this.textureRegions = new ArrayList<TextureRegion>();
        }
        this.textureRegions.add(textureRegion);
        return textureRegion;
    }

    protected TextureRegion createTextureRegionAt(final ITexture texture, final int x, final int y, final TextureSize textureSize) {
        return this.createTextureRegion(texture, x, y, textureSize.getWidth(), textureSize.getHeight());
    }

    protected TextureRegion createTextureRegionAtOrigin(final ITexture texture, final TextureSize textureSize) {
        return this.createTextureRegion(texture, 0, 0, textureSize.getWidth(), textureSize.getHeight());
    }

    /**
     * Back was pressed while this scene shows. Returns true when the scene handled it; a scene
     * that does not handle back leaves it to its parent.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Passes back to the child scene shown over this one. Returns false when there is none or it
     * did not handle back.
     */
    protected boolean handleChildSceneBack() {
        final Scene child = this.getChildScene();
        return child instanceof BaseScene && ((BaseScene) child).onBackPressed();
    }

    public DragController getSceneRoot() {
        return this.sceneRoot;
    }

    public Engine getEngine() {
        return this.engine;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onHide() {
    }

    public void onDetach() {
    }

    protected int[] getTextureSize(final TextureSize textureSize) {
        // Each side rounds up to a power of two; for example 300 by 128 becomes 512 by 128.
        return new int[]{MathUtils.nextPowerOfTwo(textureSize.getWidth()), MathUtils.nextPowerOfTwo(textureSize.getHeight())};
    }

    protected void loadSounds(final Font... array) {
        Font[] array2 = array;
        for (int length = array2.length, i = 0; i < length; ++i) {
            final Font entity = array2[i];
            // Repeats are tracked once, but the whole array, repeats included, still goes to the
            // font manager.
            if (!this.loadedSounds.contains(entity)) {
                this.loadedSounds.add(entity);
            }
        }
        this.getEngine().getFontManager().loadFonts(array);
    }

    protected void loadTextures(final ITexture... array) {
        for (final ITexture entity : array) {
            if (!this.loadedTextures.contains(entity)) {
                this.loadedTextures.add(entity);
            }
        }
        Timber.d("+ Load Textures %s", array.length);
        // Every texture in the array reaches the texture manager, including ones already tracked.
        for (final ITexture texture : array) {
            this.engine.getTextureManager().loadTexture(texture);
        }
    }

    public void unloadScene() {
        this.clearChildScene();
        this.detachChildren();
        this.clearEntityModifiers();
        this.clearTouchAreas();
        final ITexture[] array = new ITexture[this.loadedTextures.size()];
        final ITexture[] array2 = this.loadedTextures.toArray(array);
        // The list is cleared first, so the removals inside unloadTextures find nothing left to
        // remove.
        this.loadedTextures.clear();
        this.unloadTextures(array2);
        final Font[] fonts = this.loadedSounds.toArray(new Font[this.loadedSounds.size()]);
        this.loadedSounds.clear();
        this.engine.getFontManager().unloadFonts(fonts);
        if (this.textureRegions != null) {
            final Iterator<TextureRegion> iterator = this.textureRegions.iterator();
            while (iterator.hasNext()) {
                // Unloads each region's texture through unload(), which may reach textures that were
                // never passed to loadTextures.
                iterator.next().getTexture().unload();
            }
            this.textureRegions.clear();
            this.textureRegions = null;
        }
    }

    /**
     * Builds a button from a position, an optional active region, a normal region and the buffer
     * manager; createSprite calls it.
     */
    protected interface SpriteFactory<T extends StatefulButton> {
        T create(final float x, final float y, final TextureRegion activeTexture, final TextureRegion normalTexture, final VertexBufferObjectManager vboManager);
    }
}
