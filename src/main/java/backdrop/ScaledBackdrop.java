package backdrop;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A background picture loaded at its own size into a repeating texture, shown by a sprite that
 * covers the whole given area. How the picture fills the area (tiled or stretched) is left to the
 * shader the sprite is drawn with.
 */
public class ScaledBackdrop implements BackdropSource {
    private final Sprite sprite;

    public ScaledBackdrop(float width, float height, TextureManager textureManager, IBitmapTextureAtlasSource source,
                          VertexBufferObjectManager vboManager) {
        BitmapTextureAtlas texture = new BitmapTextureAtlas(textureManager, source.getTextureWidth(),
                source.getTextureHeight(), TextureOptions.REPEATING_BILINEAR);
        texture.addTextureAtlasSource(source, 0, 0);
        textureManager.loadTexture(texture);
        TextureRegion region = new TextureRegion(texture, 0, 0, source.getTextureWidth(), source.getTextureHeight());
        sprite = new Sprite(0, 0, width, height, region, vboManager);
    }

    @Override
    public Sprite getSprite() {
        return sprite;
    }
}
