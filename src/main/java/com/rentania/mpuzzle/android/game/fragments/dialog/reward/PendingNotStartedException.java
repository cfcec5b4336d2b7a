/*
 * Unchecked exception with no message or state of its own.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

public class PendingNotStartedException extends RuntimeException{
}
