/*
 * Checked exception type that adds no fields, message or behaviour to Exception.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

public class ExtraUnlockError extends Exception {
}
