/*
 * Holds a scrollable strip of puzzle pieces laid out one after another along the scroll axis and
 * centred across it, and lets each touch either scroll the strip or drag one piece. A pointer that
 * lands on a piece is bound to it in pointerPieces. onScroll then uses the gesture angle to choose
 * between scrolling and dragging; dragPiece reorders the list and mirrors the move on the board
 * grid, and dragging past the tray edge hands the piece to the spawn listener. With the filter on,
 * only availablePieces, the subset that inventory.isEdgePiece accepts, is shown and laid out.
 * setInventory and setCellSize are needed before pieces are added, because addPiece reads the
 * inventory and scalePiece divides by the cell size.
 */
package app.board;

import android.graphics.RectF;

import androidx.annotation.Nullable;

import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.input.touch.TouchEvent;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.shape.RectangularShape;
import app.puzzle.board.BoardController;
import app.puzzle.board.PieceSpawner;
import app.scene2.ScrollableScene;
import org.andengine.util.adt.list.SmartList;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.rentania.mpuzzle.android.SoundManager;
import com.rentania.mpuzzle.android.game.data.Vector2;
import com.rentania.utils.DisplayUtils;

import puzzle.util.MathUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PieceTray extends ScrollableScene {
    private BoardController inventory;
    private PieceSpawner pickListener;
    private int groupId;
    private float cellSize;
    private List<PuzzlePiece> allPieces = new SmartList<>(); // List of all loaded items (used if filterEnabled == false)
    private List<PuzzlePiece> availablePieces = new SmartList<>(); // List of available items (used if filterEnabled == true)
    private RectF bounds = new RectF();
    /**
     * Set when a pointer lifts and consumed by the next onManagedUpdate, so the animated relayout
     * runs on the following update frame.
     */
    private boolean needsRelayout = false;
    private float spacing = 0;
    /**
     * Maps a pointer id to the piece that pointer holds; onTouchDown binds a piece only if no
     * other pointer already holds it.
     */
    private Map<Integer, PuzzlePiece> pointerPieces = new HashMap<>();
    private boolean filterEnabled = false;
    /**
     * Set by onTapUp when the lifted pointer held a piece; the next onFling clears it and drops
     * the fling velocity to zero.
     */
    private boolean tapPending = false;
    /**
     * While true, onTouchDown refuses touches and addPiece does not bind a dragged piece to its
     * pointer. It is set by addPiece for a piece the filter hides, or by setDragLocked, and
     * cleared by onTapUp and by any non-zero onScroll.
     */
    private boolean dragLocked = false;
    /**
     * onAreaTouched passes events to the base class only while this is true.
     */
    private boolean enabled = true;

    public PieceTray(float mX,
                     float mY,
                     float mWidth,
                     float mHeight,
                     boolean isHorizontal,
                     VertexBufferObjectManager vboManager) {
        super(mX, mY, mWidth, mHeight, isHorizontal, vboManager);
    }

    /**
     * Reports every point as inside, so the base scene never rejects a touch by area; the real
     * tray rectangle is tested by isTouchInside(TouchEvent) and containsPoint.
     */
    @Override
    public boolean contains(float mX, float mY) {
        return true;
    }

    /**
     * Converts the event to local coordinates and tests it against the tray rectangle, edges
     * included.
     */
    private boolean isTouchInside(TouchEvent aEvent) {
        float[] mPos = convertSceneCoordinatesToLocalCoordinates(aEvent.getX(), aEvent.getY());
        float mX = mPos[0], mY = mPos[1];
        return (mX >= 0 && mX <= getWidth() && mY >= 0 && mY <= getHeight());
    }

    /**
     * Returns the position of the first visible active piece whose entityRightEdge exceeds mY, or
     * the list size if none does. Only mY decides the result, and hidden pieces still count toward
     * the index. Example: visible pieces at indices 0 and 1 with edges 40 and 90 and mY 60 give 1.
     */
    private int findInsertIndex(float mX, float mY) {
        int mIndex = 0;
        for (PuzzlePiece mBox : getActiveList()) {
            if (mBox.isVisible()) {
                if (entityRightEdge(mBox) > mY) {
                    return mIndex;
                }
            }
            mIndex++;
        }
        return mIndex;
    }

    /**
     * Returns the first visible piece whose span along the scroll axis MathUtils.inRange accepts
     * for the touch coordinate, skipping dragging pieces when asked; otherwise it returns the
     * piece with the nearest span end. Example: spans [10, 50] and [60, 100] with a touch at 55
     * both give distance 5, and the first piece wins because only a strictly smaller distance
     * replaces the current choice. Returns null only for an empty list.
     */
    private PuzzlePiece findNearestPiece(float mX, float mY, boolean aSkipDraggingBox) {
        // Check for collision with current item
        PuzzlePiece mClosest = null;
        float mClosestDistance = 0;
        for (PuzzlePiece mBox : getActiveList()) {
            float mMin, mMax, mMinDistance, mMaxDistance, mC;
            if (vertical) {
                mMin = mBox.getAnimatedY() - mBox.getRotatedExtentD();
                mMax = mBox.getAnimatedY() + mBox.getRotatedExtentA();
                mC = mY;
                mMinDistance = Math.abs(mMin - mC);
                mMaxDistance = Math.abs(mMax - mC);
            } else {
                mMin = mBox.getAnimatedX() - mBox.getRotatedExtentB();
                mMax = mBox.getAnimatedX() + mBox.getRotatedExtentC();
                mC = mX;
                mMinDistance = Math.abs(mMin - mC);
                mMaxDistance = Math.abs(mMax - mC);
            }

            if (mBox.isVisible()) {
                if (!aSkipDraggingBox || !mBox.isDragging()) {
                    if (MathUtils.inRange(mMin, mMax, mC)) {
                        return mBox;
                    }
                }
            }

            // The nearest-end fallback runs regardless of the visibility and dragging tests, so
            // hidden and dragging pieces can still be chosen here.
            if (mClosest == null) {
                mClosest = mBox;
                mClosestDistance = Math.min(mMinDistance, mMaxDistance);
            } else {
                if (mMinDistance < mClosestDistance) {
                    mClosest = mBox;
                    mClosestDistance = mMinDistance;
                }
                if (mMaxDistance < mClosestDistance) {
                    mClosest = mBox;
                    mClosestDistance = mMaxDistance;
                }
            }
        }

        return mClosest;
    }

    @Nullable
    private PuzzlePiece findPieceBefore(float mX, float mY, boolean aSkipDraggingBox) {
        PuzzlePiece mPrevious = null;
        float mPreviousDistance = Float.MAX_VALUE;
        for (PuzzlePiece mBox : getActiveList()) {
            if (aSkipDraggingBox && mBox.isDragging()) {
                continue;
            }

            float mDistance;
            if (vertical) {
                mDistance = mY - mBox.getAnimatedY();
            } else {
                mDistance = mX - mBox.getAnimatedX();
            }

            if (mDistance < 0) {
                break;
            } else if (mDistance < mPreviousDistance) {
                mPrevious = mBox;
                mPreviousDistance = mDistance;
            }
        }
        return mPrevious;
    }

    /**
     * Cross-axis room left for a piece once the bounds insets are removed; scalePiece fits every
     * piece to it.
     */
    private float getFreeSpace() {
        if (this.vertical) {
            return this.getWidth() - this.bounds.left - this.bounds.right;
        }
        return this.getHeight() - this.bounds.top - this.bounds.bottom;
    }

    private List<PuzzlePiece> getActiveList() {
        if (filterEnabled) {
            return availablePieces;
        } else {
            return allPieces;
        }
    }

    /**
     * Null when the event's pointer holds no piece.
     */
    private PuzzlePiece getPieceForPointer(TouchEvent aEvent) {
        return pointerPieces.get(aEvent.getPointerID());
    }

    /**
     * Makes the piece slide in from just beyond the tray's far edge along the scroll axis to where
     * it currently stands, after aDelay seconds. The duration comes from MathUtils.lerp over the
     * two points, times 0.001.
     */
    private void slideIntoPlace(PuzzlePiece aPiece, float aDelay) {
        float mStartY = aPiece.getX();
        float mStartX = aPiece.getY();
        float mEndY;
        float mEndX;
        if (vertical) {
            mEndY = aPiece.getX();
            mEndX = getHeight() + aPiece.getHeightScaled();
        } else {
            mEndY = getWidth() + aPiece.getWidthScaled();
            mEndX = aPiece.getY();
        }

        float mDuration = (MathUtils.lerp(mEndY, mEndX, mStartY, mStartX) * 0.001f);
        // setPosition also rewrites the animated position, so setAnimatedPosition has to come
        // after it; in the reverse order the piece would report the off-screen start instead of
        // its destination.
        aPiece.setPosition(mEndY, mEndX);
        // hit tests use where the piece lands, not the far end it starts from
        aPiece.setAnimatedPosition(mStartY, mStartX);
        MoveModifier mDrop = new MoveModifier(mDuration, mEndY, mStartY, mEndX, mStartX, EaseLinear.getInstance());
        mDrop.setAutoUnregisterWhenFinished(true);

        // The delay runs first, so the pieces that realignPieces gives growing delays arrive one
        // after another.
        SequenceEntityModifier mChain = new SequenceEntityModifier(new DelayModifier(aDelay), mDrop);
        mChain.setAutoUnregisterWhenFinished(true);
        aPiece.registerEntityModifier(mChain);
    }

    /**
     * Linear scan of the bound pieces; onTouchDown uses it to keep two pointers from holding the
     * same piece.
     */
    private boolean isPieceTracked(PuzzlePiece aPiece) {
        for (Map.Entry<Integer, PuzzlePiece> mEntry : pointerPieces.entrySet()) {
            if (mEntry.getValue().equals(aPiece)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Moves the piece by the negated scroll deltas, then reorders it to sit right after the
     * nearest non-dragging piece before its new spot. Example: in [A, B, C, D], dragging D (index
     * 3) to just past B finds B at 1; since 3 > 1 the target becomes 2, giving [A, B, D, C].
     * Dragging A (index 0) past C finds index 2, and because removing A shifts the others, the
     * result is [B, C, A, D].
     */
    private void dragPiece(PuzzlePiece aPiece, float mDx, float mDy) {
        float mX = aPiece.getX() - mDx;
        float mY = aPiece.getY() - mDy;

        aPiece.setPosition(mX, mY);

        List<PuzzlePiece> mList = getActiveList();

        int mOldIndex = mList.indexOf(aPiece);
        PuzzlePiece mOther = findPieceBefore(mX, mY, true);
        int mIndex = -1;
        if (mOther != null) {
            mIndex = mList.indexOf(mOther);
        }
        // When the piece moves toward the end, removing it first shifts the found piece back by
        // one, so the found index already names the slot after it. When the piece moves toward the
        // front, that slot is one past the index. With no piece found, -1 always becomes 0, the
        // front.
        if (mOldIndex > mIndex) {
            mIndex += 1;
        }

        // Reordering waits while the dragged piece or the found neighbour still has entity
        // modifiers registered, so a piece in mid-animation does not trigger another swap.
        if (mOldIndex != mIndex && aPiece.getEntityModifierCount() == 0 && (mOther == null || mOther.getEntityModifierCount() == 0)) {
            movePieceInList(aPiece, mOldIndex, mIndex);
        }
    }

    /**
     * Indices are positions in the active list. The same pair is passed to the board grid for this
     * tray's groupId so both orders stay in step; then the board is refreshed and the tray is laid
     * out again with animation.
     */
    private void movePieceInList(PuzzlePiece mPiece, int mFrom, int mTo) {
        List<PuzzlePiece> mList = getActiveList();
        mList.remove(mFrom);
        mList.add(mTo, mPiece);

        inventory.getPieceGrid().movePieceInKind(mFrom, mTo, groupId);
        getInventory().refreshBoard();
        layoutPieces(true);
    }

    /**
     * Replaces any running Move modifier so that two moves never compete. Animated moves take 0.1
     * s, and the animated position is set to the target at once so edge and hit tests already see
     * the destination.
     */
    private void animateMove(final PuzzlePiece aPiece, float aNewX, float aNewY, boolean aAnimate) {
        ModifiableSprite.ModifierType mType = ModifiableSprite.ModifierType.Move;
        aPiece.removeModifier(mType);
        if (aAnimate) {
            final float mX = aPiece.getX();
            final float mY = aPiece.getY();
            float mDuration;
            mDuration = 0.1f;

            MoveModifier mLerp = new MoveModifier(mDuration, mX, aNewX, mY, aNewY);
            mLerp.setAutoUnregisterWhenFinished(true);

            aPiece.addModifier(mType, mLerp);
            aPiece.setAnimatedPosition(aNewX, aNewY);
        } else {
            aPiece.setPosition(aNewX, aNewY);
        }
    }

    /**
     * Scales the piece about its corner to fill the cross-axis room. Example: a height of 120 with
     * top and bottom insets of 10 and a cell size of 50 gives 100 / 50 = 2. With a cell size of
     * zero the float division gives infinity or NaN. The drop sound plays only for animated calls,
     * which come from addPiece.
     */
    private void scalePiece(PuzzlePiece aPiece, boolean aAnimated) {
        if (aAnimated) {
            SoundManager.getInstance().playSound(SoundManager.SoundType.drop);
        }

        float mMax = getFreeSpace();
        float mScale = mMax / cellSize;
        aPiece.setScaleCenter(0, 0);
        aPiece.setScale(mScale, mScale);
    }

    private void removePointer(TouchEvent aEvent) {
        pointerPieces.remove(aEvent.getPointerID());
    }

    /**
     * Scroll padding comes only from the insets on the scroll axis: left and right for a
     * horizontal tray; for a vertical tray, the top padding uses bounds.bottom and the bottom
     * padding uses bounds.top.
     */
    @Override
    protected float scrollPaddingRight() {
        if (!this.vertical) {
            return bounds.right;
        }
        return 0;
    }

    @Override
    protected float scrollPaddingLeft() {
        if (!this.vertical) {
            return bounds.left;
        }
        return 0;
    }

    @Override
    protected float scrollPaddingTop() {
        if (this.vertical) {
            return bounds.bottom;
        }
        return 0;
    }

    @Override
    protected float scrollPaddingBottom() {
        if (this.vertical) {
            return bounds.top;
        }
        return 0;
    }

    /**
     * Counts a touch as inside only while it lies in the tray and at least one pointer holds a
     * piece.
     */
    @Override
    public boolean isTouchInside(TouchEvent aEvent, float aX, float aY) {
        return isTouchInside(aEvent) && !pointerPieces.isEmpty();
    }

    /**
     * All four edge overrides measure from the animated position with the piece's rotated extents,
     * so a piece that is still moving is judged at its destination. Each one casts the entity to
     * PuzzlePiece.
     */
    @Override
    protected float entityLeftEdge(RectangularShape aEntity) {
        PuzzlePiece mEntity = (PuzzlePiece) aEntity;
        return mEntity.getAnimatedX() - mEntity.getRotatedExtentB();
    }

    @Override
    protected float entityRightEdge(RectangularShape aEntity) {
        PuzzlePiece mEntity = (PuzzlePiece) aEntity;
        return mEntity.getAnimatedY() + mEntity.getRotatedExtentA();
    }

    @Override
    protected float entityBottomEdge(RectangularShape aEntity) {
        PuzzlePiece mEntity = (PuzzlePiece) aEntity;
        return mEntity.getAnimatedX() + mEntity.getRotatedExtentC();
    }

    @Override
    protected float entityTopEdge(RectangularShape aEntity) {
        PuzzlePiece mEntity = (PuzzlePiece) aEntity;
        return mEntity.getAnimatedY() - mEntity.getRotatedExtentD();
    }

    /**
     * The old list must be hidden before the flag changes, because getActiveList follows the flag.
     * Since availablePieces is a subset of allPieces, turning the filter on hides every piece and
     * then reshows the available ones, and turning it off shows them all.
     */
    public void setFilterEnabled(boolean aEnabled) {
        // hide old pieces
        for (PuzzlePiece mPiece : getActiveList()) {
            mPiece.setVisible(false);
        }
        filterEnabled = aEnabled;
        for (PuzzlePiece mPiece : getActiveList()) {
            mPiece.setVisible(true);
        }
        layoutPieces(false);

        scrollBy(0, 0, false);
    }

    @Override
    protected void onManagedUpdate(float mSeconds) {
        // Runs the relayout requested by onPointerReleased exactly once, before the base update.
        if (needsRelayout) {
            needsRelayout = false;
            layoutPieces(true);
        }
        super.onManagedUpdate(mSeconds);
    }

    /**
     * Clears the drag state on every active piece. If the lifted pointer held a piece, it arms
     * tapPending so the next onFling is cut to zero velocity.
     */
    @Override
    public boolean onTapUp(TouchEvent aEvent, float aX, float aY) {
        dragLocked = false;

        PuzzlePiece mPiece = getPieceForPointer(aEvent);

        deselectAllExcept(null);

        if (mPiece != null) {
            tapPending = true;
        }

        layoutPieces(true);

        return false;
    }

    /**
     * Inserts a piece dropped onto the tray at scene point (aX, aY) plus the scroll offset, and
     * returns the index findInsertIndex gave in the active list. When aDrag is set and the tray is
     * not drag-locked, the piece is bound to aPointer and marked dragging, so later onScroll calls
     * move it.
     */
    public int addPiece(PuzzlePiece aPiece, float aX, float aY, boolean aDrag, int aPointer) throws IllegalStateException {
        addEntity(aPiece);
        Vector2 mOffset = getCurrentOffset();
        aPiece.clearShadow();
        float mPosX = aX + mOffset.getX();
        float mPosY = aY + mOffset.getY();

        int mIndex = findInsertIndex(mPosX, mPosY);
        // A piece that inventory.isEdgePiece accepts also joins availablePieces, with the index
        // clamped to that list's size because it may have been computed over allPieces. Example:
        // index 5 with three available pieces inserts at 3. A rejected piece that arrives while
        // the filter is on locks dragging, since that piece will be hidden.
        if (inventory.isEdgePiece(aPiece.maxScrollY())) {
            availablePieces.add(Math.min(mIndex, availablePieces.size()), aPiece);
        } else if (filterEnabled) {
            dragLocked = true;
        }
        // With the filter on, the index refers to availablePieces, so allPieces simply appends.
        allPieces.add(filterEnabled ? allPieces.size() : mIndex, aPiece);

        if (aDrag) {
            if (!dragLocked) {
                float[] mPos = convertSceneCoordinatesToLocalCoordinates(mPosX, mPosY);
                aPiece.setPosition(mPos[0], mPos[1]);
                aPiece.setDragging(true);
                pointerPieces.put(aPointer, aPiece);
            }
        }

        scalePiece(aPiece, true);

        aPiece.setVisible(!filterEnabled || inventory.isEdgePiece(aPiece.maxScrollY()));
        layoutPieces(true);

        return mIndex;
    }

    /**
     * Unlike addPiece, this appends, plays no sound, does no layout and binds no pointer, so the
     * piece only gets its place from a later layoutPieces call.
     */
    public void appendPiece(PuzzlePiece aPiece) throws IllegalStateException {
        addEntity(aPiece);
        allPieces.add(aPiece);
        if (inventory != null) {
            if (inventory.isEdgePiece(aPiece.maxScrollY())) {
                availablePieces.add(aPiece);
            }
        }

        scalePiece(aPiece, false);

        if (filterEnabled) {
            aPiece.setVisible(inventory.isEdgePiece(aPiece.maxScrollY()));
        } else {
            aPiece.setVisible(true);
        }
    }

    /**
     * Takes every piece out of the tray and forgets the pointers that held pieces.
     */
    public void clearPieces() {
        // Detaching the pieces in allPieces covers availablePieces too, since every add path puts
        // the piece in allPieces.
        for (PuzzlePiece mPiece : allPieces) {
            super.detachChild(mPiece);
        }
        allPieces.clear();
        availablePieces.clear();
        pointerPieces.clear();
        updateBounds();
    }

    /**
     * Clears the dragging flag on every active piece except aException, compared by reference;
     * null clears them all. Pieces outside the active list keep their flag.
     */
    public void deselectAllExcept(PuzzlePiece aException) {
        List<PuzzlePiece> aPieces = getActiveList();
        for (int i = 0; i < aPieces.size(); i++) {
            PuzzlePiece mPiece = aPieces.get(i);
            if (aException != mPiece) {
                mPiece.setDragging(false);
            }
        }
    }

    /**
     * Removes the piece from both lists and detaches it, returning whether detachChild succeeded;
     * the animated relayout then closes the gap.
     */
    public boolean removePiece(PuzzlePiece aPiece) {
        allPieces.remove(aPiece);
        availablePieces.remove(aPiece);
        aPiece.animateScale(0.15f, 1, 1, aPiece.getScaleCenterX(), aPiece.getScaleCenterY());
        boolean mSuccess = super.detachChild(aPiece);
        deselectAllExcept(aPiece);
        layoutPieces(true);
        return mSuccess;
    }

    /**
     * Binds the touched pointer to the nearest piece, found in scroll-adjusted local coordinates,
     * unless another pointer already holds that piece. Touches outside the tray or during a drag
     * lock are refused, but a touch beside the pieces is still claimed with true.
     */
    @Override
    public boolean onTouchDown(TouchEvent aEvent, float aX, float aY) {
        if (!isTouchInside(aEvent)) {
            return false;
        }
        if (dragLocked) {
            return false;
        }
        Vector2 mOffset = getCurrentOffset();
        PuzzlePiece mPiece;
        int mPointer = aEvent.getPointerID();

        // A pointer that already holds a piece, such as one bound by addPiece, keeps it.
        if (pointerPieces.get(mPointer) != null) {
            return true;
        }

        float[] mPos = convertSceneCoordinatesToLocalCoordinates(aEvent.getX(), aEvent.getY());
        mPiece = findNearestPiece(mPos[0] + mOffset.getX(), mPos[1] + mOffset.getY(), false);

        if ((mPiece != null) && !isPieceTracked(mPiece)) {
            pointerPieces.put(mPointer, mPiece);
        }
        return true;
    }

    @Override
    protected void onPointerReleased(int aPointer) {
        // Unbinds the pointer and defers the relayout to the next update, so the released piece is
        // laid back into its slot.
        needsRelayout = true;
        pointerPieces.remove(aPointer);
        super.onPointerReleased(aPointer);
    }

    @Override
    public boolean onFling(TouchEvent aDown, TouchEvent aUp, float aVelX, float aVelY) {
        // Velocity across the scroll axis is always dropped, and both components are dropped once
        // after a tap on a piece.
        if (tapPending) {
            tapPending = false;
            aVelX = 0;
            aVelY = 0;
        }

        if (!this.vertical) {
            aVelY = 0;
        } else {
            aVelX = 0;
        }

        return super.onFling(aDown, aUp, aVelX, aVelY);
    }

    @Override
    public void reset() {
        super.reset();
        allPieces.clear();
        availablePieces.clear();
    }

    /**
     * Hands a piece dragged out of the tray to the spawn listener. The piece is removed and its
     * pointer unbound first; then the listener receives the piece's maxScrollY value, the scene
     * point and the pointer id. Afterwards the pointer is released in the base scene, and a
     * zero-velocity onFling clears any pending tap flag.
     */
    public void onPiecePicked(TouchEvent aEvent, PuzzlePiece aPiece) {
        if (aPiece == null) {
            return;
        }
        float mX = aEvent.getX();
        float mY = aEvent.getY();
        int mPointer = aEvent.getPointerID();

        removePiece(aPiece);
        removePointer(aEvent);

        if (pickListener != null) {
            SoundManager.getInstance().playSound(SoundManager.SoundType.pick);
            pickListener.onPieceSpawn(aPiece.maxScrollY(), mX, mY, mPointer);
        }

        releasePointer(mPointer);
        onFling(aEvent, aEvent, 0, 0);
    }

    /**
     * Decides for each pointer whether a move scrolls the tray or drags a piece. A bound piece
     * that is not yet dragging waits until the move passes the DisplayUtils.pxToDp(10) tolerance
     * on either axis. After that, a move within 30 degrees of the scroll axis releases the piece
     * and scrolls, while a steeper cross-axis move starts the drag.
     */
    @Override
    public boolean onScroll(TouchEvent aDown, TouchEvent aEvent, float aX, float aY) {
        if (Math.abs(aY) == 0 && Math.abs(aX) == 0) {
            return false;
        }
        dragLocked = false;
        PuzzlePiece mPiece = getPieceForPointer(aEvent);
        if (isTouchInside(aEvent)) {
            if (mPiece != null && !mPiece.isDragging()) {
                float mDx = Math.abs(aX);
                float mDy = Math.abs(aY);
                float mTolerance = DisplayUtils.pxToDp(10);
                if (mDx > mTolerance || mDy > mTolerance) {
                    double mAngle;
                    // about 60 degrees
                    double mTol = 1.0471975511965979;
                    // Example for a vertical tray: dx 5 and dy 20 give atan(4), about 76 degrees,
                    // so the tray scrolls; dx 20 and dy 20 give 45 degrees, so the piece drags. A
                    // zero dx divides to infinity, atan gives 90 degrees, and the move scrolls.
                    if (vertical) {
                        mAngle = Math.atan(mDy / mDx);
                    } else {
                        mAngle = Math.atan(mDx / mDy);
                    }
                    if (mAngle > mTol) {
                        removePointer(aEvent);
                        mPiece = null;
                    } else {
                        mPiece.setDragging(true);
                    }
                } else {
                    return false;
                }
            }

            // Without a piece, only the scroll-axis component reaches the base scroll.
            if (mPiece == null) {
                if (vertical) {
                    aX = 0;
                } else {
                    aY = 0;
                }
                return super.onScroll(aDown, aEvent, aX, aY);
            } else {
                dragPiece(mPiece, aX, aY);
                return true;
            }
        } else if (mPiece != null) {
            // the piece was dragged out of the tray
            onPiecePicked(aEvent, mPiece);
        }
        return false;
    }

    public BoardController getInventory() {
        return inventory;
    }

    public int getGroupId() {
        return groupId;
    }

    public List<PuzzlePiece> getAllPieces() {
        return allPieces;
    }

    public boolean containsPoint(float aX, float aY) {
        return super.contains(aX, aY);
    }

    public boolean isAvailableEmpty() {
        boolean mEmpty = false;
        // Always false while the filter is off, even for an empty tray.
        if (filterEnabled) {
            mEmpty = availablePieces.isEmpty();
        }
        return mEmpty;
    }

    public void setDragLocked(boolean dragLocked) {
        this.dragLocked = dragLocked;
    }

    @Override
    public boolean onAreaTouched(TouchEvent aTouchEvent, float aLocalX, float aLocalY) {
        if (!enabled) {
            return false;
        }
        return super.onAreaTouched(aTouchEvent, aLocalX, aLocalY);
    }

    public void setInventory(BoardController aInventory) {
        this.inventory = aInventory;
    }

    public void setGroupId(int aGroupId) {
        this.groupId = aGroupId;
    }

    public void setCellSize(float aCellSize) {
        this.cellSize = aCellSize;
    }

    public void setPickListener(PieceSpawner aListener) {
        this.pickListener = aListener;
    }

    public void setSpacing(float aSpacing) {
        this.spacing = aSpacing;
    }

    public void setBounds(RectF aBounds) {
        // Keeps the caller's RectF itself, so later changes to it alter the insets used for
        // scaling and scroll padding.
        this.bounds = aBounds;
    }

    /**
     * Starts a staggered slide-in for each active piece near the start of the tray, meaning those
     * whose position minus scaled size along the axis is below the tray's length. Each one waits
     * 0.1 s times its index, so the third piece starts after 0.2 s.
     */
    public void realignPieces() {
        List<PuzzlePiece> mList = getActiveList();
        for (int i = 0; i < mList.size(); i++) {
            PuzzlePiece mBox = mList.get(i);
            if (vertical) {
                if (mBox.getY() - mBox.getHeightScaled() < getHeight()) {
                    slideIntoPlace(mBox, 0.1f * i);
                }
            } else {
                if (mBox.getX() - mBox.getWidthScaled() < getWidth()) {
                    slideIntoPlace(mBox, 0.1f * i);
                }
            }
        }
    }

    /**
     * Places pieces in list order along the scroll axis, centred across it, advancing a cursor by
     * each piece's size plus the spacing. Width and height are swapped unless isRotatedQuarter is
     * true. Example for a vertical tray with spacing 4 and heights 30 and 40: the slots start at 0
     * and 34, and the cursor ends at 78.
     */
    public void layoutPieces(boolean aAnimate) {
        List<PuzzlePiece> mList = getActiveList();
        float mX = 0, mY = 0, mWidth, mHeight;
        for (int i = 0; i < mList.size(); i++) {
            PuzzlePiece mPiece = mList.get(i);
            if (mPiece.isRotatedQuarter()) {
                mWidth = mPiece.getWidthScaled();
            } else {
                mWidth = mPiece.getHeightScaled();
            }
            if (mPiece.isRotatedQuarter()) {
                mHeight = mPiece.getHeightScaled();
            } else {
                mHeight = mPiece.getWidthScaled();
            }

            // Hidden and dragging pieces are not moved but still advance the cursor, so they keep
            // their slots.
            if (mPiece.isVisible() && !mPiece.isDragging()) {
                if (vertical) {
                    mX = (this.getWidth() - mWidth) / 2;
                    animateMove(mPiece, mX + mPiece.getRotatedExtentB(), mY + mPiece.getRotatedExtentD(), aAnimate);
                } else {
                    mY = (this.getHeight() - mHeight) / 2;
                    animateMove(mPiece, mX + mPiece.getRotatedExtentB(), mY + mPiece.getRotatedExtentD(), aAnimate);
                }
            }
            float mSpacing = spacing;
            if (vertical) {
                mY += mHeight + mSpacing;
            } else {
                mX += mWidth + mSpacing;
            }
        }
        updateBounds();
    }
}
