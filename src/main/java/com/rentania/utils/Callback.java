/*
 * Single-method callback that ViewUtils runs once after a pre-draw or layout pass.
 */
package com.rentania.utils;

/**
 * No-argument, no-result callback.
 */
public interface Callback {
    void call();
}
