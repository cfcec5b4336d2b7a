package ui.drag;

import com.rentania.mpuzzle.android.game.data.Vector2;

/**
 * Contract for an object DragController can press, drag and drop; coordinates are those passed in
 * by the controller.
 */
public interface Draggable {

	boolean hitTest(float localX, float localY);

	/**
	 * When true for a point, a drag at that point is released.
	 */
	boolean containsPoint(float localX, float localY);

	void pressAt(float localX, float localY);

	/**
	 * @return true if touch should be processed by DragController
	 */
	boolean isTouchable();

	/**
	 * @return true if object is draggable
	 */
	boolean isDraggable();

	/**
	 * Drag.
	 *
	 * @return true if the touch was handled
	 */
	boolean dragTo(float localX, float localY);

	/**
	 * Drag.
	 */
	void beginDrag(float localX, float localY);

	/**
	 * Drop.
	 */
	void release(float localX, float localY, boolean animate, int pointerId);

	Vector2 getPosition();

	/**
	 * Sets new position.
	 */
	void setPosition(Vector2 position);

	/**
	 * Used to select which element will be dragged when multiple draggable
	 * objects overlap.
	 *
	 * @return drag order.
	 */
	int getZOrder();

	void onTouchUp(float eventX, float eventY);

	/**
	 * @return true if dragging starts only after a long press
	 */
	boolean isDragged();

	boolean canDragAt(float localX, float localY);

	/**
	 * Called before a long-press drag starts.
	 */
	void stopAnimation();
}
