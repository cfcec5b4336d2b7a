/*
 * Turns AndEngine touch events into down, tap, scroll and fling callbacks on a ScrollListener,
 * acting as an ITouchArea that accepts every point and leaves coordinates unchanged. onAreaTouched
 * routes by action: an accepted down records the pointer, each move on a recorded pointer
 * re-records it and reports the step, and up, cancel or outside first offer a tap, then compute a
 * fling from the pointer's velocity. Per-pointer state sits in two SparseArrays keyed by pointer
 * id and is released by removePointer.
 */
package app.scene2;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.input.touch.TouchEvent;

import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import timber.log.Timber;

public class ScrollDetector implements ITouchArea {

	private ScrollListener listener;
	/**
	 * Last recorded point per pointer id; each move overwrites it, so it holds the previous
	 * position rather than the first down.
	 */
	private SparseArray<TouchPoint> downPoints = new SparseArray<TouchPoint>();
	/**
	 * Pooled trackers per pointer id, obtained on first record and recycled only in removePointer.
	 */
	private SparseArray<VelocityTracker> velocityTrackers = new SparseArray<VelocityTracker>();

	public ScrollDetector(ScrollListener listener) {
		this.listener = listener;
	}

	public static interface ScrollListener {
		// implemented by the inherited RectangularShape method of the same name
		boolean isTouchInside(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
				float pTouchAreaLocalY);

		boolean onTapUp(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY);

		boolean onTouchDown(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
				float pTouchAreaLocalY);

		boolean onFling(TouchEvent down, TouchEvent up, float velocityX, float velocityY);

		boolean onScroll(TouchEvent down, TouchEvent current, float distanceX, float distanceY);
	}

	private static class TouchPoint {
		public TouchEvent touchEvent;
		public float startX;
		public float startY;

		public TouchPoint(TouchEvent touchEvent, float startX, float startY) {
			this.touchEvent = touchEvent;
			this.startX = startX;
			this.startY = startY;
		}
	}

	/**
	 * Stores the current point as the new reference and feeds the raw MotionEvent to the pointer's
	 * tracker, creating one if needed, so the velocity covers every recorded event.
	 */
	private void recordPointer(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        TouchPoint point = new TouchPoint(event, pTouchAreaLocalX, pTouchAreaLocalY);
        final int pointerId = event.getPointerID();
        downPoints.put(pointerId, point);
        VelocityTracker tracker = velocityTrackers.get(pointerId);
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
            velocityTrackers.put(pointerId, tracker);
        }
		tracker.addMovement(event.getMotionEvent());
    }

	/**
	 * Calling it twice is harmless, because the second call finds no tracker and the SparseArray
	 * removes are no-ops.
	 */
	public void removePointer(int pointerId)
    {
        downPoints.remove(pointerId);
        VelocityTracker tracker = velocityTrackers.get(pointerId);
        if (tracker != null) {
            tracker.recycle();
            velocityTrackers.remove(pointerId);
        }
    }

	private boolean handleFling(TouchEvent event)
    {
		final int pointerId = event.getPointerID();
		VelocityTracker tracker = velocityTrackers.get(pointerId);
        if (tracker != null) {
            // Units of 1000 make getXVelocity and getYVelocity report pixels per second.
            tracker.computeCurrentVelocity(1000);
            float velocityX = tracker.getXVelocity(pointerId);
            float velocityY = tracker.getYVelocity(pointerId);
            TouchPoint downPoint = downPoints.get(pointerId);
            // State is cleared before the callback, so the listener sees the pointer as already
            // released.
            removePointer(pointerId);
            return listener.onFling(downPoint.touchEvent, event, velocityX, velocityY);
        }
        return false;
    }

	/**
	 * Only a down the listener accepts is tracked; a rejected down leaves no state, so later moves
	 * of that pointer are checked again in handleMove.
	 */
	protected boolean handleDown(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
		if (listener.onTouchDown(event, pTouchAreaLocalX, pTouchAreaLocalY)) {
			recordPointer(event, pTouchAreaLocalX, pTouchAreaLocalY);
            return true;
        }
        return false;
    }

	private boolean handleUp(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        final ScrollListener l = listener;
        // A consumed tap returns before any velocity is computed, and the pointer's entries are
        // not removed on this path.
        if (l.onTapUp(event, pTouchAreaLocalX, pTouchAreaLocalY)) {
            return true;
        }
        if (!handleFling(event)) {
            return false;
        }
        return true;
    }

	protected boolean handleMove(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
		TouchPoint saved = downPoints.get(event.getPointerID());
		// A pointer with no record, such as one whose down was rejected, is treated as a late down
		// if it is inside the area; that first move never scrolls.
		if (null == saved) {
			if (listener.isTouchInside(event, pTouchAreaLocalX, pTouchAreaLocalY)) {
				handleDown(event, pTouchAreaLocalX, pTouchAreaLocalY);
				return false;
			} else {
				return false;
			}
		}

		// Re-recording before the callback makes each scroll report only the change since the
		// previous event: a point at x 100 followed by a move to x 130 gives distanceX -30, and
		// the down argument is that previous event.
		recordPointer(event, pTouchAreaLocalX, pTouchAreaLocalY);
		return listener.onScroll(saved.touchEvent, event, -(pTouchAreaLocalX - saved.startX),
				-(pTouchAreaLocalY - saved.startY));
    }

	@Override
	public void onTouchOutside(TouchEvent event) {
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
                return handleDown(event, pTouchAreaLocalX, pTouchAreaLocalY);
		case MotionEvent.ACTION_UP:
			Timber.i("ScrollDetector On up");
                return handleUp(event, pTouchAreaLocalX, pTouchAreaLocalY);
		// Cancel and outside are handled like an up, so they too can end in a fling.
		case MotionEvent.ACTION_CANCEL:
			Timber.i("ScrollDetector On cancel");
			return handleUp(event, pTouchAreaLocalX, pTouchAreaLocalY);
		case MotionEvent.ACTION_OUTSIDE:
			Timber.i("ScrollDetector On outside");
			return handleUp(event, pTouchAreaLocalX, pTouchAreaLocalY);
		case MotionEvent.ACTION_MOVE:
                return handleMove(event, pTouchAreaLocalX, pTouchAreaLocalY);
        default :
            return false;
    }
	}

	@Override
	public boolean isTouchBlocking() {
		return false;
	}

	@Override
	public float[] convertSceneCoordinatesToLocalCoordinates(float pSceneX, float pSceneY) {
		return new float[] {pSceneX, pSceneY};
	}

	/**
	 * Every point counts as inside, leaving hit testing to the listener's onTouchDown and
	 * isTouchInside.
	 */
	@Override
	public boolean contains(float pX, float pY) {
		return true;
	}

	@Override
	public float[] convertLocalCoordinatesToSceneCoordinates(float pLocalX, float pLocalY) {
		return new float[] {pLocalX, pLocalY};
	}

}
