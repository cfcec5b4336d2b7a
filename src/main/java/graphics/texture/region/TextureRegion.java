/*
 * Describes a rectangular area of a texture by its pixel origin and its raw size, and keeps
 * normalized UV bounds for it. The UVs are computed at construction and again on each size change.
 * A rotated region stores its width and height swapped, and getWidth/getHeight swap them back.
 * Scale only affects the reported size, never the UVs.
 */
package graphics.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion extends BaseTextureRegion {

	// normalized (0.0f -> 1.0f)
	protected float texU1;
	protected float texU2;
	protected float texV1;
	protected float texV2;

	/**
	 * The region's pixel origin inside the texture; nothing shown changes it after construction.
	 */
	protected float pixelX;
	protected float pixelY;
	// raw pixel (before scale)
	protected float rawWidth;
	protected float rawHeight;
	/**
	 * Multiplies only the values returned by getWidth/getHeight.
	 */
	protected final float scale;

	protected final boolean rotated;

	// ===========================================================
	// Constructors
	// ===========================================================

	public TextureRegion(final ITexture pTexture, final float pPixelX, final float pPixelY, final float pRawWidth, final float pRawHeight) {
		this(pTexture, pPixelX, pPixelY, pRawWidth, pRawHeight, false);
	}

	public TextureRegion(final ITexture pTexture, final float pPixelX, final float pPixelY, final float pRawWidth, final float pRawHeight,
						 final boolean pRotated) {
		this(pTexture, pPixelX, pPixelY, pRawWidth, pRawHeight, 1.0f, pRotated);
	}

	public TextureRegion(final ITexture pTexture, final float pPixelX, final float pPixelY, final float pRawWidth, final float pRawHeight,
						 final float pScale, final boolean pRotated) {
		super(pTexture);

		this.pixelX = pPixelX;
		this.pixelY = pPixelY;

		// Rotation swaps the stored span. Example: width 30 and height 50 are stored as rawWidth
		// 50 and rawHeight 30, so getWidth still returns 30 times scale.
		if (pRotated) {
			this.rotated = true;
			this.rawWidth = pRawHeight;
			this.rawHeight = pRawWidth;
		} else {
			this.rotated = false;
			this.rawWidth = pRawWidth;
			this.rawHeight = pRawHeight;
		}

		this.scale = pScale;
		// Runs last, because it needs pixelX/pixelY and the swapped raw sizes.
		this.updateTextureCoordinates();
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	@Override
	public float getTexU1() {
		return texU1;
	}

	@Override
	public float getTexU2() {
		return texU2;
	}

	@Override
	public float getTexV1() {
		return texV1;
	}

	@Override
	public float getTexV2() {
		return texV2;
	}

	@Override
	public float getPixelX() {
		return pixelX;
	}

	@Override
	public float getPixelY() {
		return pixelY;
	}

	@Override
	public float getWidth() {
		// Example: an unrotated region with rawWidth 40 and scale 2 reports a width of 80.
		if (this.rotated) {
			return this.rawHeight * this.scale;
		} else {
			return this.rawWidth * this.scale;
		}
	}

	@Override
	public float getHeight() {
		if (this.rotated) {
			return this.rawWidth * this.scale;
		} else {
			return this.rawHeight * this.scale;
		}
	}

	@Override
	public void setWidth(final float pWidth) {
		// The value is stored directly as the horizontal texture span, with no division by scale
		// and no swap, so on a rotated region it changes what getHeight returns.
		this.rawWidth = pWidth;

		// 更新 UV 坐标
		this.updateTextureCoordinates();
	}

	@Override
	public void setHeight(final float pHeight) {
		this.rawHeight = pHeight;

		// 更新 UV 坐标
		this.updateTextureCoordinates();
	}

	@Override
	public boolean isRotated() {
		return this.rotated;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	// 更新 UV 坐标
	public void updateTextureCoordinates() {
		final ITexture texture = this.texture;
		final float textureWidth = texture.getWidth();
		final float textureHeight = texture.getHeight();

		final float pixelX = this.getPixelX();
		final float pixelY = this.getPixelY();
		// Example: a texture 256 wide, pixelX 64 and rawWidth 32 give u1 0.25 and u2 0.375. A
		// texture with zero width yields infinite or NaN values.
		this.texU1 = (pixelX) / textureWidth;
		this.texU2 = (pixelX + this.rawWidth) / textureWidth;
		this.texV1 = (pixelY) / textureHeight;
		this.texV2 = (pixelY + this.rawHeight) / textureHeight;
	}
}
