/*
 * Checks emptiness by runtime type, so one call covers strings, builders, collections, maps and
 * arrays of any element type. Any other object, even the number zero, counts as non-empty.
 */
package com.ap.android.trunk.sdk.core.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Null-or-empty test for any value: null, an empty char sequence, collection, map or array.
 */
public class EmptyUtils {

    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        if (value.getClass().isArray()) {
            // Array.getLength also works for primitive arrays, which a cast to Object[] would not.
            return Array.getLength(value) == 0;
        }
        return false;
    }

    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }
}
