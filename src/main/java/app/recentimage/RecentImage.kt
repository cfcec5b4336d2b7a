package app.recentimage

/**
 * The copy of the last played puzzle image, shown again on the welcome screen.
 */
class RecentImage(val path: String)
