/*
 * Events that a PieceGroup reports to its listener during touch, drag and drop, and the checks
 * that allow dragging, dropping into a drop zone and placing. BoardController implements it and
 * hands itself to each group through setListener.
 */
package app.puzzle.board;

public interface BoardListener {
	public void onPieceDropped(PieceGroup group, float screenX, float screenY, boolean isBackground, int prevBoardState);
	public void onDragStarted (PieceGroup group, float screenX, float screenY);
	public void onDragEnded (PieceGroup group, float screenX, float screenY);
	public void onPieceMovedAside(PieceGroup group, float screenX, float screenY);
	public void onPieceRemoved(PieceGroup group);
	public void onTouchUp(PieceGroup group, float screenX, float screenY);

	public boolean canDragGroup(PieceGroup group, float screenX, float screenY);
	public boolean canDropIntoDropZone(PieceGroup group, float screenX, float screenY);
	public boolean canPlaceGroup(PieceGroup group);
	
	public void removePieceFromBoard(PieceGroup group, Piece piece);
}
