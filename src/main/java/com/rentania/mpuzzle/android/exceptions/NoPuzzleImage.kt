/*
 * An exception with no message or cause, used only by its type.
 */
package com.rentania.mpuzzle.android.exceptions

class NoPuzzleImage : Exception()
