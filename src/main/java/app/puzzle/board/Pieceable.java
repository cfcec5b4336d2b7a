package app.puzzle.board;

import graphics.Drawable2;

/**
 * The view side of a piece, drawn and positioned in board space.
 */
public interface Pieceable extends Selectable {
	public Drawable2 getDrawable();
	public Drawable2 getOverlay();
	public boolean isAnimating();
	public void setOrder(int order);
	public boolean isVisible();
	
	public float[] mapPoint(float x, float y);
	public void setRectFrame(float centerX, float centerY, float width, float height, float rotation);
	public void setScaledPosition(float x, float y, float rotation);
}
