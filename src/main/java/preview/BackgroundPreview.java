/*
 * Background sprite that adds only an on flag, read and written through ToggleSprite; nothing in
 * the code shown changes how it draws with that flag.
 */
package preview;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The faint picture of the whole puzzle drawn on the board behind the pieces, as a placing aid.
 */
public class BackgroundPreview extends Sprite implements ToggleSprite {
    /**
     * Starts enabled, so a new preview counts as on until a fade turns it off.
     */
    private boolean enabled = true;

    public BackgroundPreview(float x, float y, ITextureRegion region, VertexBufferObjectManager vboManager) {
        super(x, y, region, vboManager);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
