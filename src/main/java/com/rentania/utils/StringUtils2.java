/*
 * Null-safe emptiness check: null and zero-length strings both count as empty, while
 * whitespace-only strings do not.
 */
package com.rentania.utils;

import androidx.annotation.Nullable;

public class StringUtils2 {
    public static boolean isNullOrEmpty(@Nullable String string) {
        return string == null || string.isEmpty();
    }
}
