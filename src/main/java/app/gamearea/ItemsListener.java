/*
 * Callback that receives puzzle pieces once they are loaded.
 */
package app.gamearea;

import app.board.PuzzlePiece;

import java.util.List;

public interface ItemsListener {
  void onItemsLoaded(List<PuzzlePiece> pieces);
}
