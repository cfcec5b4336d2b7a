/*
 * Groups the views that make up one checkpoint slot, so CheckpointAnimator can reach all of them
 * with a single map lookup by checkpoint number. Every reference is assigned once in the
 * constructor and never reassigned.
 */
package app.checkpoint

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

internal class CheckpointView {

    val label: View
    /**
     * marker is the only nullable member; the other eight views are always non-null.
     */
    val marker: ImageView?
    val labelText: TextView
    val checkpointImage: ImageView
    val checkpointImageBlocked: ImageView
    val box: ImageView
    val currency: ImageView
    val progressBar: ProgressBar
    val progressBarGlow: ImageView

    constructor(
        labelView: View, marker: ImageView?,
        labelText: TextView, checkpointImage: ImageView, checkpointImageBlocked: ImageView, box: ImageView, currency: ImageView, progressBar: ProgressBar, progressBarGlow: ImageView
    ) {
        this.label = labelView
        this.marker = marker
        this.labelText = labelText
        this.checkpointImage = checkpointImage
        this.checkpointImageBlocked = checkpointImageBlocked
        this.box = box
        this.currency = currency
        this.progressBar = progressBar
        this.progressBarGlow = progressBarGlow
    }
}
