/*
 * Adds layout lookups to BaseScene: the alignment, position, size and z-index of a layout node are
 * read from a LayoutAttributes object held in textureAtlas. initTextureAtlas or shareTextureAtlas
 * must run before any lookup, since the field starts null. Sharing lets two scenes read the same
 * attributes object.
 */
package app.scene;

import org.andengine.util.HorizontalAlign;

import org.andengine.engine.Engine;

import org.andengine.entity.IEntity;
import layout.LayoutAttributes;
import layout.LayoutNode;

public abstract class TexturedScene extends BaseScene {
    private LayoutAttributes textureAtlas;

    public TexturedScene(final Engine engine) {
        super(engine);
    }

    protected HorizontalAlign getNodeAlign(final LayoutNode viewNode) {
        return this.textureAtlas.getAlign(viewNode);
    }

    protected float[] getNodePosition(final LayoutNode viewNode) {
        return this.textureAtlas.getPosition(viewNode);
    }

    protected float[] getNodeSize(final LayoutNode viewNode) {
        return this.textureAtlas.getSize(viewNode);
    }

    protected void initTextureAtlas() {
        this.textureAtlas = new LayoutAttributes();
    }

    protected void shareTextureAtlas(final TexturedScene texturedScene) {
        this.textureAtlas = texturedScene.textureAtlas;
    }

    protected void applyTexture(final IEntity view, final LayoutNode viewNode) {
        view.setZIndex(this.textureAtlas.getZIndex(viewNode));
    }
}
