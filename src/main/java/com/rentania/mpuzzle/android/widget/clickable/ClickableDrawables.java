/*
 * Wraps drawables in stateful single-layer LayerDrawables so image views can show press feedback.
 * createStateListDrawable grays the wrapped content while the pressed state is present.
 * createBlackStateDrawable shows a black layer that is partly opaque only while the view is both
 * enabled and pressed. Both wrappers report isStateful as true, so state sets reach onStateChange,
 * which applies the effect before passing the state to the superclass.
 */
package com.rentania.mpuzzle.android.widget.clickable;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

import com.rentania.utils.BitmapUtils;

import kotlin.collections.ArraysKt;

public class ClickableDrawables {

    /**
     * Sets the alpha from the state set. For example, {state_enabled, state_pressed} gives 102
     * (102/255, about 40%), and {state_pressed} alone or an empty set gives 0, which hides the
     * black layer. mutate comes first so the alpha change does not spread to other drawables that
     * share the same constant state.
     */
    private static void setAlphaForState(int[] states, Drawable drawable) {
        boolean enable = false;
        boolean pressed = false;
        for (int state : states) {
            if (state == android.R.attr.state_enabled) {
                enable = true;
            } else if (state == android.R.attr.state_pressed) {
                pressed = true;
            }
        }

        drawable.mutate();
        if (pressed && enable) {
            drawable.setAlpha(102);  // 40% opacity
        } else {
            drawable.setAlpha(0);
        }
        drawable.invalidateSelf();
    }

    private static void applyColorFilterState(final int[] state, Drawable covered) {
        // Despite its name, this flag is true only when state_pressed is in the set; state_enabled
        // is not checked here.
        boolean enable = ArraysKt.contains(state, android.R.attr.state_pressed);

        if (covered instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) covered;

            // Each layer is mutated before the filter is set on the wrapper. The filter is set
            // while pressed and cleared with null otherwise.
            for (int i = 0; i < layerDrawable.getNumberOfLayers(); i++) {
                Drawable layer = layerDrawable.getDrawable(i);
                layer.mutate();
            }
        }

        covered.setColorFilter(enable ? BitmapUtils.GRAY_FILTER : null);
        covered.invalidateSelf();
    }

    public static Drawable createStateListDrawable(Drawable drawable) {
        // A null input gives null back, so callers can pass a missing background or image straight
        // through.
        return drawable == null ? null : new LayerDrawable(new Drawable[]{drawable}) {

            @Override
            protected boolean onStateChange(int[] state) {
                // Above LOLLIPOP_MR1 the filter is always applied. On older levels it is applied
                // only when getConstantState() is non-null; otherwise the state change goes
                // straight to the superclass.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 || getConstantState() != null)
                    applyColorFilterState(state, this);
                return super.onStateChange(state);
            }

            @Override
            public boolean isStateful() {
                return true;
            }
        };
    }

    public static Drawable createBlackStateDrawable() {
        Drawable blackForeground = new ColorDrawable(Color.BLACK);

        return new LayerDrawable(new Drawable[] { blackForeground }){

            @Override
            protected boolean onStateChange(int[] state) {
                setAlphaForState(state, this);
                return super.onStateChange(state);
            }

            @Override
            public boolean isStateful() {
                return true;
            }
        };
    }

}
