/*
 * Draws a row of page dots for a ViewPagerWithoutVerticalScroll and moves a highlight dot as the
 * pager scrolls. setViewPager must be called first: it registers this view as the pager's page
 * change listener, and measuring and drawing read the page count from the pager's adapter. Scroll
 * callbacks update currentPage, positionOffset and snapPage, then invalidate. onDraw turns these
 * into positions, sliding the highlight smoothly, or jumping only on page selection when snap is
 * on. The current page survives save and restore through SavedState.
 */
package com.rentania.mpuzzle.android.widget.shop.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.cn.R;

/**
 * Draws circles (one for each view). The current view position is filled and
 * others are only stroked.
 */
public class CirclePageIndicator extends View implements ViewPagerWithoutVerticalScroll.OnPageChangeListener
{
	private final Paint pageFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Each dot's radius in pixels. It also sets the spacing: dot centres are three radii apart.
	 */
	private float radius;
	private int currentPage;
	private float positionOffset;
	/**
	 * The last value from onPageScrollStateChanged, read by onPageSelected to tell whether the
	 * pager is idle.
	 */
	private int scrollState;
	private ViewPagerWithoutVerticalScroll viewPager;
	/**
	 * Moves only in onPageSelected and on restore, so in snap mode the highlight ignores drag
	 * offsets.
	 */
	private int snapPage; // currentPage to snap to when dragging
	private boolean snap;

	public CirclePageIndicator(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);

		// In the layout editor the paints keep their defaults and radius stays 0.
		if(isInEditMode())
			return;

		//Load defaults from resources
		final Resources res = getResources();
		final int defaultPageColor = res.getColor(R.color.default_circle_indicator_page_color);
		final int defaultFillColor = res.getColor(R.color.default_circle_indicator_selected_page_color);
		final int defaultStrokeColor = res.getColor(R.color.default_circle_indicator_stroke_color);
		final float defaultRadius = res.getDimension(R.dimen.default_circle_indicator_radius);

		//Load attributes from layout
		final TypedArray a = context.obtainStyledAttributes(attrs, com.rentania.mpuzzle.android.R.styleable.CirclePageIndicator);
		pageFillPaint.setStyle(Paint.Style.FILL);
		pageFillPaint.setColor(a.getColor(com.rentania.mpuzzle.android.R.styleable.CirclePageIndicator_cpi_pageColor, defaultPageColor));
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(a.getColor(com.rentania.mpuzzle.android.R.styleable.CirclePageIndicator_cpi_strokeColor, defaultStrokeColor));
		// A stroke width of 0, the default, means onDraw draws no outline ring.
		strokePaint.setStrokeWidth(a.getDimension(com.rentania.mpuzzle.android.R.styleable.CirclePageIndicator_cpi_strokeWidth, 0));
		selectedPaint.setStyle(Paint.Style.FILL);
		selectedPaint.setColor(a.getColor(com.rentania.mpuzzle.android.R.styleable.CirclePageIndicator_cpi_selectedPageColor, defaultFillColor));
		radius = a.getDimension(com.rentania.mpuzzle.android.R.styleable.CirclePageIndicator_cpi_radius, defaultRadius);
		snap = a.getBoolean(com.rentania.mpuzzle.android.R.styleable.CirclePageIndicator_cpi_snap, false);
		// Recycling the TypedArray after the last read returns it to the pool; it must not be read
		// after this.
		a.recycle();
	}

	private int measureWidth(int measureSpec)
	{
		int result;
		final int specMode = MeasureSpec.getMode(measureSpec);
		final int specSize = MeasureSpec.getSize(measureSpec);

		if(specMode == MeasureSpec.EXACTLY)
		{
			//We were told how big to be
			result = specSize;
		} else
		{
			//Calculate the width according the views count
			if(viewPager != null) {
				final int count = viewPager.getAdapter().getCount();
				// The width fits count dots of diameter 2r with a gap of r between neighbours,
				// plus 1 pixel. For example, with radius 10, 3 pages and no padding: 60 + 20 + 1 =
				// 81.
				result = (int) (getPaddingLeft() + getPaddingRight() + (count * 2 * radius) + (count - 1) * radius + 1);
				//Respect AT_MOST value if that was what is called for by measureSpec
				if(specMode == MeasureSpec.AT_MOST) {
					result = Math.min(result, specSize);
				}
			} else {
				// With no pager bound the count is unknown, so the offered size is taken as is.
				result = specSize;
			}
		}
		return result;
	}

	private int measureHeight(int measureSpec)
	{
		final int specMode = MeasureSpec.getMode(measureSpec);
		final int specSize = MeasureSpec.getSize(measureSpec);

		int result;
		if(specMode == MeasureSpec.EXACTLY)
		{
			//We were told how big to be
			result = specSize;
		} else
		{
			//Measure the height
			result = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
			//Respect AT_MOST value if that was what is called for by measureSpec
			if(specMode == MeasureSpec.AT_MOST)
			{
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	public float getRadius()
	{
		return radius;
	}

	public int getStrokeColor()
	{
		return strokePaint.getColor();
	}

	public float getStrokeWidth()
	{
		return strokePaint.getStrokeWidth();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if(viewPager == null)
			return;

		final int count = viewPager.getAdapter().getCount();
		if(count == 0)
			return;

		// An out-of-range page, for example after the adapter shrinks, is clamped through
		// setCurrentItem. That call invalidates, so the dots are drawn on the next pass instead of
		// this one.
		if(currentPage >= count)
		{
			setCurrentItem(count - 1);
			return;
		}

		final int longSize = getWidth();
		final int longPaddingBefore = getPaddingLeft();
		final int longPaddingAfter = getPaddingRight();
		final int shortPaddingBefore = getPaddingTop();

		final float threeRadius = radius * 3;
		final float shortOffset = shortPaddingBefore + radius;
		// Centres the row horizontally. For example, width 100, no padding, radius 10 and 3 pages
		// give 10 + 50 - 45 = 15, so the centres fall at 15, 45 and 75.
		float longOffset = longPaddingBefore + radius + ((longSize - longPaddingBefore - longPaddingAfter) / 2.0f) - (count * threeRadius / 2.0f);

		float dX;
		float dY;
		float pageFillRadius = radius;
		if(strokePaint.getStrokeWidth() > 0f)
		{
			// The fill shrinks by half the stroke width so the ring sits on its outer edge. For
			// example, stroke 2 and radius 10 give a fill radius of 9.
			pageFillRadius -= strokePaint.getStrokeWidth() / 2.0f;
		}

		//Draw stroked circles
		for(int iLoop = 0; iLoop < count; iLoop++)
		{
			float drawLong = longOffset + (iLoop * threeRadius);
			dX = drawLong;
			dY = shortOffset;

			// Only paint fill if not completely transparent
			if(pageFillPaint.getAlpha() > 0) {
				canvas.drawCircle(dX, dY, pageFillRadius, pageFillPaint);
			}

			//Only paint stroke if a stroke width was non-zero
			if(pageFillRadius != radius)
			{
				canvas.drawCircle(dX, dY, radius, strokePaint);
			}
		}

		//Draw the filled circle according to the current scroll
		float cx = (snap ? snapPage : currentPage) * threeRadius;
		if(!snap)
		{
			cx += positionOffset * threeRadius;
		}
		dX = longOffset + cx;
		dY = shortOffset;
		canvas.drawCircle(dX, dY, radius, selectedPaint);
	}

	@Override
	protected void onMeasure(int measureSpecWidth, int measureSpecHeight)
	{
		setMeasuredDimension(measureWidth(measureSpecWidth), measureHeight(measureSpecHeight));
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
		scrollState = state;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		// While dragging, this is the only place currentPage changes, which keeps the non-snap
		// highlight in step with the pager.
		currentPage = position;
		this.positionOffset = positionOffset;
		invalidate();
	}

	@Override
	public void onPageSelected(int position)
	{
		// 0 is the idle scroll state
		if(snap || scrollState == 0)
		{
			currentPage = position;
			snapPage = position;
			invalidate();
		}
	}

	@Override
	public void onRestoreInstanceState(Parcelable state)
	{
		// Assumes the state came from onSaveInstanceState below; any other Parcelable fails the
		// cast.
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		currentPage = savedState.currentPage;
		// Only currentPage is saved, so snapPage is restored from the same value.
		snapPage = savedState.currentPage;
		requestLayout();
	}

	@Override
	public Parcelable onSaveInstanceState()
	{
		Parcelable superState = super.onSaveInstanceState();
		SavedState savedState = new SavedState(superState);
		savedState.currentPage = currentPage;
		return savedState;
	}

	/**
	 * Throws until a pager is bound. It moves the pager and the indicator together.
	 */
	public void setCurrentItem(int item)
	{
		if(viewPager == null)
		{
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		viewPager.setCurrentItem(item);
		currentPage = item;
		invalidate();
	}

	public void setRadius(float radius)
	{
		this.radius = radius;
		invalidate();
	}

	public void setSnap(boolean snap)
	{
		this.snap = snap;
		invalidate();
	}

	public void setStrokeColor(int strokeColor)
	{
		strokePaint.setColor(strokeColor);
		invalidate();
	}

	public void setStrokeWidth(float strokeWidth)
	{
		strokePaint.setStrokeWidth(strokeWidth);
		invalidate();
	}

	public void setViewPager(ViewPagerWithoutVerticalScroll view)
	{
		if(viewPager == view)
		{
			return;
		}
		if(viewPager != null)
		{
			//Clear us from the old pager.
			viewPager.setOnPageChangeListener(null);
		}
		// The adapter is required because measuring and drawing call getAdapter().getCount()
		// without a null check.
		if(view.getAdapter() == null)
		{
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}

		viewPager = view;
		viewPager.setOnPageChangeListener(this);
		invalidate();
	}

	public void setViewPager(ViewPagerWithoutVerticalScroll view, int initialPosition)
	{
		setViewPager(view);
		// The pager must be bound first, since setCurrentItem throws when no pager is bound.
		setCurrentItem(initialPosition);
	}

	static class SavedState extends BaseSavedState
	{
		public static final Creator<SavedState> CREATOR = new Creator<SavedState>()
		{
			@Override
			public SavedState createFromParcel(Parcel in)
			{
				return new SavedState(in);
			}

			@Override
			public SavedState[] newArray(int size)
			{
				return new SavedState[size];
			}
		};
		int currentPage;

		public SavedState(Parcelable superState)
		{
			super(superState);
		}

		/**
		 * Reads fields in the same order writeToParcel writes them: the superclass state, then
		 * currentPage.
		 */
		private SavedState(Parcel in)
		{
			super(in);
			currentPage = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			super.writeToParcel(dest, flags);
			dest.writeInt(currentPage);
		}
	}

}
