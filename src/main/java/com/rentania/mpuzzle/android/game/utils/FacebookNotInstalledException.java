/*
 * A checked exception with no state; only its type identifies the condition.
 */
package com.rentania.mpuzzle.android.game.utils;

public class FacebookNotInstalledException extends Exception {
}
