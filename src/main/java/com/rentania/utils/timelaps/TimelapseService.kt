package com.rentania.utils.timelaps

import android.net.Uri
import app.board.PuzzlePiece
import difficulty.Difficulty
import java.io.File

/**
* Interface for use the service of timelapses generating.
*/
interface TimelapseService {

    /**
     * Adds the captures that are already taken.
     *
     * @param list the list of captured indices
     */
    fun setCaptures(list: List<Int>)

    /**
     * Gets the captures that already taken.
     *
     * @return the list of captured indices in the order they were added
     */
    fun getCaptures(): List<Int>

    /**
     * Adds the ids of the given puzzle pieces to the captures.
     *
     * @param pieces the array of puzzle pieces
     */
    fun setPieces(pieces: List<PuzzlePiece>)

    /**
     * Creates and saves in file the timelapse based on the given data.
     *
     * @param level      the puzzle complexity level
     * @param rows      the number of rows of pieces in the puzzle grid
     * @param columns      the number of columns of pieces in the puzzle grid
     * @param sceneWidth  the width of the scene on the board
     * @param sceneHeight the height of the scene on the board
     * @param pieceShapes the array of puzzle pieces
     * @param background the position of the background image in assets
     *
     * @return the file with the timelapse
     *
     * @throws [TimelapseNotEnabledException]         when the timelapse is disabled in a corresponding configuration.
     * @throws [TimelapseNotSupportedException]      when the system doesn't support timelapse creation.
     * @throws [TimelapseNotEnoughRecordsException] when there are not enough records to create the timelapse.
     */
    @Throws(TimelapseNotSupportedException::class, TimelapseNotEnoughRecordsException::class, TimelapseNotEnabledException::class)
    fun createTimelapse(level: Difficulty, rows: Int, columns: Int, sceneWidth: Int, sceneHeight: Int, pieceShapes: List<PuzzlePiece>, background: Uri): File
}
