/*
 * Adds a lock flag to RecyclerView that swallows every touch and stops any running scroll when it
 * is set.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The missions list. While it is locked (during the list's own animations) it takes no touches,
 * so the player cannot scroll or press a row until the animations are over.
 */
public class MissionsRecyclerView extends RecyclerView {

    /**
     * Read on every touch event; the fragment also reads it to ignore taps outside the list.
     */
    private boolean locked;

    public MissionsRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MissionsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MissionsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Locking also stops a fling or smooth scroll that is already running, which blocking touches
     * alone would leave going.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
        if (locked) {
            stopScroll();
        }
    }

    public boolean isLocked() {
        return locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Intercepting keeps the events from the rows as well.
        return locked || super.onInterceptTouchEvent(e);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // While locked, returning true consumes the event, so RecyclerView's own handling never
        // sees a drag that would start a scroll.
        return locked || super.onTouchEvent(e);
    }
}
