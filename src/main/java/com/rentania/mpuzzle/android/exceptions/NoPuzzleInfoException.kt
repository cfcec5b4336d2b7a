/*
 * An exception whose message includes the puzzle id when one is given.
 */
package com.rentania.mpuzzle.android.exceptions

class NoPuzzleInfoException : Exception {

    constructor(puzzleId: String) : super("No puzzle info: $puzzleId")

    constructor() : super("No puzzle info")

    companion object
}
