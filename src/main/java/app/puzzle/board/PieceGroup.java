/*
 * Groups pieces that move, rotate and drop together, acting as the draggable, selectable unit the
 * drag layer works with. Pieces live in a list, and a row,column key map is used to link grid
 * neighbors whenever pieces are added. The group owns a position, a rotation, and a saved anchor
 * point that each piece measures its offset from. Drag callbacks record the start point and time,
 * ask the BoardListener what is allowed, and on release re-anchor the group on the piece under the
 * finger. Completion means enough pieces, all in their correct cells, with no rotation.
 */
package app.puzzle.board;

import com.rentania.mpuzzle.android.SoundManager;
import com.rentania.mpuzzle.android.game.data.Vector2;
import ui.drag.Draggable;
import timber.log.Timber;
import org.andengine.engine.handler.IUpdateHandler;
import puzzle.util.MathUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PieceGroup implements Draggable, IUpdateHandler, Selectable {
	private long lastRotateTime;
	private BoardListener listener;

	/**
	 * Holds every piece, in insertion order. piecesByKey keeps only the first piece added under
	 * each "row,column" key.
	 */
	private List<Piece> pieces;

	private boolean dragging;
	private float positionX;
	private float positionY;
	private float rotation = 0;
	private int depth;

	private HashMap<String, Piece> piecesByKey;
	private int rotationLimit;
	private int completionSize;
	/**
	 * The board point that maps to the group position. Pieces are placed by their center's offset
	 * from it.
	 */
	private float savedX;
	private float savedY;

	private float dragStartX;
	private float dragStartY;
	private long dragStartTime;

	public PieceGroup() {
		pieces = new LinkedList<>();
		piecesByKey = new HashMap<>();
		// With both limits at the maximum, rotation is never size-blocked and isComplete stays
		// false until a completion size is set.
		completionSize = rotationLimit = Integer.MAX_VALUE;
	}

	private void setPositionXY(float x, float y) {
		setPositionX(x);
		setPositionY(y);
	}

	public void setSavedPosition(Vector2 vector) {
		savedX = vector.getX();
		savedY = vector.getY();
	}

	public boolean tryRotate() {
		return rotateIfReady();
	}

	/**
	 * Groups larger than rotationLimit may still rotate while already turned, so they can come
	 * back to 0 but not start turning. Presses less than 30 ms apart are ignored.
	 */
	private boolean rotateIfReady() {
		long curTime = System.currentTimeMillis();
		if (getPieceCount() > rotationLimit && rotation == 0) {
			return false;
		}
		if (curTime - lastRotateTime < 30) {
			return false;
		}
		lastRotateTime = curTime;
		// Steps a quarter turn. For example, 270 becomes (270+90)%360 = 0.
		int newRotation = (((int) rotation + 90) % 360);
		SoundManager.getInstance().playSound(SoundManager.SoundType.rotate);
		setRotation(newRotation);
		return true;
	}

	public void setListener(BoardListener listener) {
		this.listener = listener;
	}

	public void setRotationLimit(int rotationLimit) {
		this.rotationLimit = rotationLimit;
	}

	public void setDepth(int depth) {
		this.depth = depth;
		for (Piece piece : pieces) {
			piece.setViewDepth(depth);
		}
	}

	public void setCompletionSize(int completionSize) {
		this.completionSize = completionSize;
	}

	public void setPositionX(float positionX) {
		this.positionX = positionX;
	}

	public void setPositionTo(float x, float y) {
		setPosition(new Vector2(x, y));
	}

	public void placeAllViews() {
		for (Piece piece : pieces) {
			piece.placeView();
		}
	}

	/**
	 * Links the piece with the occupied cells left, above and above-left (as their right, below
	 * and diagonal), then with its own right, below and below-right cells. Only pieces present in
	 * the key map are found.
	 */
	public void linkNeighbors(Piece piece) {
		int row = piece.getRow();
		int column = piece.getColumn();
		Piece piecePtr;

		piecePtr = piecesByKey.get("" + (row - 1) + "," + column);

		Piece tempLeftNeighbor = piecesByKey.get("" + row + "," + (column - 1));
		Piece tempAboveNeighbor = piecesByKey.get("" + (row - 1) + "," + (column - 1));

		if (tempLeftNeighbor != null) {
			tempLeftNeighbor.setRightNeighbor(piece);
		}

		if (piecePtr != null) {
			piecePtr.setBelowNeighbor(piece);
		}

		if (tempAboveNeighbor != null) {
			tempAboveNeighbor.setDiagonalNeighbor(piece);
		}

		// The same variables are reused here for the right, below and below-right lookups.
		piecePtr = this.piecesByKey.get("" + (row + 1) + "," + column);

		tempLeftNeighbor = this.piecesByKey.get("" + row + "," + (column + 1));
		tempAboveNeighbor = this.piecesByKey.get("" + (row + 1) + "," + (column + 1));

		if (tempLeftNeighbor != null) {
			piece.setRightNeighbor(tempLeftNeighbor);
		}

		if (piecePtr != null) {
			piece.setBelowNeighbor(piecePtr);
		}

		if (tempAboveNeighbor != null) {
			piece.setDiagonalNeighbor(tempAboveNeighbor);
		}
	}

	public void updateAllViews() {
		for (Piece piece : pieces) {
			piece.updateView();
		}
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
		for (Piece piece : pieces) {
			piece.setRotation(rotation);
		}
	}

	/**
	 * Removes the key only if it maps to this exact piece. A duplicate-keyed piece that was never
	 * stored leaves the stored one in place.
	 */
	public void removePiece(Piece piece) {
		pieces.remove(piece);
		String key = "" + piece.getRow() + "," + piece.getColumn();
		if (piecesByKey.get(key) == piece)
			piecesByKey.remove(key);
	}

	public float getRotation() {
		return rotation;
	}

	public Piece getPieceAtPoint(float pointX, float pointY) {
		for (Piece piece : pieces) {
			if (piece.contains(pointX, pointY))
				return piece;
		}
		return null;
	}

	@Override
	public void setHighlighted(boolean highlighted) {
		for (Piece piece : pieces) {
			piece.setViewHighlight(highlighted);
		}
	}

	@Override
	public void setSelected(boolean selected) {
		for (Piece piece : pieces) {
			piece.setViewState(selected);
		}
	}

	@Override
	public void stopAnimation() {
		dragging = true;
		listener.onPieceRemoved(this);
	}

	public void setPositionY(float positionY) {
		this.positionY = positionY;
	}

	public Vector2 getSavedPosition() {
		return new Vector2(savedX, savedY);
	}

	public void pressAt(float pressX, float pressY) {
		float x = pressX;
		float y = pressY;
		listener.onDragEnded(this, x, y);
	}

	public float getPositionX() {
		return positionX;
	}

	/**
	 * setGroup runs before the add. Re-adding a piece already in this group therefore first
	 * removes its old entry rather than the new one.
	 */
	public void addPiece(Piece piece) {
		piece.setGroup(this);
		pieces.add(piece);

		if (listener != null)
			listener.removePieceFromBoard(this, piece);

		String key = "" + piece.getRow() + "," + piece.getColumn();
		if (!piecesByKey.containsKey(key))
			piecesByKey.put(key, piece);

		linkNeighbors(piece);
	}

	public int getPieceCount() {
		return pieces.size();
	}

	/**
	 * The key map is filled for all new pieces before linking, so lookups from either side can
	 * find the other set.
	 */
	public void addPieces(Collection<Piece> newPieces) {
		for (Piece newPiece : newPieces) {
			String key = "" + newPiece.getRow() + "," + newPiece.getColumn();
			if (!piecesByKey.containsKey(key))
				piecesByKey.put(key, newPiece);
		}

		// The copy is taken before addAll. Linking only the smaller of the old or new pieces still
		// reaches each pair that crosses the two sets, because linkNeighbors links in both
		// directions. Pairs within one set are not relinked.
		Collection loopList = new ArrayList<>(newPieces.size() < pieces.size() ? newPieces : pieces);

		pieces.addAll(newPieces);
		for (Piece piece : newPieces) {
			piece.setGroup(this);
		}

		for (Piece piece : (Collection<Piece>) loopList) {
			linkNeighbors(piece);
		}
	}

	protected float getDragStartX() {
		return dragStartX;
	}

	@Override
	public boolean canDragAt(float pointX, float pointY) {
		for (Piece piece : pieces) {
			// True if any piece's view contains the point.
			if (piece.contains(pointX, pointY)) {
				return true;
			}
		}
		return false;
	}

	public float getPositionY() {
		return positionY;
	}

	@Override
	public boolean containsPoint(float pointX, float pointY) {
		if (listener != null) {
			return listener.canDropIntoDropZone(this, pointX, pointY);
		}
		return false;
	}

	@Override
	public boolean dragTo(float dragX, float dragY) {
		if (listener != null) {
			return listener.canDragGroup(this, dragX, dragY);
		}
		return true;
	}

	protected float getDragStartY() {
		return dragStartY;
	}

	public float getSavedX() {
		return savedX;
	}

	@Override
	public Vector2 getPosition() {
		return new Vector2(getPositionX(), getPositionY());
	}

	public float getSavedY() {
		return savedY;
	}

	@Override
	public int getZOrder() {
		return depth;
	}

	/**
	 * The start time set here is what isQuickTap measures against.
	 */
	@Override
	public void beginDrag(float dragStartX, float dragStartY) {
		placeAllViews();
		dragStartTime = System.currentTimeMillis();
		this.dragStartX = dragStartX;
		this.dragStartY = dragStartY;
		Timber.d("onStartDragGroup=%s", this);
		if (listener != null) {
			listener.onPieceMovedAside(this, dragStartX, dragStartY);
			listener.onDragStarted(this, dragStartX, dragStartY);
		}
	}

	public void resetDragTime() {
		dragStartTime = 0;
	}

	@Override
	public void onTouchUp(float x, float y) {
		listener.onTouchUp(this, x, y);
	}

	/**
	 * Groups with different rotations never count as overlapping. For each edge-adjacent pair, the
	 * grid offset is rotated and scaled by speedSize to find where the other piece would sit. The
	 * pair counts if that piece lies inside a square box of side barrier centered there. For
	 * example, columns 3 and 4, rotation 0, speedSize 100, barrier 20 and screen (500,300) give x
	 * 590..610 and y 290..310.
	 */
	public boolean overlapsGroup(PieceGroup group, float barrier, float speedSize) {
		if (Float.compare(rotation, group.rotation) != 0) {
			return false;
		}
		for (Piece piece : pieces) {
			for (Piece myPiece : group.pieces) {
				if (piece.isNeighborOf(myPiece)) {
					float[] m = {
							piece.getColumn() - myPiece.getColumn(),
							piece.getRow() - myPiece.getRow()
					};
					m = org.andengine.util.math.MathUtils.rotateAroundCenter(m, getRotation(), 0, 0);
					float halfBarrier = barrier / 2;
					float toLeft = piece.getScreenX() - halfBarrier - m[0] * speedSize;
					float toRight = piece.getScreenX() + halfBarrier - m[0] * speedSize;
					float toBottom = piece.getScreenY() - halfBarrier - m[1] * speedSize;
					float toTop = piece.getScreenY() + halfBarrier - m[1] * speedSize;
					if (MathUtils.isInRectBounds(myPiece.getScreenX(), myPiece.getScreenY(), toLeft, toBottom, toRight, toTop)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public boolean allPiecesCorrect() {
		for (Piece piece : pieces) {
			if (!piece.isCorrect())
				return false;
		}
		return true;
	}

	/**
	 * Fails only if the point lands on an inactive piece. An empty group, or a point on no piece,
	 * passes.
	 */
	@Override
	public boolean hitTest(float pointX, float pointY) {
		for (Piece piece : pieces) {
			if (piece.contains(pointX, pointY) && !piece.isActive())
				return false;
		}
		return true;
	}

	@Override
	public boolean isDragged() {
		return isComplete();
	}

	/**
	 * Anchoring on the piece's center puts that piece exactly at the group position. Its rotation
	 * is adopted before addPiece links it.
	 */
	public void absorbPiece(Piece piece) {
		savedX = piece.getCenterX();
		savedY = piece.getCenterY();
		rotation = piece.getRotation();
		depth = -1;
		addPiece(piece);
	}

	@Override
	public boolean isTouchable() {
		// A complete group stays touchable only while dragging is set.
		return dragging || !isComplete();
	}

	@Override
	public void onUpdate(float deltaTime) {

	}

	@Override
	public boolean isDraggable() {
		if (listener != null) {
			return listener.canPlaceGroup(this);
		}
		return true;
	}

	/**
	 * Needs at least completionSize pieces, every piece on its correct cell, and rotation exactly
	 * 0.
	 */
	public boolean isComplete() {
		boolean completeSize = pieces.size() >= completionSize;
		boolean unrotated = rotation == 0;
		return completeSize && allPiecesCorrect() && unrotated;
	}

	/**
	 * Repositions and places views. moveAndRefresh below calls updateView instead, and
	 * setPositionOnly touches no views.
	 */
	@Override
	public void setPosition(Vector2 position) {
		setPositionXY(position.getX(), position.getY());
		placeAllViews();
	}

	public void moveAndRefresh(float x, float y) {
		setPositionXY(x, y);
		updateAllViews();
	}

	public void moveToAndRefresh(Vector2 position) {
		moveAndRefresh(position.getX(), position.getY());
	}

	/**
	 * Re-anchors the group on the piece under the drop point, which becomes the new rotation
	 * pivot.
	 */
	@Override
	public void release(float dragX, float dragY, boolean isTap, int pointerCount) {
		Timber.d("onDropGroup=%s", this);
		dragging = false;
		Piece piece = getPieceAtPoint(dragX, dragY);
		if (piece != null) {
			// The screen position must be read before the anchor changes. With the new anchor
			// equal to that piece's center and the new position equal to its old screen point,
			// every piece's computed screen position stays the same.
			float[] position = piece.getScreenPosition();
			savedX = piece.getCenterX();
			savedY = piece.getCenterY();
			moveToAndRefresh(new Vector2(position));
		}
		if (listener != null) {
			listener.onPieceDropped(this, dragX, dragY, isTap, pointerCount);
		}
	}

	public void setPositionOnly(float dragX, float dragY) {
		setPositionXY(dragX, dragY);
	}

	public Piece getPieceAt(int i) {
		return pieces.get(i);
	}

	public List<Piece> getPiecesCopy() {
		return new LinkedList<>(this.pieces);
	}

	@Override
	public String toString() {
		return pieces.toString();
	}

	/**
	 * Rotation is attempted only if the drag began under 250 ms ago. After resetDragTime sets the
	 * start to 0, the elapsed time is huge and this returns false without rotating.
	 */
	public boolean isQuickTap() {
		return System.currentTimeMillis() - dragStartTime < 250 && tryRotate();
	}
}
