/*
 * Pairs a background image source with its width and height.
 */
package app.jalterio

class BackgroundInfo(val width: Int, val height: Int, val background: ImageSource)
