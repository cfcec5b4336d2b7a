/*
 * A piece's view: its texture and overlay regions, flip flags, draw order, conversion from scene
 * to local coordinates, and placement by centre, size and rotation. Through Selectable, it can
 * also be selected and highlighted.
 */
package app.puzzle.board;

import org.andengine.opengl.texture.region.ITextureRegion;

public interface Pieceable extends Selectable {
	public ITextureRegion getDrawable();
	public ITextureRegion getOverlay();
	public boolean isFlippedHorizontal();
	public void setOrder(int order);
	public boolean isFlippedVertical();
	
	public float[] convertSceneCoordinatesToLocalCoordinates(float x, float y);
	public void setRectFrame(float centerX, float centerY, float width, float height, float rotation);
	public void setScaledPosition(float x, float y, float rotation);
}
