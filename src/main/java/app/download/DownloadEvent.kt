package app.download

/**
 * One download broadcast: the pack id and the action, e.g.
 * "com.ximad.mpuzzle.action.DOWNLOAD_FINISH".
 */
class DownloadEvent(val packageId: String, val action: String)
