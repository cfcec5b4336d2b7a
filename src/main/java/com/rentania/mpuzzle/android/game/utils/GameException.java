/*
 * A checked exception holding no fields or message of its own.
 */
package com.rentania.mpuzzle.android.game.utils;

public class GameException extends Exception {
}
