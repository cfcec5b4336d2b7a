/*
 * A frame layout whose children can be dragged vertically, when swiping is enabled, between the
 * panel top (0) and fully above it (minus the panel height). On release, a child always settles at
 * the hidden position. onOpen fires when a drag starts, and onClose fires when motion stops with
 * the child hidden. The ViewDragHelper is created in onAttachedToWindow, so computeScroll and
 * touch handling depend on the view being attached first.
 */
package com.rentania.mpuzzle.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.rentania.mpuzzle.android.R.styleable;

public class SwipePanel extends FrameLayout
{

	public interface SwipePanelCallback
	{
		void onOpen();
		void onClose();
	}
	
	private SwipePanelCallback mCallback;
	private ViewDragHelper mDragHelper;
	private boolean mSwipeEnabled;
			
	public SwipePanel(Context context)
	{
		super(context);
	}

	public SwipePanel(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		loadAttributes(attrs);
	}

	public SwipePanel(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		loadAttributes(attrs);
	}

	private void loadAttributes(AttributeSet attrs)
	{
		TypedArray a = getContext().obtainStyledAttributes(attrs, styleable.SwipePanel, 0, 0);

		// Swiping stays off unless the sp_swipeEnabled attribute or setSwipeEnabled turns it on.
		// The one-argument constructor reads no attributes.
		mSwipeEnabled = a.getBoolean(styleable.SwipePanel_sp_swipeEnabled, false);

		a.recycle();
	}

	@Override
	public void computeScroll()
	{
		super.computeScroll();

		if (mDragHelper.continueSettling(true))
			ViewCompat.postInvalidateOnAnimation(this);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		mDragHelper = ViewDragHelper.create(this, 1f, new DragStateCallback());
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		return mSwipeEnabled && mDragHelper.shouldInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		if (mSwipeEnabled)
			mDragHelper.processTouchEvent(ev);

		// Returns true even when swiping is off, so the panel consumes every touch that reaches
		// it.
		return true;
	}
	
	public void setSwipeEnabled(boolean enabled) {
		mSwipeEnabled = enabled;
	}
	
	public void setSwipePanelCallback(SwipePanelCallback callback) {
		mCallback = callback;
	}
	
	private class DragStateCallback extends ViewDragHelper.Callback {

		private int mState;
		private int mTop;

		@Override
		public boolean tryCaptureView(View child, int pointerId) {
			return true;
		}
		
		private int getHiddenTop()
		{
			return -getHeight();
		}
		
		private int getMaxTop()
		{
			return 0;
		}

		@Override
		public int clampViewPositionVertical(View child, int top, int dy) {
			// With a 500 px panel, the top is clamped to the range -500 to 0, and the drag range
			// is 500.
			return Math.min(Math.max(getHiddenTop(), top), getMaxTop());
		}

		@Override
		public int getViewVerticalDragRange(View child) {
			return getMaxTop() - getHiddenTop();
		}

		@Override
		public void onViewDragStateChanged(int state) {
			if (state == mState)
				return;

			if (state == ViewDragHelper.STATE_DRAGGING && mCallback != null)
				mCallback.onOpen();

			if (state == ViewDragHelper.STATE_IDLE) {
				if (mState == ViewDragHelper.STATE_SETTLING || mState == ViewDragHelper.STATE_DRAGGING) {
					// Because mTop is clamped, hiddenTop - mTop >= 0 means the child stopped
					// exactly at the hidden position.
					if (mCallback != null && getHiddenTop() - mTop >= 0)
						mCallback.onClose();
				}
			}

			mState = state;
		}

		@Override
		public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
			mTop = top;
		}

		@Override
		public void onViewReleased(View releasedChild, float xvel, float yvel) {
			super.onViewReleased(releasedChild, xvel, yvel);
			mDragHelper.settleCapturedViewAt(releasedChild.getLeft(), getHiddenTop());
			invalidate();
		}
	}
}
