/*
 * Adapts ScrollableScene to horizontal-only scrolling. contains accepts every point, so touches
 * always reach this area, while containsPoint checks the real local bounds before a touch-down is
 * taken. Fling and scroll pass zero vertical distance, and onAreaTouched offers each touch to the
 * registered listeners first, falling back to scrolling.
 */
package com.rentania.mpuzzle.android.game.sprite.menu;

import app.scene2.ScrollableScene;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

import org.andengine.input.touch.TouchEvent;

public class HorizontalScrollArea extends ScrollableScene {
	
	public HorizontalScrollArea(float left, float top, float width, float height, VertexBufferObjectManager manager) {
		super(left, top, width, height, false, manager);
	}

	private boolean containsPoint(TouchEvent event) {
		final float p[] = convertSceneCoordinatesToLocalCoordinates(event.getX(), event.getY());
		// Bounds are inclusive, e.g. with width 300 a local x of 300 is inside and 300.5 is not.
		return p[0] >= 0 && p[0] <= getWidth() &&
			   p[1] >= 0 && p[1] <= getHeight();
	}
	
	@Override
	protected boolean dispatchTouch(TouchEvent event) {
		return false;
	}

	@Override
	public boolean contains(float pX, float pY) {
		// Диспатчим все касания
		return true;
	}
	
	@Override
	public boolean isTouchInside(TouchEvent event, float distanceX, float distanceY) {
		return containsPoint(event);
	};
	
	@Override
	public boolean onTouchDown(TouchEvent event, float localX, float localY) {
		// Если это касание не в scroll area, то отдаем его другим обработчикам
		if(!containsPoint(event)) {
			return false;
		}
		return super.onTouchDown(event, localX, localY);
	}
	
	@Override
	public boolean onFling(TouchEvent down, TouchEvent up, float distanceX, float distanceY) {
		return super.onFling(down, up, distanceX, 0.f);
	}
	@Override
	public boolean onScroll(TouchEvent down, TouchEvent up, float distanceX, float distanceY) {
		// Роняем скрол который не сдвигает
		if(Math.abs(distanceX) < 1.f) {
			return false;
		}
		return super.onScroll(down, up, distanceX, 0.f);
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent sceneTourchEvent, float touchAreaLocalX, float touchAreaLocalY) {
		return dispatchTouchToListeners(sceneTourchEvent, touchAreaLocalX, touchAreaLocalY) ||
			   super.onAreaTouched(sceneTourchEvent, touchAreaLocalX, touchAreaLocalY);
	}
}
