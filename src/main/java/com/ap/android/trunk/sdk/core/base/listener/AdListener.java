/*
 * Events are plain int codes rather than an enum, so each implementation compares the numeric
 * value with the codes it knows.
 */
package com.ap.android.trunk.sdk.core.base.listener;

/**
 * Events of one network ad, as a code and an optional message (10000 loaded, 10002/100021/100022
 * failures, 10004 rendered, 10005 clicked, 10006 closed, ...).
 */
public interface AdListener {
    void onCallback(int code, String message);
}
