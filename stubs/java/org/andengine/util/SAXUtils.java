/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.util;

import org.xml.sax.Attributes;

/** Reads typed attributes of a SAX element, with a default for a missing one. */
public final class SAXUtils {
    private SAXUtils() {
    }

    public static String getAttribute(Attributes pAttributes, String pAttributeName, String pDefaultValue) {
        String value = pAttributes.getValue("", pAttributeName);
        if (value == null) {
            // AndEngine's SAXUtils looks only in the empty namespace. This stub also falls back to
            // a lookup by qualified name, so an attribute found only that way gives its value here
            // rather than the default.
            value = pAttributes.getValue(pAttributeName);
        }
        return value != null ? value : pDefaultValue;
    }

    public static int getIntAttribute(Attributes pAttributes, String pAttributeName, int pDefaultValue) {
        String value = getAttribute(pAttributes, pAttributeName, null);
        return value != null ? Integer.parseInt(value) : pDefaultValue;
    }

    public static float getFloatAttribute(Attributes pAttributes, String pAttributeName, float pDefaultValue) {
        String value = getAttribute(pAttributes, pAttributeName, null);
        return value != null ? Float.parseFloat(value) : pDefaultValue;
    }
}
