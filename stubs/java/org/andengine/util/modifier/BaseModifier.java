/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.util.modifier;

import java.util.ArrayList;

public abstract class BaseModifier<T> implements IModifier<T> {
    protected boolean mFinished;
    private boolean mAutoUnregisterWhenFinished = true;
    private final ArrayList<IModifierListener<T>> mModifierListeners = new ArrayList<>(2);

    public BaseModifier() {
    }

    public BaseModifier(IModifierListener<T> pModifierListener) {
        addModifierListener(pModifierListener);
    }

    @Override
    public boolean isFinished() {
        return mFinished;
    }

    @Override
    public final boolean isAutoUnregisterWhenFinished() {
        return mAutoUnregisterWhenFinished;
    }

    @Override
    public final void setAutoUnregisterWhenFinished(boolean pAutoUnregisterWhenFinished) {
        mAutoUnregisterWhenFinished = pAutoUnregisterWhenFinished;
    }

    @Override
    public void addModifierListener(IModifierListener<T> pModifierListener) {
        if (pModifierListener != null) {
            mModifierListeners.add(pModifierListener);
        }
    }

    @Override
    public boolean removeModifierListener(IModifierListener<T> pModifierListener) {
        return pModifierListener != null && mModifierListeners.remove(pModifierListener);
    }

    protected void onModifierStarted(T pItem) {
        for (int i = mModifierListeners.size() - 1; i >= 0; i--) {
            mModifierListeners.get(i).onModifierStarted(this, pItem);
        }
    }

    protected void onModifierFinished(T pItem) {
        for (int i = mModifierListeners.size() - 1; i >= 0; i--) {
            mModifierListeners.get(i).onModifierFinished(this, pItem);
        }
    }

    @Override
    public abstract IModifier<T> deepCopy();
}
