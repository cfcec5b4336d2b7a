/*
 * A single action with no arguments and no return value to check.
 */
package skin

/**
 * Fetches the current UI skin from the server and unpacks it as the app's skin.
 */
interface SkinDownloader {
    fun download()
}
