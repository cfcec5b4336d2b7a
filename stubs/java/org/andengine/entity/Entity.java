/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.UpdateHandlerList;
import org.andengine.entity.modifier.EntityModifierList;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;
import org.andengine.util.color.Color;

/**
 * A node of the scene tree, in y-down scene coordinates. The position is where the anchor point
 * (a fraction of the size, by default the top-left corner) sits in the parent; local coordinates
 * start at the top-left corner. Rotation is in degrees, clockwise on screen, about the rotation
 * centre; scale is about the scale centre (both in local units, by default the middle).
 */
public class Entity implements IEntity {
    protected float mX;
    protected float mY;
    protected float mWidth;
    protected float mHeight;
    protected float mRotation;
    protected float mRotationCenterX;
    protected float mRotationCenterY;
    protected float mScaleX = 1;
    protected float mScaleY = 1;
    protected float mScaleCenterX;
    protected float mScaleCenterY;
    protected float mAnchorCenterX;
    protected float mAnchorCenterY;
    protected final Color mColor = new Color(1, 1, 1, 1);
    protected boolean mVisible = true;
    protected boolean childrenVisible = true;
    protected boolean mIgnoreUpdate;
    protected boolean mDisposed;
    protected int mTag = TAG_INVALID;
    protected int mZIndex;
    protected Object mUserData;
    protected IEntity mParent;
    protected ArrayList<IEntity> children;
    protected boolean childrenSortPending;
    private EntityModifierList mEntityModifiers;
    private UpdateHandlerList mUpdateHandlers;

    public Entity() {
        this(0, 0);
    }

    public Entity(float pX, float pY) {
        this(pX, pY, 0, 0);
    }

    public Entity(float pX, float pY, float pWidth, float pHeight) {
        mX = pX;
        mY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
        mRotationCenterX = mScaleCenterX = pWidth * 0.5f;
        mRotationCenterY = mScaleCenterY = pHeight * 0.5f;
    }

    // position and size

    @Override
    public float getX() {
        return mX;
    }

    @Override
    public float getY() {
        return mY;
    }

    @Override
    public void setX(float pX) {
        mX = pX;
        onUpdatePosition();
    }

    @Override
    public void setY(float pY) {
        mY = pY;
        onUpdatePosition();
    }

    @Override
    public void setPosition(float pX, float pY) {
        applyPosition(pX, pY);
    }

    /** Moves the entity; subclasses that cancel running moves in setPosition still come here. */
    @Override
    public void applyPosition(float pX, float pY) {
        mX = pX;
        mY = pY;
        onUpdatePosition();
    }

    public void setPosition(IEntity pOther) {
        setPosition(pOther.getX(), pOther.getY());
    }

    protected void onUpdatePosition() {
    }

    @Override
    public float getWidth() {
        return mWidth;
    }

    @Override
    public float getHeight() {
        return mHeight;
    }

    public float getWidthScaled() {
        return getWidth() * mScaleX;
    }

    public float getHeightScaled() {
        return getHeight() * mScaleY;
    }

    @Override
    public void setWidth(float pWidth) {
        mWidth = pWidth;
        onUpdateSize();
    }

    @Override
    public void setHeight(float pHeight) {
        mHeight = pHeight;
        onUpdateSize();
    }

    @Override
    public void setSize(float pWidth, float pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
        onUpdateSize();
    }

    protected void onUpdateSize() {
    }

    // rotation, scale, anchor

    @Override
    public float getRotation() {
        return mRotation;
    }

    @Override
    public void setRotation(float pRotation) {
        applyRotation(pRotation);
    }

    /** Turns the entity; subclasses that cancel running turns in setRotation still come here. */
    @Override
    public void applyRotation(float pRotation) {
        mRotation = pRotation;
    }

    @Override
    public float getRotationCenterX() {
        return mRotationCenterX;
    }

    @Override
    public float getRotationCenterY() {
        return mRotationCenterY;
    }

    public void setRotationCenterX(float pRotationCenterX) {
        setRotationCenter(pRotationCenterX, mRotationCenterY);
    }

    public void setRotationCenterY(float pRotationCenterY) {
        setRotationCenter(mRotationCenterX, pRotationCenterY);
    }

    @Override
    public void setRotationCenter(float pRotationCenterX, float pRotationCenterY) {
        mRotationCenterX = pRotationCenterX;
        mRotationCenterY = pRotationCenterY;
    }

    @Override
    public float getScaleX() {
        return mScaleX;
    }

    @Override
    public float getScaleY() {
        return mScaleY;
    }

    @Override
    public void setScale(float pScale) {
        setScale(pScale, pScale);
    }

    @Override
    public void setScale(float pScaleX, float pScaleY) {
        mScaleX = pScaleX;
        mScaleY = pScaleY;
    }

    @Override
    public void setScaleX(float pScaleX) {
        mScaleX = pScaleX;
    }

    @Override
    public void setScaleY(float pScaleY) {
        mScaleY = pScaleY;
    }

    public boolean isScaled() {
        return mScaleX != 1 || mScaleY != 1;
    }

    @Override
    public float getScaleCenterX() {
        return mScaleCenterX;
    }

    @Override
    public float getScaleCenterY() {
        return mScaleCenterY;
    }

    public void setScaleCenterX(float pScaleCenterX) {
        setScaleCenter(pScaleCenterX, mScaleCenterY);
    }

    public void setScaleCenterY(float pScaleCenterY) {
        setScaleCenter(mScaleCenterX, pScaleCenterY);
    }

    @Override
    public void setScaleCenter(float pScaleCenterX, float pScaleCenterY) {
        mScaleCenterX = pScaleCenterX;
        mScaleCenterY = pScaleCenterY;
    }

    @Override
    public void setAnchorCenter(float pAnchorCenterX, float pAnchorCenterY) {
        mAnchorCenterX = pAnchorCenterX;
        mAnchorCenterY = pAnchorCenterY;
    }

    @Override
    public float getAnchorCenterX() {
        return mAnchorCenterX;
    }

    @Override
    public float getAnchorCenterY() {
        return mAnchorCenterY;
    }

    // colour and visibility

    @Override
    public Color getColor() {
        return mColor;
    }

    public float getRed() {
        return mColor.getRed();
    }

    public float getGreen() {
        return mColor.getGreen();
    }

    public float getBlue() {
        return mColor.getBlue();
    }

    @Override
    public void setColor(Color pColor) {
        mColor.set(pColor);
        onUpdateColor();
    }

    @Override
    public void setColor(float pRed, float pGreen, float pBlue) {
        mColor.set(pRed, pGreen, pBlue);
        onUpdateColor();
    }

    @Override
    public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
        mColor.set(pRed, pGreen, pBlue, pAlpha);
        onUpdateColor();
    }

    @Override
    public float getAlpha() {
        return mColor.getAlpha();
    }

    @Override
    public void setAlpha(float pAlpha) {
        mColor.setAlpha(pAlpha);
        onUpdateColor();
    }

    protected void onUpdateColor() {
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    @Override
    public void setVisible(boolean pVisible) {
        mVisible = pVisible;
    }

    @Override
    public boolean isChildrenVisible() {
        return childrenVisible;
    }

    @Override
    public void setChildrenVisible(boolean pChildrenVisible) {
        childrenVisible = pChildrenVisible;
    }

    @Override
    public boolean isIgnoreUpdate() {
        return mIgnoreUpdate;
    }

    @Override
    public void setIgnoreUpdate(boolean pIgnoreUpdate) {
        mIgnoreUpdate = pIgnoreUpdate;
    }

    @Override
    public int getTag() {
        return mTag;
    }

    @Override
    public void setTag(int pTag) {
        mTag = pTag;
    }

    @Override
    public int getZIndex() {
        return mZIndex;
    }

    @Override
    public void setZIndex(int pZIndex) {
        mZIndex = pZIndex;
    }

    @Override
    public Object getUserData() {
        return mUserData;
    }

    @Override
    public void setUserData(Object pUserData) {
        mUserData = pUserData;
    }

    // tree

    @Override
    public IEntity getParent() {
        return mParent;
    }

    @Override
    public void setParent(IEntity pEntity) {
        mParent = pEntity;
    }

    @Override
    public boolean hasParent() {
        return mParent != null;
    }

    @Override
    public int getChildCount() {
        return children == null ? 0 : children.size();
    }

    @Override
    public IEntity getChildByIndex(int pIndex) {
        return children == null ? null : children.get(pIndex);
    }

    @Override
    public IEntity getChildByTag(int pTag) {
        if (children != null) {
            for (int i = children.size() - 1; i >= 0; i--) {
                if (children.get(i).getTag() == pTag) {
                    return children.get(i);
                }
            }
        }
        return null;
    }

    @Override
    public IEntity getFirstChild() {
        return getChildCount() == 0 ? null : children.get(0);
    }

    @Override
    public IEntity getLastChild() {
        return getChildCount() == 0 ? null : children.get(children.size() - 1);
    }

    public boolean isChildVisible(IEntity pChild) {
        return childrenVisible && pChild.isVisible();
    }

    @Override
    public void attachChild(IEntity pEntity) throws IllegalStateException {
        if (pEntity.hasParent()) {
            throw new IllegalStateException("pEntity already has a parent: '" + pEntity.getParent() + "'.");
        }
        if (children == null) {
            children = new ArrayList<>(4);
        }
        children.add(pEntity);
        pEntity.setParent(this);
        pEntity.onAttached();
    }

    @Override
    public boolean detachChild(IEntity pEntity) {
        if (children == null || !children.remove(pEntity)) {
            return false;
        }
        pEntity.setParent(null);
        pEntity.onDetached();
        return true;
    }

    @Override
    public void detachChildren() {
        if (children == null) {
            return;
        }
        ArrayList<IEntity> old = new ArrayList<>(children);
        children.clear();
        for (IEntity child : old) {
            child.setParent(null);
            child.onDetached();
        }
    }

    @Override
    public boolean detachSelf() {
        IEntity parent = mParent;
        return parent != null && parent.detachChild(this);
    }

    @Override
    public void sortChildren() {
        sortChildren(true);
    }

    /** Sorts at once, or marks the children to be sorted before the next draw. */
    public void sortChildren(boolean pImmediate) {
        if (children == null) {
            return;
        }
        if (pImmediate) {
            ZIndexSorter.getInstance().sort(children);
            childrenSortPending = false;
        } else {
            childrenSortPending = true;
        }
    }

    @Override
    public void onAttached() {
    }

    @Override
    public void onDetached() {
    }

    // modifiers and update handlers

    @Override
    public void registerEntityModifier(IEntityModifier pEntityModifier) {
        if (mEntityModifiers == null) {
            mEntityModifiers = new EntityModifierList(this, 4);
        }
        mEntityModifiers.add(pEntityModifier);
    }

    @Override
    public boolean unregisterEntityModifier(IEntityModifier pEntityModifier) {
        return mEntityModifiers != null && mEntityModifiers.remove(pEntityModifier);
    }

    /** Removes every modifier the matcher accepts; true when one or more were removed. */
    public boolean unregisterEntityModifiers(IEntityModifier.IEntityModifierMatcher pMatcher) {
        if (mEntityModifiers == null) {
            return false;
        }
        boolean removed = false;
        for (IEntityModifier modifier : new java.util.ArrayList<>(mEntityModifiers)) {
            if (pMatcher.matches(modifier)) {
                removed |= mEntityModifiers.remove(modifier);
            }
        }
        return removed;
    }

    @Override
    public void clearEntityModifiers() {
        if (mEntityModifiers != null) {
            mEntityModifiers.clear();
        }
    }

    @Override
    public int getEntityModifierCount() {
        return mEntityModifiers == null ? 0 : mEntityModifiers.size();
    }

    @Override
    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
        if (mUpdateHandlers == null) {
            mUpdateHandlers = new UpdateHandlerList(4);
        }
        mUpdateHandlers.add(pUpdateHandler);
    }

    @Override
    public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
        return mUpdateHandlers != null && mUpdateHandlers.remove(pUpdateHandler);
    }

    @Override
    public void clearUpdateHandlers() {
        if (mUpdateHandlers != null) {
            mUpdateHandlers.clear();
        }
    }

    @Override
    public final void onUpdate(float pSecondsElapsed) {
        if (!mIgnoreUpdate) {
            onManagedUpdate(pSecondsElapsed);
        }
    }

    /** Steps this entity's modifiers and update handlers, then its children. */
    protected void onManagedUpdate(float pSecondsElapsed) {
        if (mEntityModifiers != null) {
            mEntityModifiers.onUpdate(pSecondsElapsed);
        }
        if (mUpdateHandlers != null) {
            mUpdateHandlers.onUpdate(pSecondsElapsed);
        }
        if (children != null) {
            ArrayList<IEntity> snapshot = new ArrayList<>(children);
            for (IEntity child : snapshot) {
                child.onUpdate(pSecondsElapsed);
            }
        }
    }

    @Override
    public void reset() {
        mVisible = true;
        mIgnoreUpdate = false;
        childrenVisible = true;
        mRotation = 0;
        mScaleX = 1;
        mScaleY = 1;
        mColor.set(1, 1, 1, 1);
        if (mEntityModifiers != null) {
            mEntityModifiers.reset();
        }
        if (children != null) {
            for (IEntity child : children) {
                child.reset();
            }
        }
    }

    // coordinates

    /** Maps a point from this entity's local space into its parent's space. */
    protected void localToParent(float[] pPoint) {
        float x = pPoint[0];
        float y = pPoint[1];
        if (mScaleX != 1 || mScaleY != 1) {
            x = mScaleCenterX + (x - mScaleCenterX) * mScaleX;
            y = mScaleCenterY + (y - mScaleCenterY) * mScaleY;
        }
        if (mRotation != 0) {
            double rad = Math.toRadians(mRotation);
            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);
            float dx = x - mRotationCenterX;
            float dy = y - mRotationCenterY;
            x = mRotationCenterX + dx * cos - dy * sin;
            y = mRotationCenterY + dx * sin + dy * cos;
        }
        pPoint[0] = x + mX - mAnchorCenterX * mWidth;
        pPoint[1] = y + mY - mAnchorCenterY * mHeight;
    }

    /** Maps a point from the parent's space into this entity's local space. */
    protected void parentToLocal(float[] pPoint) {
        float x = pPoint[0] - mX + mAnchorCenterX * mWidth;
        float y = pPoint[1] - mY + mAnchorCenterY * mHeight;
        if (mRotation != 0) {
            double rad = Math.toRadians(mRotation);
            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);
            float dx = x - mRotationCenterX;
            float dy = y - mRotationCenterY;
            x = mRotationCenterX + dx * cos + dy * sin;
            y = mRotationCenterY - dx * sin + dy * cos;
        }
        if (mScaleX != 1 || mScaleY != 1) {
            x = mScaleCenterX + (x - mScaleCenterX) / mScaleX;
            y = mScaleCenterY + (y - mScaleCenterY) / mScaleY;
        }
        pPoint[0] = x;
        pPoint[1] = y;
    }

    @Override
    public float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY) {
        float[] point = {pX, pY};
        IEntity entity = this;
        while (entity instanceof Entity) {
            ((Entity) entity).localToParent(point);
            entity = entity.getParent();
        }
        return point;
    }

    @Override
    public float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY) {
        ArrayList<Entity> chain = new ArrayList<>();
        IEntity entity = this;
        while (entity instanceof Entity) {
            chain.add((Entity) entity);
            entity = entity.getParent();
        }
        float[] point = {pX, pY};
        for (int i = chain.size() - 1; i >= 0; i--) {
            chain.get(i).parentToLocal(point);
        }
        return point;
    }

    /** True when the scene point falls inside this entity's rectangle. */
    @Override
    public boolean contains(float pX, float pY) {
        // The base entity tests its own rectangle here. AndEngine's base Entity always answers
        // false and leaves the hit test to its shape subclasses.
        float[] local = convertSceneCoordinatesToLocalCoordinates(pX, pY);
        return local[0] >= 0 && local[0] <= getWidth() && local[1] >= 0 && local[1] <= getHeight();
    }

    // drawing (the stand-in draws nothing; only the order of the steps is kept)

    @Override
    public final void onDraw(GLState pGLState, Camera pCamera) {
        // Only visibility is checked here. AndEngine's entity also skips drawing when culling is
        // enabled and the entity lies outside the camera.
        if (mVisible) {
            onManagedDraw(pGLState, pCamera);
        }
    }

    protected void onManagedDraw(GLState pGLState, Camera pCamera) {
        pGLState.pushModelViewGLMatrix();
        applyTransformations(pGLState);
        if (childrenSortPending) {
            sortChildren(true);
        }
        preDraw(pGLState, pCamera);
        draw(pGLState, pCamera);
        postDraw(pGLState, pCamera);
        // Here every child is drawn after the entity itself. AndEngine's entity draws children
        // with a negative z-index before its own preDraw, draw and postDraw, and the rest after.
        if (children != null && childrenVisible) {
            for (IEntity child : new ArrayList<>(children)) {
                child.onDraw(pGLState, pCamera);
            }
        }
        pGLState.popModelViewGLMatrix();
    }

    protected void applyTransformations(GLState pGLState) {
    }

    protected void preDraw(GLState pGLState, Camera pCamera) {
    }

    protected void draw(GLState pGLState, Camera pCamera) {
    }

    protected void postDraw(GLState pGLState, Camera pCamera) {
    }

    @Override
    public boolean isDisposed() {
        return mDisposed;
    }

    @Override
    public void dispose() {
        mDisposed = true;
        if (children != null) {
            for (IEntity child : children) {
                child.dispose();
            }
        }
    }
}
