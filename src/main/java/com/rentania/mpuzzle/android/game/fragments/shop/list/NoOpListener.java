/*
 * Holds one shared ProfileListener that declares no methods of its own; the private constructor
 * makes INSTANCE the only instance.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import social2.ProfileListener;

public final class NoOpListener implements ProfileListener {

    public static final NoOpListener INSTANCE = new NoOpListener();

    private NoOpListener() {}

}
