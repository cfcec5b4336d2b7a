package app.recentimage

import app.files.Puzzle

/**
 * Stores the image of the last opened puzzle and returns it when one exists.
 */
interface RecentImageProvider {
    fun saveRecentImage(puzzleInfo: Puzzle)
    fun getRecentImage(): RecentImage?
}
