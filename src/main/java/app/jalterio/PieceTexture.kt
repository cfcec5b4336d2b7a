/*
 * Locates one image inside an atlas, with mask flip flags.
 */
package app.jalterio

import android.graphics.Rect

class PieceTexture(val atlas: ImageSource, val region: Rect, val isFlipX: Boolean, val isFlipY: Boolean)
