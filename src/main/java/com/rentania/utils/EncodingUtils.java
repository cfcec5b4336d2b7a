/*
 * Stateless static helpers; each one returns without throwing when its main input is null.
 */
package com.rentania.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Text building helpers: joined lists for SQL IN clauses, a character inserted into a string and
 * URL encoding of values sent to services.
 */
public final class EncodingUtils {

    private EncodingUtils() {
    }

    /**
     * Each item wrapped in prefix and suffix, the items separated by separator; e.g. (",", "\"",
     * "\"", [A, B]) gives "A","B".
     */
    public static String join(String separator, String prefix, String suffix, Object... items) {
        StringBuilder builder = new StringBuilder();
        // A null array gives an empty string, as does an empty one; a null element is written as
        // "null".
        if (items == null) {
            return "";
        }
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(prefix).append(items[i]).append(suffix);
        }
        return builder.toString();
    }

    /** The text with c inserted before position index; an index outside the text leaves it unchanged. */
    public static String insertChar(String text, char c, int index) {
        // An index equal to the length is allowed and appends, e.g. ("ab", 'c', 2) gives "abc".
        if (text == null || index < 0 || index > text.length()) {
            return text;
        }
        return new StringBuilder(text).insert(index, c).toString();
    }

    /** The value URL-encoded as UTF-8. */
    public static String encode(String value) {
        if (value == null) {
            return null;
        }
        try {
            // URLEncoder uses form encoding, so a space becomes "+" rather than "%20".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a standard charset on every Java platform, so this fallback is not reached
            // in practice.
            return value;
        }
    }
}
