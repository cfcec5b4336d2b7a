/*
 * Tracks in static state whether an activity transition is under way. Calls to beginTransition and
 * endTransition are meant to come in pairs. isTransitioning stays true while any transition is
 * open and for 2000 ms after the last end.
 */
package com.rentania.mpuzzle.android.activities;

public class ActivityTransitionGuard {
    // Счётчик текущих переходов между активити
    private static int activeTransitions = 0;
    private static long lastTransitionTime = 0;

    public static boolean isTransitioning() {
        if (activeTransitions > 0) {
            return true;
        }
        // Дополнительно проверяем время последнего перехода
        return System.currentTimeMillis() - lastTransitionTime < 2000; // 2 с защита
    }

    public static void beginTransition() {
        activeTransitions++;
    }

    public static void endTransition() {
        activeTransitions--;
        // The end time is recorded so the 2000 ms window in isTransitioning counts from the most
        // recent end.
        lastTransitionTime = System.currentTimeMillis();
    }
}
