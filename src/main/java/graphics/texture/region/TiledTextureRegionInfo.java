/*
 * Extends region info with a tile count and lookup by index, where each tile is itself a region.
 */
package graphics.texture.region;

public interface TiledTextureRegionInfo extends TextureRegionInfo {

	public int getTileCount();

	public TextureRegionInfo getTile(int tileIndex);
}
