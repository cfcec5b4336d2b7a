package graphics.texture.region;

import texture.Texture;

/**
 * Read access to a region's texture, UV bounds, pixel origin and size, plus size setters.
 */
public interface TextureRegionInfo {
	public Texture getTexture();
	
	public float getTexV1();

	public boolean isRotated();

	public float getWidth();

	public float getPixelY();

	public float getHeight();

	public float getPixelX();

	public float getTexU1();

	public void setHeight(float pHeight);

	public float getTexV2();

	public float getTexU2();

	public void setWidth(float pWidth);
}
