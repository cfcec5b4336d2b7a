/*
 * Gives read access to a region's texture, normalized UV bounds, pixel origin, size and rotation
 * flag, and lets callers set its width and height.
 */
package graphics.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface TextureRegionInfo {
	public ITexture getTexture();
	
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
