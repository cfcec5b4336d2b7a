package graphics.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * Keeps the texture a region lies in. Coordinates and size come from subclasses.
 */
public abstract class BaseTextureRegion implements TextureRegionInfo {
	protected final ITexture texture;

	public BaseTextureRegion(final ITexture pTexture) {
		this.texture = pTexture;
	}

	/**
	 * @return the {@link ITexture} the object region is situated in.
	 */
	@Override
	public ITexture getTexture() {
		return this.texture;
	}
}
