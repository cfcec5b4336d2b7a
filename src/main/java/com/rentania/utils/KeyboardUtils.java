/*
 * Shows or hides the soft keyboard through InputMethodManager, using an activity's focused view, a
 * raw window token, or a given view. A null activity, focus or view makes the call return without
 * effect.
 */
package com.rentania.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * Needs a focused view to obtain a window token; with nothing focused, the keyboard is left as
     * it is.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null)
            return;
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        View currentFocus = activity.getCurrentFocus();
        if (currentFocus == null) {
            return;
        }

        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    /**
     * Takes the input method service from the context held by ResourceUtils, so no activity or
     * view is needed, only the window token.
     */
    public static void hideKeyboardFromToken(IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) ResourceUtils.getInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    public static void showKeyboard(View focusView) {
        if (focusView == null) {
            return;
        }

        // The service comes from the view's own context.
        InputMethodManager imm = (InputMethodManager) focusView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_FORCED asks that the keyboard stay open until it is hidden explicitly.
            imm.showSoftInput(focusView, InputMethodManager.SHOW_FORCED);
        }
    }
}
