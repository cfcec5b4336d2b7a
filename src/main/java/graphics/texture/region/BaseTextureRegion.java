package graphics.texture.region;

import texture.Texture;

/**
 * Keeps the texture a region lies in. Coordinates and size come from subclasses.
 */
public abstract class BaseTextureRegion implements TextureRegionInfo {
	protected final Texture texture;

	public BaseTextureRegion(final Texture pTexture) {
		this.texture = pTexture;
	}

	/**
	 * @return the {@link Texture} the object region is situated in.
	 */
	@Override
	public Texture getTexture() {
		return this.texture;
	}
}
