/*
 * Lays out month items as a horizontal carousel: one item sits at the centre, and its neighbours
 * are shifted sideways by their distance from it. A single pixel offset, mScrollOffset, drives
 * everything. onLayoutChildren and scrollHorizontallyBy set it, fillData turns it into a
 * fractional item position, generateLayoutOrder chooses the window of adapter positions around
 * that centre and orders them, and fillData then places each view and records the rounded centre.
 * Child size is measured from item 0 on the first layout after each onMeasure, and scrolling
 * consumes nothing until then. A fling listener snaps to whole items, scroll-state changes report
 * settling through a callback, and the centre item survives state saving through
 * CarouselSavedState.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.utils.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MonthLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Used by fillData to pull side items toward the centre. SCALE_FACTOR_2 shrinks the whole
     * offset, and SCALE_FACTOR_1 adds back a share of an offset capped at one child height.
     */
    public static final float SCALE_FACTOR_1 = 0.161f;
    public static final float SCALE_FACTOR_2 = 0.23f;
    private static final int INVALID_POSITION = -1;

    /**
     * Null means not measured yet. onMeasure clears both sizes and onLayoutChildren refills them
     * from item 0's decorated size.
     */
    private Integer mDecoratedChildWidth;
    private Integer mDecoratedChildHeight;
    /**
     * Slots for the adapter positions currently laid out. The centre item is kept in the last
     * slot, and the array length equals the window size from generateLayoutOrder.
     */
    private LayoutSlot[] mLayoutOrder;

    /**
     * Holds the latest RecyclerView scroll state. Together with mPrevScrollState, the transition
     * into IDLE decides which callback onScrollStateChanged runs.
     */
    private int mScrollState;
    private int mPrevScrollState;
    /**
     * Adapter position to centre on the next layout, or INVALID_POSITION when none is pending.
     */
    private int mPendingScrollPosition;

    private int mItemsCount;
    private int mMaxVisibleItems;
    /**
     * Pixel offset from item 0. Dividing it by the child width gives the fractional item position.
     */
    private int mScrollOffset;
    /**
     * Adapter position nearest the centre after the last fillData, or INVALID_POSITION before the
     * first layout.
     */
    private int mCenterItemPosition = INVALID_POSITION;

    /**
     * Slots dropped when the window length changes. createLayoutOrder hands them back if they have
     * not been garbage-collected yet.
     */
    private final List<WeakReference<LayoutSlot>> mReusedItems = new ArrayList<>();
    private final Consumer<Integer> mOnSettleCallback;
    /**
     * Restored state that is waiting to be applied by the next onLayoutChildren.
     */
    private CarouselSavedState mPendingCarouselSavedState;
    private final RecyclerView.OnFlingListener mFlingListener;

    /**
     * Installs the fling listener on the given RecyclerView straight away. monthWidth is used only
     * by that listener for snapping, while layout uses the measured child width.
     */
    MonthLayoutManager(RecyclerView recyclerView, Consumer<Integer> onSettleCallback, Consumer<Integer> onFlingCallback,
                       int maxVisibleItems, int pendingScrollPosition, int monthWidth) {
        mMaxVisibleItems = maxVisibleItems;
        mPendingScrollPosition = pendingScrollPosition;
        mOnSettleCallback = onSettleCallback;

        mFlingListener = new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Projects the fling as one tenth of the velocity in pixels, then rounds to the
                // nearest whole item. Example with monthWidth 200, offset 1000 and velocityX 1300:
                // delta is 130 and the target is 1130. The remainder 130 is more than 100, so it
                // becomes -70, the target becomes 1200 and the position is 6 before clamping.
                int delta = velocityX / 10;
                int targetOffset = mScrollOffset + delta;
                // Java's % keeps the sign of the dividend. A negative target therefore gives a
                // negative remainder, which is simply subtracted; for example -50 snaps to 0.
                int mod = targetOffset % monthWidth;
                if (mod > monthWidth / 2)
                    mod -= monthWidth;
                targetOffset -= mod;
                // Keeps at least mMaxVisibleItems positions on each side of the target. The clamp
                // is applied low first, then high, so the high bound wins when the two bounds
                // cross.
                int position = Math.min(Math.max(targetOffset / monthWidth, mMaxVisibleItems), mItemsCount - mMaxVisibleItems - 1);
                recyclerView.smoothScrollToPosition(position);
                onFlingCallback.accept(position);
                // Returning true tells RecyclerView the fling has been handled, so its own fling
                // does not run.
                return true;
            }
        };
        recyclerView.setOnFlingListener(mFlingListener);
    }

    /**
     * Takes the first recycled slot whose weak reference is still live, removing every reference
     * it inspects along the way. It creates a new slot when none is left.
     */
    private LayoutSlot createLayoutOrder() {
        Iterator<WeakReference<LayoutSlot>> iterator = mReusedItems.iterator();
        while (iterator.hasNext()) {
            WeakReference<LayoutSlot> reference = iterator.next();
            LayoutSlot item = reference.get();
            iterator.remove();
            if (item != null) {
                return item;
            }
        }

        return new LayoutSlot();
    }

    private void fillData(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
        // The window of positions must be computed before removeAndRecycleUnusedViews runs,
        // because that method keeps only children whose position lies in the new window.
        float scrollPosition = getCurrentScrollPosition();
        generateLayoutOrder(scrollPosition, state);
        removeAndRecycleUnusedViews(recycler);

        // Every child shares the same vertical band at the bottom of the RecyclerView; only the
        // left edge varies.
        int top = getHeight() - mDecoratedChildHeight;
        int bottom = top + mDecoratedChildHeight;

        // This left edge centres a child horizontally, so the slot with offset 0 lands here.
        int start = (getWidth() - mDecoratedChildWidth) / 2;

        for (LayoutSlot layoutSlot : mLayoutOrder) {
            // The offset is in items but is scaled by child height, not width. With height 100 and
            // offset 1: scrollOffset is 100, clamped is 100, and left = start + 77 + 16 = start +
            // 93. Offset 2 gives start + 154 + 16 = start + 170. Offset -1 mirrors to start - 93,
            // because the int cast truncates toward zero.
            float scrollOffset = layoutSlot.positionOffset * mDecoratedChildHeight;
            float clampedOffset = scrollOffset;

            if (scrollOffset > mDecoratedChildHeight)
                clampedOffset = mDecoratedChildHeight;
            else if (scrollOffset < -mDecoratedChildHeight)
                clampedOffset = -mDecoratedChildHeight;

            // Only the SCALE_FACTOR_1 term uses the offset limited to one child height
            int left = start +
                    (int) ((scrollOffset - scrollOffset * SCALE_FACTOR_2) +
                            (clampedOffset * SCALE_FACTOR_1));
            int right = left + mDecoratedChildWidth;

            // mLayoutOrder runs from the outermost items inward with the centre last. Views are
            // therefore added or reattached in that order, and the centre child ends up last in
            // the child list.
            final View view = findViewForPosition(recycler, layoutSlot.layoutPosition);

            // A fresh view from the recycler is added and measured. A view that is already
            // attached is detached and reattached, which moves it to the end without rebinding.
            if (view.getParent() == null) {
                addView(view);
                measureChildWithMargins(view, 0, 0);
            } else {
                detachView(view);
                attachView(view);
            }

            view.layout(left, top, right, bottom);
        }

        // Drops any scrap views that this pass did not reuse.
        recycler.clear();
        
        // The same wrapping as generateLayoutOrder is applied, so the recorded centre matches the
        // window that was just laid out.
        mCenterItemPosition = Math.round(makeScrollPositionInRange0ToCount(
                scrollPosition, state.getItemCount()));
    }

    /**
     * Reuses an attached child that already shows this adapter position, rebinding and remeasuring
     * it only if its item changed. Otherwise it asks the recycler for a view. Children without
     * RecyclerView.LayoutParams are skipped.
     */
    private View findViewForPosition(RecyclerView.Recycler recycler, int position) {
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            if (!(layoutParams instanceof RecyclerView.LayoutParams)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) layoutParams;
            if (lp.getViewAdapterPosition() == position) {
                if (lp.isItemChanged()) {
                    recycler.bindViewToPosition(child, position);
                    measureChildWithMargins(child, 0, 0);
                }
                return child;
            }
        }

        return recycler.getViewForPosition(position);
    }

    /**
     * Example with 20 items, scroll position 5.4 and mMaxVisibleItems 2: the centre is 5, min is
     * 2, max is 8 and the length is 7. Positions 2 to 4 fill slots 0 to 2, positions 8 down to 6
     * fill slots 3 to 5, and position 5 takes slot 6. Offsets are i - 5.4, so position 2 gets
     * -3.4.
     */
    private void generateLayoutOrder(float currentScrollPosition, @NonNull RecyclerView.State state) {

        mItemsCount = state.getItemCount();
        currentScrollPosition = makeScrollPositionInRange0ToCount(currentScrollPosition, mItemsCount);

        int currentCenterPosition = Math.round(currentScrollPosition);

        int min = Math.max(currentCenterPosition - mMaxVisibleItems - 1, 0);
        int max = Math.min(currentCenterPosition + mMaxVisibleItems + 1, mItemsCount - 1);

        int layoutOrderLength = max - min + 1;
        // Slots are reallocated only when the window length changes. The old slots are offered for
        // reuse through weak references.
        if (mLayoutOrder == null || layoutOrderLength != mLayoutOrder.length) {
            if (mLayoutOrder != null) {
                for (LayoutSlot layoutSlot : mLayoutOrder) {
                    mReusedItems.add(new WeakReference<>(layoutSlot));
                }
            }

            mLayoutOrder = new LayoutSlot[layoutOrderLength];
            for (int i = 0; i < mLayoutOrder.length; i++) {
                if (mLayoutOrder[i] == null) {
                    mLayoutOrder[i] = createLayoutOrder();
                }
            }

        }

        for (int i = min; i <= max; i++) {
            int orderIndex;
            if (i == currentCenterPosition) {
                orderIndex = layoutOrderLength - 1;
            } else if (i < currentCenterPosition) {
                orderIndex = i - min;
            } else {
                orderIndex = layoutOrderLength - (i - currentCenterPosition) - 1;
            }
            LayoutSlot layoutSlot = mLayoutOrder[orderIndex];
            layoutSlot.layoutPosition = i;
            layoutSlot.positionOffset = i - currentScrollPosition;
        }
    }

    /**
     * Divides the pixel offset by the child width, so 1250 / 200 gives 6.25. It returns 0 when the
     * maximum offset is 0, for example with a single item.
     */
    private float getCurrentScrollPosition() {
        int maxOffset = getMaxScrollOffset();

        if (maxOffset == 0) {
            return 0.0f;
        }

        final float itemOffset = mScrollOffset * 1.0f / mDecoratedChildWidth;
        return itemOffset;
    }

    /**
     * The offset at which the last item would be centred.
     */
    private int getMaxScrollOffset() {
        return mDecoratedChildWidth * (mItemsCount - 1);
    }

    private boolean hasAdapterPosition(int adapterPosition) {
        if (mLayoutOrder != null) {

            for (LayoutSlot layoutSlot : mLayoutOrder) {
                if (layoutSlot.layoutPosition == adapterPosition) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Wraps a position by whole item counts, comparing the rounded value at the top, so 20.3 with
     * 20 items becomes 0.3. A value just below a count can end slightly negative: -0.4 becomes
     * 19.6, which rounds to 20 and becomes -0.4 again. itemCount must be positive for the loops to
     * end.
     */
    private float makeScrollPositionInRange0ToCount(float currentScrollPosition, int itemCount) {
        float scrollPosition = currentScrollPosition;
        while (0 > scrollPosition) {
            scrollPosition += itemCount;
        }
        while (Math.round(scrollPosition) >= itemCount) {
            scrollPosition -= itemCount;
        }
        return scrollPosition;
    }

    /**
     * Children are collected first and removed afterwards, because removing inside the getChildAt
     * loop would shift the indices. Removed items and positions outside the current window are
     * recycled.
     */
    private void removeAndRecycleUnusedViews(RecyclerView.Recycler recycler) {
        List<View> detachedViews = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int adapterPosition = lp.getViewAdapterPosition();
            if (lp.isItemRemoved() || !hasAdapterPosition(adapterPosition)) {
                detachedViews.add(child);
            }
        }
        for (View removedChild : detachedViews) {
            removeView(removedChild);
            recycler.recycleView(removedChild);
        }
    }

    // ______________________  Methods from RecyclerView.LayoutManager  _________________________________________________

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // Clears all child views so that the new adapter's items are laid out from scratch.
        super.onAdapterChanged(oldAdapter, newAdapter);
        removeAllViews();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    @CallSuper
    public void onLayoutChildren(@NonNull RecyclerView.Recycler recycler,
                                 @NonNull RecyclerView.State state) {

        // With no items, every view is recycled and the measured size and offsets are left
        // untouched.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }

        // On the first layout after onMeasure, item 0 is measured and its decorated size is used
        // for every item; the view is then recycled at once. If nothing else is pending, the last
        // centre becomes the target, so a remeasure keeps the same item centred.
        if (mDecoratedChildWidth == null) {
            final View scrap = recycler.getViewForPosition(0);
            addView(scrap);
            measureChildWithMargins(scrap, 0, 0);

            mDecoratedChildWidth = getDecoratedMeasuredWidth(scrap);
            mDecoratedChildHeight = getDecoratedMeasuredHeight(scrap);

            removeAndRecycleView(scrap, recycler);

            if ((INVALID_POSITION == mPendingScrollPosition) && (null == mPendingCarouselSavedState)) {
                mPendingScrollPosition = mCenterItemPosition;
            }
        }

        // Precedence runs from an explicit pending position, to restored state, to the current
        // centre when the data structure changed; otherwise the current offset is kept. Each
        // pending source is cleared once it has been used. For example, width 200 and pending
        // position 7 give 1400.
        int resultingScrollOffset = mScrollOffset;
        if (INVALID_POSITION != mPendingScrollPosition) {
            resultingScrollOffset = mDecoratedChildWidth * mPendingScrollPosition;
            mPendingScrollPosition = INVALID_POSITION;
            mPendingCarouselSavedState = null;
        } else if (null != mPendingCarouselSavedState) {
            resultingScrollOffset = mDecoratedChildWidth
                    * mPendingCarouselSavedState.centerItemPosition;
            mPendingCarouselSavedState = null;
        } else if (state.didStructureChange() && (INVALID_POSITION != mCenterItemPosition)) {
            resultingScrollOffset = mDecoratedChildWidth * mCenterItemPosition;
        }

        // Adjusting scroll if we are out of bounds
        if (mScrollState == RecyclerView.SCROLL_STATE_IDLE) {
            mScrollOffset = Math.min(resultingScrollOffset, (state.getItemCount() - 1) * mDecoratedChildWidth);
        }

        fillData(recycler, state);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // Forces the child size to be measured again on the next onLayoutChildren.
        mDecoratedChildHeight = null;
        mDecoratedChildWidth = null;
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }

    @Override
    public void onRestoreInstanceState(Parcelable savedState) {
        // The restored centre is kept until the next layout, and the parent's part is restored
        // immediately.
        if (savedState instanceof CarouselSavedState) {
            mPendingCarouselSavedState = (CarouselSavedState) savedState;
            super.onRestoreInstanceState(mPendingCarouselSavedState.superState);
        } else {
            super.onRestoreInstanceState(savedState);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // State restored but not yet applied is saved again unchanged; otherwise the current
        // centre is saved.
        if (null != mPendingCarouselSavedState) {
            return new CarouselSavedState(mPendingCarouselSavedState);
        }

        CarouselSavedState savedState = new CarouselSavedState(super.onSaveInstanceState());
        savedState.centerItemPosition = mCenterItemPosition;

        return savedState;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);

        mScrollState = state;
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // A settle that ends reports the centre item. A drag that ends without a fling runs
            // the fling listener with zero velocity, which snaps to the nearest whole item, starts
            // a smooth scroll to it and calls onFlingCallback.
            switch (mPrevScrollState) {
                case RecyclerView.SCROLL_STATE_SETTLING:
                    mOnSettleCallback.accept(mCenterItemPosition);
                    break;

                case RecyclerView.SCROLL_STATE_DRAGGING:
                    mFlingListener.onFling(0, 0);
            }
        }
        mPrevScrollState = state;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public int scrollHorizontallyBy(int dx,
                                    RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (mDecoratedChildWidth == null) {
            return 0;
        }
        // Keeps the offset between (mMaxVisibleItems - 0.5) widths + 1 and (count -
        // mMaxVisibleItems - 0.5) widths - 1. With width 200, mMaxVisibleItems 2 and 20 items,
        // that range is 301 to 3299. The clamp to [0, maxOffset] below is applied after this one.
        int start = (int) (mDecoratedChildWidth * (mMaxVisibleItems - 0.5f) + 1);
        int end = (int) (mDecoratedChildWidth * (state.getItemCount() - mMaxVisibleItems - 0.5f) - 1);
        if (mScrollOffset + dx < start) {
            dx = start - mScrollOffset;
        } else if (mScrollOffset + dx > end) {
            dx = end - mScrollOffset;
        }

        // Returning 0 tells RecyclerView that no scroll was consumed.
        if ((getChildCount() == 0) || (0 == dx)) {
            return 0;
        }

        int maxOffset = getMaxScrollOffset();
        int itemPosition = mScrollOffset;

        if (itemPosition + dx < 0) {
            dx = -itemPosition;
        } else if (itemPosition + dx > maxOffset) {
            dx = maxOffset - itemPosition;
        }

        if (dx != 0) {
            mScrollOffset = itemPosition + dx;
            fillData(recycler, state);
        }

        // The returned value is the distance actually consumed after both clamps.
        return dx;
    }

    @Override
    public int scrollVerticallyBy(int dy,
                                  @NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
        return 0;
    }

    @Override
    public void scrollToPosition(int position) {
        // The position is converted to pixels only in the next onLayoutChildren, as the child
        // width times the position.
        mPendingScrollPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state,
                                       int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDxToMakeVisible(View view, int snapPreference) {
                // Returns the current offset minus the offset that centres this view's adapter
                // position. For example, with width 200 and the view at position 5, 1400 - 1000
                // gives 400.
                return mScrollOffset - Math.abs(getPosition(view)) * mDecoratedChildWidth;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                if (getChildCount() == 0) {
                    return null;
                }
                // Direction -1 means toward lower positions, decided against the wrapped current
                // scroll position.
                final int direction = targetPosition < makeScrollPositionInRange0ToCount(getCurrentScrollPosition(), mItemsCount) ? -1 : 1;
                return new PointF(direction, 0);
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * The rounded centre from the last fillData, or -1 before any layout.
     */
    public int getCenterItemPosition() {
        return mCenterItemPosition;
    }

    // _________________________________________________  Nested classes ____________________________________________________________________________________

    protected static class CarouselSavedState implements Parcelable {

        private final Parcelable superState;
        private int centerItemPosition;

        protected CarouselSavedState(@Nullable Parcelable state) {
            this.superState = state;
        }

        private CarouselSavedState(@NonNull final Parcel in) {
            this.superState = in.readParcelable(Parcelable.class.getClassLoader());
            this.centerItemPosition = in.readInt();
        }

        /**
         * Used by onSaveInstanceState to save again a restored state that has not been applied
         * yet.
         */
        protected CarouselSavedState(@NonNull final CarouselSavedState other) {
            this.superState = other.superState;
            this.centerItemPosition = other.centerItemPosition;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            // The fields are written in the same order that the Parcel constructor reads them:
            // parent state first, then the centre.
            dest.writeParcelable(this.superState, flags);
            dest.writeInt(this.centerItemPosition);
        }

        public static final Creator<CarouselSavedState> CREATOR = new Creator<CarouselSavedState>() {
            @Override
            public CarouselSavedState createFromParcel(Parcel source) {
                return new CarouselSavedState(source);
            }

            @Override
            public CarouselSavedState[] newArray(int size) {
                return new CarouselSavedState[size];
            }
        };
    }

    /**
     * Mutable per-slot data. positionOffset is the signed distance in items from the fractional
     * scroll position, and layoutPosition is the adapter position.
     */
    private static class LayoutSlot {
        private float positionOffset;
        private int layoutPosition;
    }

}
