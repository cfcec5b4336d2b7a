/*
 * Creates regions and places their sources in a bitmap atlas at the same pixel position, so each
 * region's UVs point at where its pixels land. The single-region and tiled pairs differ only in
 * the returned type, and each non-rotatable method passes false to its rotatable counterpart.
 */
package graphics.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

import source.TextureSource;

public class TextureRegionFactory {
	public static <T extends TextureSource> TextureRegion createTextureRegion(final BitmapTextureAtlas<T> pTextureAtlas,
																	final T pTextureSource, final int pX, final int pY) {
		return TextureRegionFactory.createRotatableTextureRegion(pTextureAtlas, pTextureSource, pX, pY, false);
	}

	public static <T extends TextureSource> TextureRegion createRotatableTextureRegion(final BitmapTextureAtlas<T> pTextureAtlas,
																			 final T pTextureSource, final int pX, final int pY, final boolean pRotated) {
		// The region takes its size from the source, and the source is then added at the same (pX,
		// pY), so the region covers exactly the area the source fills.
		final TextureRegion region = new TextureRegion(pTextureAtlas, pX, pY, pTextureSource.getTextureWidth(), pTextureSource.getTextureHeight(), pRotated);
		pTextureAtlas.addTextureSource(pTextureSource, pX, pY);
		return region;
	}

	public static <T extends TextureSource> BaseSprite createTiledTextureRegion(final BitmapTextureAtlas<T> pTextureAtlas,
																	   final T pTextureSource, final int pX, final int pY, final int pTileColumns, final int pTileRows) {
		return TextureRegionFactory.createRotatableTiledTextureRegion(pTextureAtlas, pTextureSource, pX, pY, pTileColumns, pTileRows, false);
	}

	public static <T extends TextureSource> BaseSprite createRotatableTiledTextureRegion(final BitmapTextureAtlas<T> pTextureAtlas,
																				final T pTextureSource, final int pX, final int pY, final int pTileColumns, final int pTileRows, final boolean pRotated) {
		// The column and row counts are passed straight to BaseSprite.create along with the source
		// size and origin, and the source is then placed at the same origin.
		final BaseSprite tiledTextureRegion = BaseSprite.create(pTextureAtlas, pX, pY, pTextureSource.getTextureWidth(),
				pTextureSource.getTextureHeight(), pTileColumns, pTileRows, pRotated);
		pTextureAtlas.addTextureSource(pTextureSource, pX, pY);
		return tiledTextureRegion;
	}
}
