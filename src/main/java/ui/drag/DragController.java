/*
 * Routes touch events to a list of draggable pieces, keeping at most one drag per pointer id. Two
 * touch areas registered on a scene split events: one accepts only down actions, the other
 * everything else. Both feed onTouch, which picks a piece on down, moves it on move and releases
 * it on up. Pieces whose isDragged is true start only after a long press from the hold detector,
 * which is advanced through onUpdate. setViewport must be called before any drag, because grab
 * offsets are computed in the viewport's local space.
 */
package ui.drag;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.detector.ContinuousHoldDetector;
import org.andengine.input.touch.detector.HoldDetector;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

import android.util.SparseArray;
import android.view.MotionEvent;

import com.rentania.mpuzzle.android.game.data.Vector2;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import app.puzzle.board.Selectable;
import timber.log.Timber;

public class DragController implements IUpdateHandler {

	/**
	 * Maps each pointer id to the piece it is dragging. An entry exists only between drag start
	 * and release.
	 */
	private SparseArray<Draggable> activePieces = new SparseArray<>();
	/**
	 * The piece pressed by each pointer, kept until touch up. It is looked up by the long-press
	 * callback and by touch-up handling.
	 */
	private SparseArray<Draggable> hoveredPieces = new SparseArray<>();
	private SparseArray<Vector2> startPositions = new SparseArray<>();
	/**
	 * The grab point relative to the piece position in viewport space, subtracted on each move so
	 * the grab point stays under the finger. For example, a piece at (100, 50) grabbed at (130,
	 * 70) stores (30, 20); a move to (200, 100) places it at (170, 80).
	 */
	private SparseArray<Vector2> dragOffsets = new SparseArray<>();
	private IEntity viewport;
	/**
	 * New pieces are inserted at the front, so they are checked first during hit testing.
	 */
	private List<Draggable> pieces = new LinkedList<>();
	private ITouchArea singleTouchHandler = new SingleTouchHandler();
	private ITouchArea gestureHandler = new GestureTouchHandler();

	/**
	 * When a hold is detected, the drag starts only if the pointer's hovered piece is a long-press
	 * kind. Its animation is stopped first.
	 */
	private LongPressDetector longPressDetector = new LongPressDetector(new DragCallback() {
		@Override
		public void onHoldStarted(HoldDetector timer, int id, float x,
				float y) {
			final Draggable piece = hoveredPieces.get(id);
			if (piece.isDragged()) {
				piece.stopAnimation();
				startDrag(piece, x, y, id);
			}
		}
	});

	public void startDrag(Draggable piece, float localX, float localY, int pointerId) {
		if (piece.isDraggable()) {
			// A piece already held by another pointer is released first, without animation, before
			// the new pointer takes it.
			if (isActive(piece)) {
				piece.release(localX, localY, false, pointerId);
			}

			Timber.d("startDrag %s", piece);

			activePieces.put(pointerId, piece);
			piece.beginDrag(localX, localY);

			startPositions.put(pointerId, piece.getPosition());

			// touch-position in local space
			float[] local = viewport.convertSceneCoordinatesToLocalCoordinates(localX, localY);

			// drag-offset in local space
			float dragOffsetX = local[0] - piece.getPosition().getX();
			float dragOffsetY = local[1] - piece.getPosition().getY();
			dragOffsets.put(pointerId, new Vector2(dragOffsetX, dragOffsetY));

			// If the start point already lies in the piece's release region, the drag is ended at
			// once with animation.
			if (piece.containsPoint(localX, localY)) {
				releasePiece(pointerId, localX, localY, true);
			}
		}
	}

	public void startDragFromEvent(Draggable piece, TouchEvent event) {
		startDrag(piece, event.getX(), event.getY(), event.getPointerID());
	}

	/**
	 * One long press event detector for multi touches
	 */
	@Override
	public void onUpdate(float delta) {
		longPressDetector.onUpdate(delta);
	}

	public void addPiece(Draggable piece) {
		pieces.add(0, piece);
	}

	public void removePiece(Draggable piece) {
		pieces.remove(piece);
	}

	public void removePieces(Collection<?> objects) {
		pieces.removeAll(objects);
	}

	public void setViewport(IEntity viewport) {
		this.viewport = viewport;
	}

	/**
	 * Used by the touch areas to convert coordinates. The identity leaves scene coordinates
	 * unchanged.
	 */
	public float[] toLocal(float x, float y) {
		// identity by default
		return new float[]{
				x,
				y
		};
	}

	public float[] toWorld(float x, float y) {
		// identity by default
		return new float[]{
				x,
				y
		};
	}

	/**
	 * Returning true for every point makes both touch areas cover the whole scene.
	 */
	public boolean canDrag(float worldX, float worldY) {
		return true;
	}

	/**
	 * @return true if piece was released
	 */
	public boolean releasePiece(int pointerId, float eventX, float eventY, boolean animate) {
		// The entry is removed before endDrag runs, and true is returned even when no piece was
		// active for the pointer.
		final Draggable piece = activePieces.get(pointerId);
		activePieces.remove(pointerId);
		return endDrag(piece, eventX, eventY, animate, pointerId);
	}


	/**
	 * Clears the highlight set on touch down before releasing the piece. The result is always
	 * true.
	 */
	public boolean endDrag(Draggable piece, float eventX, float eventY, boolean animate, int pointerId) {
		if (piece != null) {
			if (piece instanceof Selectable) {
				((Selectable) piece).setHighlighted(false);
			}
			piece.release(eventX, eventY, animate, pointerId);
		}
		return true;
	}


	/**
	 * Ends every active drag at the piece's current position, with pointer id -1 and no animation.
	 * Hovered pieces and offsets are left in place.
	 */
	public void cancelAll() {
		for (int i = 0; i < activePieces.size(); i++) {
			Draggable piece = activePieces.valueAt(i);
			if (piece != null) {
				Vector2 position = piece.getPosition();
				endDrag(piece, position.getX(), position.getY(), false, -1);
			}
		}
		activePieces.clear();
	}

	public boolean isDragging() {
		return activePieces.size() > 0;
	}

	public boolean onTouch(TouchEvent event, float localX, float localY) {
		
		float screenX = event.getX();
		float screenY = event.getY();
		final int pointerId = event.getPointerID();

		// This switch only logs; the actual handling follows below.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				Timber.d("onTouch is down (%s,%s)", screenX, screenY);
				break;
			case MotionEvent.ACTION_MOVE:
				Timber.d("onTouch is move (%s,%s)", screenX, screenY);
				break;
			case MotionEvent.ACTION_UP:
				Timber.d("onTouch is up (%s,%s)", screenX, screenY);
				break;
			case MotionEvent.ACTION_CANCEL:
				Timber.d("onTouch is cancel (%s,%s)", screenX, screenY);
				break;
			case MotionEvent.ACTION_OUTSIDE:
				Timber.d("onTouch is outside (%s,%s)", screenX, screenY);
				break;
		}

		if (event.isActionDown()) {
			// Touch down

			Draggable pieceToDrag = null;

			// Among pieces that are hit, touchable or long-press, draggable at the point and not
			// already active, keeps the one with the highest z-order. With equal z-orders the
			// earlier, most recently added piece wins because the test is strict; for example,
			// hits with z 3 and 5 pick the z 5 piece.
			for (Draggable piece : pieces) {
				if (piece.hitTest(screenX, screenY)) {
					if (piece.isTouchable() || piece.isDragged()) {
						if (pieceToDrag == null || pieceToDrag.getZOrder() < piece.getZOrder()) {
							if (piece.canDragAt(screenX, screenY) && !isActive(piece)) {
								pieceToDrag = piece;
							}
						}
					}
				}
			}

			if (pieceToDrag != null) {
				pieceToDrag.pressAt(screenX, screenY);
				hoveredPieces.put(pointerId, pieceToDrag);

				// Ordinary pieces start dragging immediately and consume the event. Long-press
				// pieces only feed the detector, and the method returns false.
				if (!pieceToDrag.isDragged()) {
					if (pieceToDrag instanceof Selectable) {
						((Selectable) pieceToDrag).setHighlighted(true);
					}
					startDragFromEvent(pieceToDrag, event);
					return true;
				} else {
					longPressDetector.onTouchEvent(event);
				}
			}

		} else if (event.isActionMove()) {
			// Move drag
			longPressDetector.onTouchEvent(event);
			// The detector sees every move, but only pointers with an active drag move a piece.
			if (activePieces.get(pointerId) != null) {
				return moveDrag(pointerId, screenX, screenY);
			}
		} else {
			// Touch up
			longPressDetector.onTouchEvent(event);
			// Up, cancel and any other action end the hover, and end the drag if one exists, for
			// this pointer.
			final Draggable piece = hoveredPieces.get(pointerId);
			if (piece != null) {
				piece.onTouchUp(screenX, screenY);
			}
			hoveredPieces.remove(pointerId);
			if (activePieces.get(pointerId) != null) {
				return releasePiece(pointerId, screenX, screenY, false);
			}
		}
		return false;
	}

	protected boolean moveDrag(int pointerId, float eventX, float eventY) {
		final Draggable piece = activePieces.get(pointerId);
		if (piece != null) {
			// Moving into the piece's release region ends the drag with animation and returns
			// false.
			if (!piece.containsPoint(eventX, eventY)) {

				// touch-position in local space
				float[] local = viewport.convertSceneCoordinatesToLocalCoordinates(eventX, eventY);

				Vector2 position = new Vector2(local[0], local[1]);
				// The stored grab offset keeps the piece at the same relative position under the
				// finger.
				position = position.subtract(dragOffsets.get(pointerId));

				piece.setPosition(position);
				// The position is set in viewport space, but dragTo receives the raw event
				// coordinates.
				return piece.dragTo(eventX, eventY);
			} else {
				releasePiece(pointerId, eventX, eventY, true);
			}
		}
		return false;
	}

	public boolean isActive(Draggable piece) {
		// A linear search over the values; true if any pointer holds this piece.
		return activePieces.indexOfValue(piece) >= 0;
	}

	public void registerGestureHandler(Scene touchDispatcher) {
		touchDispatcher.registerTouchArea(gestureHandler);
	}

	public void registerSingleTouchHandler(Scene touchDispatcher) {
		touchDispatcher.registerTouchArea(singleTouchHandler);
	}

	/**
	 * Empty defaults, so the listener above only needs onHoldStarted.
	 */
	private abstract class DragCallback implements HoldDetector.IHoldDetectorListener {

		@Override
		public void onHold(HoldDetector timer, long timerId, int pointerId, float localX, float localY) {

		}

		@Override
		public void onHoldFinished(HoldDetector timer, long timerId, int pointerId, float x, float y) {

		}
	}


	private abstract class BaseTouchHandler implements ITouchArea {

		protected abstract boolean accepts(TouchEvent event);

		@Override
		public void onTouchOutside(TouchEvent event) {
			// A touch outside the area cancels every active drag.
			cancelAll();
		}

		// filter methods delegated
		@Override
		public float[] convertSceneCoordinatesToLocalCoordinates(float worldX, float worldY) {
			return DragController.this.toLocal(worldX, worldY);
		}

		@Override
		public boolean contains(float worldX, float worldY) {
			return DragController.this.canDrag(worldX, worldY);
		}

		@Override
		public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
			return accepts(event) && DragController.this.onTouch(event, localX, localY);
		}

		@Override
		public float[] convertLocalCoordinatesToSceneCoordinates(float localX, float localY) {
			return DragController.this.toWorld(localX, localY);
		}

		@Override
		public boolean isTouchBlocking() {
			// Non-blocking, so other touch areas still receive the same events.
			return false;
		}

	}

	private final class SingleTouchHandler extends BaseTouchHandler {

		private SingleTouchHandler() {
			super();
		}

		@Override
		protected boolean accepts(TouchEvent event) {
			// Takes every action except down, that is moves, ups and cancels.
			return !event.isActionDown();
		}
	}

	private final class GestureTouchHandler extends BaseTouchHandler {

		private GestureTouchHandler() {
			super();
		}

		@Override
		protected boolean accepts(TouchEvent event) {
			// Takes only down actions, where a drag target is chosen.
			return event.isActionDown();
		}
	}

	private class LongPressDetector extends ContinuousHoldDetector {

		public LongPressDetector(HoldDetector.IHoldDetectorListener callback) {
			super(
					500,
					10 * 1000,
					0.1f,
					callback);
		}
	}
}
