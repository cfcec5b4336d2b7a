/*
 * Models one puzzle piece: its fixed grid cell and cell size, the cell isCorrect compares it
 * against, its textures and view, and links to the pieces right, below and diagonally below-right
 * of it. Its screen position is not stored. It is derived from the owning PieceGroup by taking the
 * center's offset from the group's saved anchor, adding the group position, and rotating the
 * result about that position. PieceGroup.linkNeighbors calls the neighbor setters, and the view is
 * marked selected once all three links exist. The piece also acts as an AndEngine touch area that
 * hit-tests through its view, and pieces sort by sort order.
 */
package app.puzzle.board;

import org.andengine.opengl.texture.ITexture;
import org.andengine.input.touch.TouchEvent;
import game.tile.Tile;
import org.andengine.entity.scene.ITouchArea;
import puzzle.util.MathUtils;

public class Piece implements ITouchArea, Comparable<Piece> {
	protected boolean highlighted = false;
	protected boolean hovered = false;

	/**
	 * The setters below ignore null, so once a link is set it stays set.
	 */
	class Neighbors {
		public Piece rightNeighbor = null;
		public Piece belowNeighbor = null;
		public Piece diagonalNeighbor = null;
	}

	private int correctColumn;
	private PieceGroup group;
	private Pieceable view;
	private float rotation;
	private int sortOrder;
	private int kind;

	private Tile texture;
	private Tile hoverTexture;
	private ITexture image;
	private ITexture shadowImage;

	private boolean active = true;
	private int correctRow;
	private Neighbors neighbors = new Neighbors();

	private final int index;
	private final int row;
	private final int column;
	private final float width;
	private final float height;
	private final float centerX;
	private final float centerY;

	/**
	 * The center is the middle of the home cell in board units. For example, col 2 with eachWidth
	 * 100 gives centerX 2*100 + 50 = 250.
	 */
	protected Piece(int index, int col, int row, float eachWidth, float eachHeight) {
		this.index = index;
		this.row = row;
		this.column = col;
		this.width = eachWidth;
		this.height = eachHeight;
		this.centerX = col * eachWidth + (eachWidth / 2);
		this.centerY = row * eachHeight + (eachHeight / 2);
	}

	/**
	 * Leaving the old group first removes this piece from that group's list and key map, so a
	 * piece is never listed by two groups through this path.
	 */
	public void setGroup(PieceGroup group) {
		leaveGroup();
		this.group = group;
	}

	public void setCorrectColumn(int correctColumn) {
		this.correctColumn = correctColumn;
	}

	/**
	 * The view turns selected only when this link completes the set of three. The right and
	 * diagonal links must already be present.
	 */
	public void setBelowNeighbor(Piece belowNeighbor) {
		if (belowNeighbor != null) {
			neighbors.belowNeighbor = belowNeighbor;
			if (neighbors.diagonalNeighbor != null && neighbors.rightNeighbor != null)
				setViewState(true);
		}
	}

	public void setCorrectRow(int correctRow) {
		this.correctRow = correctRow;
	}

	public PieceGroup getGroup() {
		return group;
	}

	/**
	 * Needs a group. The center's offset from the group's saved anchor is added to the group
	 * position and rotated by the group rotation about that position. For example, center
	 * (250,50), saved (150,50) and position (400,300) give (500,300) before rotation. At 90
	 * degrees that point turns about (400,300).
	 */
	public float[] getScreenPosition() {
		float groupX = group.getPositionX(), groupY = group.getPositionY();
		float[] out = {
				getCenterX() - group.getSavedX() + groupX,
				getCenterY() - group.getSavedY() + groupY
		};
		return org.andengine.util.math.MathUtils.rotateAroundCenter(out, group.getRotation(), groupX, groupY);
	}

	public void setImage(ITexture image) {
		this.image = image;
	}

	public int getColumn() {
		return column;
	}

	public Tile getTexture() {
		return texture;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public int getRow() {
		return row;
	}

	public int getKind() {
		return kind;
	}

	public int getCorrectColumn() {
		return correctColumn;
	}

	public int getIndex() {
		return index;
	}

	public void setTexture(Tile texture) {
		this.texture = texture;
	}

	public boolean isActive() {
		return active;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public int getCorrectRow() {
		return correctRow;
	}

	public Tile getHoverTexture() {
		return hoverTexture;
	}

	public void setHoverTexture(Tile hoverTexture) {
		this.hoverTexture = hoverTexture;
	}

	public ITexture getShadowImage() {
		return shadowImage;
	}

	public void setShadowImage(ITexture shadowImage) {
		this.shadowImage = shadowImage;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public Pieceable getView() {
		return view;
	}

	public float getCenterX() {
		return centerX;
	}

	public float getCenterY() {
		return centerY;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public float getScreenX() {
		return getScreenPosition()[0];
	}

	public float getScreenY() {
		return getScreenPosition()[1];
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public boolean isHovered() {
		return hovered;
	}

	/**
	 * Compares the fixed home cell with the correct cell assigned through the setters. Both
	 * correct values are 0 until set.
	 */
	public boolean isCorrect() {
		return column == correctColumn && row == correctRow;
	}

	/**
	 * Only edge-sharing cells count. Diagonal cells and the same cell return false. For example,
	 * <2,3> neighbors <1,3> and <2,4> but not <3,4>.
	 */
	public boolean isNeighborOf(Piece piece) {
		if (
				(piece.getColumn() == column && (row + 1 == piece.row || row - 1 == piece.row))
				|| piece.getRow() == row && (column + 1 == piece.column || column - 1 == piece.column)
		) {
			return true;
		}
		return false;
	}

	public boolean isRotated() {
		return rotation != 0;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public void setHovered(boolean hovered) {
		this.hovered = hovered;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setViewDepth(int depth) {
		Pieceable view = getView();
		if (view != null) {
			view.setOrder(depth);
		}
	}

	public ITexture getImage() {
		return image;
	}

	/**
	 * Covers the case where all three neighbors were linked before a view existed, since the
	 * neighbor setters only reach a view that is already set.
	 */
	public void setView(Pieceable view) {
		this.view = view;
		if (neighbors.belowNeighbor != null && neighbors.rightNeighbor != null && neighbors.diagonalNeighbor != null) {
			view.setSelected(true);
		}
	}

	public void setDiagonalNeighbor(Piece diagonalNeighbor) {
		if (diagonalNeighbor != null) {
			neighbors.diagonalNeighbor = diagonalNeighbor;
			if (neighbors.belowNeighbor != null && neighbors.rightNeighbor != null)
				setViewState(true);
		}
	}

	public void setRightNeighbor(Piece rightNeighbor) {
		if (rightNeighbor != null) {
			neighbors.rightNeighbor = rightNeighbor;
			if (neighbors.belowNeighbor != null && neighbors.diagonalNeighbor != null)
				setViewState(true);
		}
	}

	/**
	 * A missing view makes this a no-op, so neighbor linking can run before views are attached.
	 */
	public void setViewState(boolean selected) {
		Selectable selectable = view;
		if (selectable != null) {
			selectable.setSelected(selected);
		}
	}

	public void setViewHighlight(boolean highlighted) {
		Selectable selectable = view;
		if (selectable != null) {
			selectable.setHighlighted(highlighted);
		}
	}

	/**
	 * Unlike the view setters, this needs a non-null view and group.
	 */
	public void placeView() {
		getView().setScaledPosition(getScreenX(), getScreenY(), group.getRotation());
	}

	public void leaveGroup() {
		PieceGroup group = this.group;
		if (group != null) {
			group.removePiece(this);
		}
	}

	public void updateView() {
		getView().setRectFrame(getScreenX(), getScreenY(), group.getRotation(), group.getPositionX(), group.getPositionY());
	}

	@Override
	public boolean isTouchBlocking() {
		return false;
	}

	@Override
	public float[] convertSceneCoordinatesToLocalCoordinates(float px, float py) {
		// The offset from the piece's screen center is not rotated, whatever the group rotation.
		return new float[] { px - getScreenX(), py - getScreenY() };
	}

	@Override
	public boolean contains(float px, float py) {
		// Hit-testing goes through the view's own scene-to-local mapping, so a piece without a
		// view never reports a hit. The local point must fall within half the width and half the
		// height of the origin on each axis.
		if (getView() == null) return false;
		final float[] mapped = getView().convertSceneCoordinatesToLocalCoordinates(px, py);
		return MathUtils.inRange(-width/2, width/2, mapped[0])
				&& MathUtils.inRange(-height/2, height/2, mapped[1]);
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, float px, float py) {
		return false;
	}

	@Override
	public void onTouchOutside(TouchEvent touchEvent) {

	}

	@Override
	public float[] convertLocalCoordinatesToSceneCoordinates(float dx, float dy) {
		return new float[] { dx + getScreenX(), dy + getScreenY() };
	}

	/**
	 * A mirrored puzzle shows each piece's image flipped: across its columns for a horizontal
	 * puzzle type (the highlighted flag createPieces sets), across its rows for a vertical one.
	 */
	public boolean isFlippedX() {
		return highlighted;
	}

	public boolean isFlippedY() {
		return hovered;
	}

	@Override
	public int compareTo(Piece another) {
		// Orders pieces by ascending sortOrder, which is set by the board's renumbering.
		return sortOrder - another.sortOrder;
	}

	@Override
	public String toString() {
		// Prints row first, then column, for example <2,3>.
		return "<" + row + "," + column + ">";
	}
}
