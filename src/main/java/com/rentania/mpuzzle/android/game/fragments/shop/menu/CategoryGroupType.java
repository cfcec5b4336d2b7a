/*
 * Marks a shop menu section as a promotion or a regular one, which sets its row color.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.menu;

public enum CategoryGroupType {
	PROMOTION,
	REGULAR
}
