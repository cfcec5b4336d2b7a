/*
 * Holds a rectangular block of grid cells, given as an origin and a size in cells, and the pieces
 * that fall inside it. The pieces live in one list, which can be split by kind into lists keyed by
 * the kind as a string. Membership tests use a half-open range. reset must run before insertPiece
 * or splitPiecesByKind, since both lists start null.
 */
package app.puzzle.board;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Sector {
	@com.google.gson.annotations.SerializedName("identifier")
	private int identifier;

	@com.google.gson.annotations.SerializedName("originX")
	private int originX;

	@com.google.gson.annotations.SerializedName("originY")
	private int originY;

	@com.google.gson.annotations.SerializedName("width")
	private int width;

	@com.google.gson.annotations.SerializedName("height")
	private int height;

	/**
	 * Pieces sit in reverse insertion order because insertPiece adds at the front. getPieces
	 * returns this live list.
	 */
	private List<Piece> pieces;
	private HashMap<String, ArrayList<Piece>> piecesByKind;

	public Sector() {
		new RectF();
	}

	public void insertPiece(Piece piece) {
		pieces.add(0, piece);
	}

	public int getIdentifier() {
		return identifier;
	}

	public void updateBounds(float cellWidth, float cellHeight) {
		float x = originX * cellWidth;
		float y = originY * cellHeight;
		float w = width * cellWidth;
		float h = height * cellHeight;
		// Cell-unit rectangle scaled to board units and inset by half a cell per side; e.g.
		// originX 2, width 3, cellWidth 10 gives 25 to 45.
		new RectF(x + cellWidth/2, y + cellHeight/2, x + w - cellWidth/2, y + h - cellHeight/2);
	}

	public boolean containsPiece(Piece piece) {
		return containsCell(piece.getColumn(), piece.getRow());
	}

	/**
	 * Uses a half-open range. For example, originX 2 and width 3 cover columns 2, 3 and 4.
	 */
	public boolean containsCell(int x, int y) {
		return x >= originX && y >= originY
				&& x < originX + width && y < originY + height;
	}

	public int[] getDimensions() {
		return new int[]{width, height};
	}

	public int getOriginX() {
		return originX;
	}

	public int getOriginY() {
		return originY;
	}

	public int getWidth() {
		return width;
	}

	public int getCellCount() {
		return width * height;
	}

	public int getHeight() {
		return height;
	}

	public List<Piece> getPieces() {
		return pieces;
	}

	public HashMap<String, ArrayList<Piece>> getPiecesByKind() {
		return piecesByKind;
	}

	/**
	 * Replaces both collections with empty ones, discarding earlier contents.
	 */
	public void reset() {
		pieces = new ArrayList<>();
		piecesByKind = new HashMap<>();
	}

	public void clearPiecesByKind() {
		piecesByKind.clear();
	}

	/**
	 * Kind 1 goes to list "1" and every other kind, including -1, goes to list "0", each keeping
	 * the order of pieces. The two keys are overwritten and other keys are left alone.
	 */
	public void splitPiecesByKind() {
		ArrayList<Piece> kind1 = new ArrayList<>();
		ArrayList<Piece> kind0 = new ArrayList<>();
		ArrayList<Piece> temp = new ArrayList<>();

		temp.addAll(pieces);

		for (Piece piece : temp) {
			if (piece.getKind() == 1) {
				kind1.add(piece);
			} else {
				kind0.add(piece);
			}
		}
		piecesByKind.put(String.valueOf(0), kind0);
		piecesByKind.put(String.valueOf(1), kind1);
	}

	/**
	 * An empty sector counts as solved. Any turned or misplaced piece fails it.
	 */
	public boolean isSolved() {
		for (Piece piece : pieces) {
			if (piece.isRotated() || !piece.isCorrect())
				return false;
		}
		return true;
	}

	public boolean containsCellYX(int x, int y) {
		return y >= originX && y < originX + width
				&& x >= originY && x < originY + height;
	}

	public void movePieceInKind(int fromIndex, int toIndex, int kind) {
		ArrayList<Piece> pieces = piecesByKind.get(String.valueOf(kind));
		if (pieces != null) {
			// Moves one item from fromIndex to toIndex in the kind list; bad indices throw.
			pieces.add(toIndex, pieces.remove(fromIndex));
		}
	}

	/**
	 * Stores the given list itself, replacing any list under that kind.
	 */
	public void putPiecesForKind(ArrayList<Piece> pieces, int kind) {
		piecesByKind.put(String.valueOf(kind), pieces);
	}
}
