/*
 * Creates an empty String-to-Object HashMap when the class loads and again on each initialize
 * call.
 */
package com.rentania.utils;

import java.util.HashMap;

public class MapUtils {
    static {
        new HashMap<String, Object>();
    }

    public static void initialize() {
        new HashMap<String, Object>();
    }
}
