/*
 * Decides whether an ad view counts as exposed. getVisibilityState checks, in order, that the
 * screen is on, that the view and its ancestors are shown, and optionally that enough of its area
 * is visible. It returns 0 only when every check passes. The public methods turn that into a
 * boolean and treat any thrown error as not visible.
 */
package com.ap.android.trunk.sdk.ad.utils;

import android.content.Context;
import android.graphics.Rect;
import android.os.PowerManager;
import android.view.View;

import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.LogUtils;

import java.lang.reflect.Method;

/**
 * 判断View是否合法曝光。
 * 以屏幕是否亮屏、view是否show、view的可见面积比例作为判定可曝光的标准。
 */
public class ViewVisibilityChecker {

    /**
     * @param context
     * @return boolean 判断屏幕是否亮屏
     */
    private static boolean isScreenOn(Context context) throws Throwable {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // isScreenOn is called through reflection. A missing PowerManager yields false, which
        // makes the view count as not visible.
        Method method = pm != null ? pm.getClass().getMethod("isScreenOn") : null;
        return (boolean) (method != null ? method.invoke(pm) : false);
    }

    public static boolean isViewVisible(View view) {
        try {
            // An areaRatio of 0 skips the area check, so only the screen state and isShown count.
            return getVisibilityState(view, 0) == 0;
        } catch (Throwable e) {
            LogUtils.w("ViewVisibleCheckerUtils", "isExposuredStateValid", e);
            CoreUtils.handleExceptions(e);
        }
        return false;
    }

    public static boolean isViewVisibleWithRatio(View view, int areaRatio) {
        try {
            return getVisibilityState(view, areaRatio) == 0;
        } catch (Throwable e) {
            LogUtils.w("ViewVisibleCheckerUtils", "isExposuredStateValid", e);
            CoreUtils.handleExceptions(e);
        }
        return false;
    }

    /**
     * @param view 目标view
     * @return boolean view是否可见
     */
    private static boolean isViewShown(View view) {
        if (view == null) return false;
        return view.isShown();
    }


    /**
     * 通过判断view可见的面积比例，判断view是否可曝光
     *
     * @param view       view
     * @param areaRatio  设定的比例，比例 >0 且 比例 <=100
     * @return view是否可见
     */
    public static boolean isAreaRatioExposed(View view, int areaRatio) {
        if (view == null || view.getVisibility() != View.VISIBLE || view.getParent() == null)
            return false;
        // 取出view的可见区域
        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen.
        if (!view.getGlobalVisibleRect(rect)) return false;
        // 加long，避免宽 * 高后越界
        long visibility = (long) rect.height() * rect.width();
        long total = (long) view.getHeight() * view.getWidth();

        // 如果view的总长宽为0，则直接视为不曝光
        if (total <= 0) {
            return false;
        } else {
            // Compares percentages without division. Example: a 100x200 view has total 20000. If
            // 100x120 = 12000 of it is visible and areaRatio is 50, then 1200000 >= 1000000 and
            // the view counts as exposed.
            return visibility * 100 >= total * areaRatio;
        }
    }

    /**
     * Returns 4 when the screen is off, 1 when the view is not shown, 3 when too little area is
     * visible, and 0 when visible. Callers only test for 0.
     */
    private static int getVisibilityState(View view, int areaRatio) throws Throwable {
        // 屏幕未亮则不可见
        boolean isScreenOn = isScreenOn(view.getContext());
        if (!isScreenOn) {
            return 4;
            // view本身不可见
        } else if (!isViewShown(view)) {
            return 1;
            // 需要检测面积比
        } else if (areaRatio > 0 && !isAreaRatioExposed(view, areaRatio)) {
            return 3;
        } else {
            return 0;
        }
    }


}
