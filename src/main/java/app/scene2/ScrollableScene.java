/*
 * A clipped scroll view over RectangularShape entities that it updates and draws itself, culling
 * those outside the visible window. Scroll and fling callbacks from the ScrollDetector owned by
 * TouchableScene move the target scrollPosition; each frame onManagedUpdate moves currentOffset
 * toward it, and onManagedDraw translates content by that offset inside a scissor clip. Content
 * bounds grow as entities are added and are rebuilt by updateBounds, and the scroll limits derive
 * from them. Touches are also forwarded, in content coordinates, to listeners added with
 * addTouchListener.
 */
package app.scene2;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.list.SmartList;

import com.rentania.mpuzzle.android.SoundManager;
import com.rentania.mpuzzle.android.game.data.Vector2;
import com.rentania.utils.DisplayUtils;
import org.andengine.opengl.util.GLState;
import app.board.PuzzlePiece;
import puzzle.util.MathUtils;
import timber.log.Timber;

import java.util.ArrayList;

public class ScrollableScene extends TouchableScene {

	/**
	 * Target offset set by scrolls and flings; currentOffset is the drawn offset that chases it
	 * each frame.
	 */
	protected Vector2 scrollPosition = new Vector2(0f, 0f);
	protected Vector2 currentOffset = new Vector2(0f, 0f);

    /**
     * Content extent; resetBounds puts both at the origin and in this class they only widen from
     * there, so the origin always lies inside the bounds.
     */
    private Vector2 upperBound = new Vector2(0f, 0f);
    private Vector2 lowerBound = new Vector2(0f, 0f);

	/**
	 * Children live only in this list, not in the superclass's child list, so their updates and
	 * drawing are done here.
	 */
	protected SmartList<RectangularShape> entities = new SmartList<RectangularShape>();
	protected ArrayList<ITouchArea> touchListeners = new ArrayList<ITouchArea>();

	/**
	 * Set by a fling and cleared by a drag scroll; chooses eased or immediate catch-up in
	 * onManagedUpdate.
	 */
	private boolean flinging;

	public ScrollableScene(float pX, float pY, float pWidth, float pHeight, boolean vertical,
			VertexBufferObjectManager pVertexBuffer) {
		super(pX, pY, pWidth, pHeight, vertical, pVertexBuffer);
	}

	private void resetBounds() {
		setLowerBound(0f, 0f);
		setUpperBound(0f, 0f);
	}

	/**
	 * Despite the name, returns y plus height, the far vertical edge used for culling and for
	 * upperBound's y.
	 */
	protected float entityRightEdge(RectangularShape entity) {
		return entity.getY() + entity.getHeight();
	}

	protected float entityLeftEdge(RectangularShape entity) {
		return entity.getX();
	}

	/**
	 * Despite the name, returns x plus width, the far horizontal edge used for culling and for
	 * upperBound's x.
	 */
	protected float entityBottomEdge(RectangularShape entity) {
		return entity.getX() + entity.getWidth();
	}

	protected float entityTopEdge(RectangularShape entity) {
		return entity.getY();
	}

	@Override
	protected void onUpdateVertices() {

	}

	@Override
	public IVertexBufferObject getVertexBufferObject() {
		return null;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		// While flinging the offset closes a share of the remaining distance each frame; otherwise
		// flingMinSpeed of Float.MAX_VALUE makes the step cap effectively unlimited for any
		// positive frame time, so the offset snaps to the target.
		if (flinging) {
			moveTowardsScaled(currentOffset, scrollPosition, pSecondsElapsed, flingMaxSpeed());
		} else {
			moveTowardsLimited(currentOffset, scrollPosition, pSecondsElapsed, flingMinSpeed());
		}

		ArrayList<RectangularShape> temp = entities;
		int size = temp.size();
		for (int i = 0; i < size; i++) {
			temp.get(i).onUpdate(pSecondsElapsed);
		}
	}

	@Override
	protected void onManagedDraw(GLState glState, Camera pCamera) {
		super.onManagedDraw(glState, pCamera);

		float offsetX = currentOffset.getX();
		float offsetY = currentOffset.getY();
		float maxY = offsetY + getHeight();
		float maxX = offsetX + getWidth();

		beginClip(glState, pCamera);

		// Shifting the model-view matrix by the negative offset draws the content point at the
		// offset at the shape's origin.
		glState.translateModelViewGLMatrixf(-offsetX, -offsetY, 0f);

		ArrayList<RectangularShape> temp = entities;
		int size = temp.size();
		for (int i = 0; i < size; i++) {
			RectangularShape drawableItem = temp.get(i);

			// Draws only entities overlapping the window: with offsetY 500 and height 800, maxY is
			// 1300, so an entity whose y is 1400 fails the first test and is skipped.
			if ((maxY >= entityTopEdge(drawableItem)) && (offsetY <= entityRightEdge(drawableItem))
					&& (offsetX <= entityBottomEdge(drawableItem))
					&& (maxX >= entityLeftEdge(drawableItem))) {
				drawableItem.onDraw(glState, pCamera);
			}
		}

		endClip(glState);
	}

	protected float scrollPaddingTop() {
		return 0f;
	}

	protected float scrollPaddingLeft() {
		return 0f;
	}

	protected float scrollPaddingRight() {
		return 0f;
	}

	protected float scrollPaddingBottom() {
		return 0f;
	}

	protected boolean dispatchTouchToListeners(TouchEvent event, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		boolean result = false;
		ArrayList<ITouchArea> temp = touchListeners;
		if (temp == null)
			return false;
		int size = temp.size();
		if (size <= 0)
			return false;

		// Adding currentOffset turns the view-local point into content coordinates, the space in
		// which the listeners' contains is tested.
		float touched[] = new float[] { pTouchAreaLocalX + currentOffset.getX(),
				pTouchAreaLocalY + currentOffset.getY() };

		for (int i = 0; i < size; i++) {
			ITouchArea listener = temp.get(i);
			float local[] = new float[] { touched[0], touched[1] };
			// Only the first listener that contains the point and handles it gets the event; later
			// ones are skipped once result is true.
			if (!result && listener.contains(local[0], local[1])) {
				local = listener.convertSceneCoordinatesToLocalCoordinates(local[0], local[1]);
				result = listener.onAreaTouched(event, local[0], local[1]);
			}
		}
		if (result) {
			SoundManager.getInstance().playSound(SoundManager.SoundType.click);
		}
		return result;
	}
	
	protected boolean dispatchTouch(TouchEvent event)
	{
		float[] local = convertSceneCoordinatesToLocalCoordinates(event.getX(), event.getY());
		float pTouchAreaLocalX = local[0];
		float pTouchAreaLocalY = local[1];
		return dispatchTouchToListeners(event, pTouchAreaLocalX, pTouchAreaLocalY);
	}
	

	public void addTouchListener(ITouchArea listener) {
		touchListeners.add(listener);
	}

	@Override
	public boolean detachChild(IEntity pObject) {
		entities.remove(pObject);
		return super.detachChild(pObject);
	}

	@Override
	public void attachChild(IEntity pObject) throws IllegalStateException {
		// Only RectangularShape children can be scrolled and clipped.
		if (!(pObject instanceof RectangularShape)) {
			throw new IllegalStateException("pEntity not shape");
		}
		addEntity((RectangularShape) pObject);
	}

	public void scrollBy(float dX, float dY, boolean bounce) {
		float x = scrollPosition.getX() + dX;
		float y = scrollPosition.getY() + dY;
		// Only the scroll axis is clamped here, with bounce damping; the other axis takes its
		// delta unclamped and is limited only when bounce is false.
		if (vertical) {
			y = clampWithBounce(scrollPosition.getY(), y, dY, minScrollY(), maxScrollY());
		} else {
			x = clampWithBounce(scrollPosition.getX(), x, dX, minScrollX(), maxScrollX());
		}
		setScrollPosition(x, y, bounce);
	}

	public void setScrollPosition(float x, float y, boolean bounce) {
		// With bounce false both axes go through MathUtils.clamp with the min and max scroll
		// limits; drags pass bounce true and may rest beyond them.
		if (!bounce) {
			x = MathUtils.clamp(minScrollX(), x, maxScrollX());
			y = MathUtils.clamp(minScrollY(), y, maxScrollY());
		}
		scrollPosition.set(x, y);
	}

	public void resetScrollPosition(boolean bounce) {
		// This zeroes both axes.
		setScrollPosition(0f, 0f, bounce);
	}

	@Override
	public void onTouchOutside(TouchEvent event) {
		onTapUp(event, 0f, 0f);
	}

	@Override
	public boolean onTapUp(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	protected void setUpperBound(float pX, float pY) {
		upperBound = new Vector2(pX, pY);
	}

	protected void setLowerBound(float pX, float pY) {
		lowerBound = new Vector2(pX, pY);
	}

	public void expandUpperBound(float pX, float pY) {
		setUpperBound(Math.max(upperBound.getX(), pX), Math.max(upperBound.getY(), pY));
	}

	protected void shrinkLowerBound(float pX, float pY) {
		setLowerBound(Math.min(lowerBound.getX(), pX), Math.min(lowerBound.getY(), pY));
	}

	/**
	 * Widens the bounds to cover the entity; since bounds start at the origin, a shape at x 50
	 * with width 100 gives lower x 0 and upper x 150.
	 */
	protected void updateBoundsFor(RectangularShape entity) {
		shrinkLowerBound(entityLeftEdge(entity), entityTopEdge(entity));
		expandUpperBound(entityBottomEdge(entity), entityRightEdge(entity));
	}

	protected void updateBounds() {
		ArrayList<RectangularShape> temp = entities;
		resetBounds();

		int size = temp.size();
		for (int i = 0; i < size; i++) {
			RectangularShape drawableItem = temp.get(i);
			// Hidden entities and a PuzzlePiece being dragged do not count, so a dragged piece
			// cannot stretch the scroll range.
			if (!drawableItem.isVisible())
				continue;
			boolean needUpdate = true;
			if (drawableItem instanceof PuzzlePiece) {
				PuzzlePiece item = (PuzzlePiece) drawableItem;
				if (item.isDragging()) {
					needUpdate = false;
				}
			}
			if (needUpdate) {
				updateBoundsFor(drawableItem);
			}
		}
	}

	@Override
	public boolean onTouchDown(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return contains(event.getX(), event.getY());
	}

	@Override
	public boolean onFling(TouchEvent down, TouchEvent up, float velocityX, float velocityY) {
        Timber.d("onFling (%s,%s)", velocityX, velocityY);
		// Clears the pointer before scrolling; flinging stays true until the next drag scroll.
		releasePointer(up.getPointerID());
		flinging = true;

		// Velocity in pixels per second is scaled by 0.3 and negated: a velocityY of -2000 scrolls
		// dY +600, clamped because bounce is false.
		float scaling = 0.3f;

		scrollBy(-velocityX * scaling, -velocityY * scaling, false);
		return true;
	}

	@Override
	public boolean onScroll(TouchEvent pDownSceneTouchEvent, TouchEvent pCurrentSceneTouchEvent,
			float pDistanceX, float pDistanceY) {
		Timber.d("onScroll");
		flinging = false;
		// ScrollDetector already negated the step, so it adds straight onto the position; bounce
		// true allows damped overscroll.
		scrollBy(pDistanceX, pDistanceY, true);
		return true;
	}

	public void addEntity(RectangularShape pDrawable) throws IllegalStateException {
		entities.add(pDrawable);
		updateBoundsFor(pDrawable);
	}

	@Override
	public void detachChildren() {
		super.detachChildren();
		entities.clear();
		resetBounds();
		resetScrollPosition(false);
	}

	protected float minScrollX() {
		return lowerBound.getX() - scrollPaddingLeft();
	}

	protected float minScrollY() {
		return lowerBound.getY() - scrollPaddingBottom();
	}

	protected float maxScrollX() {
		// Content no wider than the view makes max equal min, so that axis cannot scroll;
		// upperBound x 2000 with width 800 gives a max of 1200 plus scrollPaddingRight.
		if (upperBound.getX() > getWidth()) {
			return upperBound.getX() - getWidth() + scrollPaddingRight();
		} else {
			return minScrollX();
		}
	}

	protected float maxScrollY() {
		if (upperBound.getY() > getHeight()) {
			return upperBound.getY() - getHeight() + scrollPaddingTop();
		} else {
			return minScrollY();
		}
	}

	protected float clampWithBounce(float startValue, float from, float amount, float minValue,
			float maxValue) {
        float bounceDistance = DisplayUtils.dpToPx(100);
		if (from < minValue) {
			// Beyond a limit the step shrinks with the overshoot: with bounceDistance 300, min 0,
			// start -60 and amount -30, from is -90 and the factor 0.7, so the result is -81; an
			// overshoot of 300 or more zeroes the step and returns the limit.
			float bounceFactor = 1 + ((from - minValue) / bounceDistance);
            amount *= bounceFactor > 0 ? bounceFactor : 0;
			if (amount == 0) {
				return minValue;
			}
		} else if (from > maxValue) {
			float bounceFactor = 1 - ((from - maxValue) / bounceDistance);
            float out = amount * (bounceFactor > 0 ? bounceFactor : 0);
            // Past the max the same damping applies, returning maxValue when the step drops to
            // zero.
            return out != 0f ? startValue + out : maxValue;
		}
		return startValue + amount;
	}

	public Vector2 getUpperBound() {
		return upperBound;
	}

	public Vector2 getLowerBound() {
		return lowerBound;
	}

	/**
	 * Returns the live vector that onManagedUpdate mutates in place.
	 */
	public Vector2 getCurrentOffset() {
		return currentOffset;
	}

	protected float flingMaxSpeed() {
		return 10000;
	}

	protected float flingMinSpeed() {
		return Float.MAX_VALUE;
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Listeners are called before the detector and both always run; the touch counts as
		// handled if either handles it.
		boolean result1 = dispatchTouch(event);
		boolean result = super.onAreaTouched(event, pTouchAreaLocalX, pTouchAreaLocalY) || result1;
		return result;
	}

}
