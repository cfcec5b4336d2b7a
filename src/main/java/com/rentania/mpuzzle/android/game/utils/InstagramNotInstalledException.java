/*
 * A checked exception with no state; only the type distinguishes it.
 */
package com.rentania.mpuzzle.android.game.utils;

public class InstagramNotInstalledException extends Exception {

}
