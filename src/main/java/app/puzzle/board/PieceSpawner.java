/*
 * Receives a piece taken out for a new drag, with its scene point and pointer.
 */
package app.puzzle.board;

public interface PieceSpawner {
	void onPieceSpawn(Piece piece, float x, float y, int pointerId);
}
