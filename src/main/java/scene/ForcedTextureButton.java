package scene;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Button that can be made to show its active texture permanently.
 */
public class ForcedTextureButton extends StatefulButton {

    /**
     * When set, getDrawable returns activeTexture even if it is null, without the null check used
     * for the pressed state.
     */
    boolean forceTexture = false;

    public ForcedTextureButton(float pX, float pY, TextureRegion activeTexture, TextureRegion normalTexture,
                               VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, activeTexture, normalTexture, pVertexBufferObjectManager);
    }

    @Override
    public ITextureRegion getTextureRegion() {
        // Force the use of the active texture
        if (forceTexture) {
            return activeTexture;
        }

        // Return the active texture when pressed
        if ((activeTexture != null) && (this.getState() == 1)) {
            return activeTexture;
        }
        return super.getTextureRegion();
    }

}
