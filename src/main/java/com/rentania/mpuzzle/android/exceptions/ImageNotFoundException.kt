/*
 * An exception whose message includes the given puzzle id.
 */
package com.rentania.mpuzzle.android.exceptions

class ImageNotFoundException(puzzleId: String) :
    Exception("Image not found. Puzzle id is $puzzleId")
