/*
 * Looks up resource ids by name and type in the host app's package at run time. The three public
 * getters differ only in the type string they pass to one shared lookup.
 */
package com.ap.android.trunk.sdk.core.utils;

import android.content.Context;

/**
 * Finds the SDK's resources by name in the host app's package, so the SDK code does not depend
 * on the app's generated R. Returns 0 when the resource is absent.
 */
public class IdentifierGetter {

    private static int get(Context context, String name, String type) {
        // A null context or name gives 0, the same value getIdentifier returns for an unknown
        // resource, so callers need only one check.
        if (context == null || name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getIDIdentifier(Context context, String name) {
        return get(context, name, "id");
    }

    public static int getLayoutIdentifier(Context context, String name) {
        return get(context, name, "layout");
    }

    public static int getDrawableIdentifier(Context context, String name) {
        return get(context, name, "drawable");
    }
}
