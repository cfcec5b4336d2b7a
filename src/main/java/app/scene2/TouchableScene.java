/*
 * Base for shapes that feed every area touch to their own ScrollDetector and receive its callbacks
 * through the ScrollListener methods subclasses implement. It adds GL scissor clipping to the
 * shape's on-screen rectangle and two static helpers that step a Vector2 toward a target under a
 * per-second speed cap. releasePointer clears the detector's state for a pointer before calling
 * the onPointerReleased hook.
 */
package app.scene2;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

import android.opengl.GLES20;
import android.view.MotionEvent;

import com.rentania.mpuzzle.android.game.data.Vector2;
import org.andengine.opengl.util.GLState;

public abstract class TouchableScene extends RectangularShape implements ScrollDetector.ScrollListener{

	private ScrollDetector scrollDetector;
	/**
	 * Read by subclasses to pick the axis they scroll along.
	 */
	protected boolean vertical;


	public TouchableScene(float pX, float pY, float pWidth, float pHeight, boolean vertical,
						  VertexBufferObjectManager pVertexBuffer) {
		super(pX, pY, pWidth, pHeight, null);
		this.vertical = vertical;
		scrollDetector = new ScrollDetector(this);
	}

	protected void applyScissor(GLState pGLState, Camera pCamera) {
		int height = (int) getHeight();
		int width = (int) getWidth();
		float[] scenePosition = convertLocalCoordinatesToSceneCoordinates(0f, 0f);
		int scissorX = (int) scenePosition[0];
		// glScissor counts y up from the surface bottom, so the top is flipped: surface height
		// 1920, scene y 100 and height 600 give 1220.
		int scissorY = (int) (pCamera.getSurfaceHeight() - scenePosition[1] - height);
		// axes are swapped when the camera reports a non-zero getRotation()
		if (pCamera.getRotation() != 0f) {
			// When getRotation() is non-zero, width and height trade places and both origins are taken from
			// the other axis.
			scissorX = (int) (pCamera.getSurfaceWidth() - height - scenePosition[1]);
			scissorY = (int) (pCamera.getSurfaceHeight() - width - scenePosition[0]);
			width = (int) getHeight();
			height = (int) getWidth();
		}
		GLES20.glScissor(scissorX, scissorY, width, height);
    }

	protected void beginClip(GLState pGLState, Camera pCamera) {
		// endClip turns scissor testing off again, so the two calls must pair around the clipped
		// drawing.
		pGLState.enableScissorTest();
		applyScissor(pGLState, pCamera);
    }

	protected void endClip(GLState pGLState) {
		pGLState.disableScissorTest();
    }

	public static void moveTowardsLimited(Vector2 current, Vector2 target, float pSecondsElapsed,
										  float scalingFactor) {
        if (current == null || target == null)
            return;
        float targetX = target.getX();
        float targetY = target.getY();
		// Each axis moves independently by at most speed and snaps exactly to the target once
		// within it: from x 0 toward 100 with factor 1000 and 0.016 s, x becomes 16. Null vectors
		// leave everything unchanged.
		float speed = scalingFactor * pSecondsElapsed;
        if (Math.abs(targetX - current.getX()) > speed) {
            if (targetX > current.getX()) {
                targetX = current.getX() + speed;
            } else {
                targetX = current.getX() - speed;
            }
        }
        if (Math.abs(targetY - current.getY()) > speed) {
            if (targetY > current.getY()) {
                targetY = current.getY() + speed;
            } else {
                targetY = current.getY() - speed;
            }
        }
		current.set(targetX, targetY);
    }

	/**
	 * Speed grows with the remaining Euclidean distance, so motion slows on approach: factor
	 * 10000, distance 300 and 0.016 s give a per-axis cap of 32.
	 */
	public static void moveTowardsScaled(Vector2 current, Vector2 target, float pSecondsElapsed,
										 float scalingFactor) {
		float distance = MathUtils.distance(target.getX(), target.getY(), current.getX(),
				current.getY());
		// two thirds of 0.001 per unit of distance
		float speed = scalingFactor * (distance * 0.00066666666f);
		moveTowardsLimited(current, target, pSecondsElapsed, speed);
	}

	/**
	 * Empty hook for subclasses, run after the detector has dropped the pointer.
	 */
	protected void onPointerReleased(int pointerId) {

	}

	public void releasePointer(int pointerId) {
		scrollDetector.removePointer(pointerId);
		onPointerReleased(pointerId);
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		MotionEvent transformed = MotionEvent.obtain(event.getMotionEvent());
		transformed.setLocation(pTouchAreaLocalX, pTouchAreaLocalY);

		return scrollDetector.onAreaTouched(event, pTouchAreaLocalX, pTouchAreaLocalY);
	}

}
