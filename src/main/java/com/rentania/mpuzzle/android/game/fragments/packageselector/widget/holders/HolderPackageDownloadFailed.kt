/*
 * Binds a tile for a package whose download failed, showing its preview and name and wiring the
 * click, long-click and delete actions. Each listener comes from a factory that receives this
 * holder, and the action mode is read through a delegate at bind time, so a later bind reflects
 * the current mode.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.widget.ActionMode
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView
import com.squareup.picasso.Picasso
import app.items.PuzzleItem
import app.viewtransition.EditPackageListener
import com.rentania.mpuzzle.cn.R as CnR

class HolderPackageDownloadFailed(itemView: View,
                                 val packageModeDelegate: Function0<ActionMode>,
                                 val clickListenerFactory: (HolderPackageDownloadFailed) -> View.OnClickListener,
                                 val longClickListenerFactory: (HolderPackageDownloadFailed) -> View.OnLongClickListener,
                                 val editPackageListenerFactory: (HolderPackageDownloadFailed) -> EditPackageListener) : BindableHolder<PuzzleItem>(itemView) {

    override fun bind(element: PuzzleItem) {
        // The factories run on every bind, so each bind installs new listener objects in place of
        // the old ones.
        val onEditPackageListener = editPackageListenerFactory.invoke(this)
        val longClickListener = longClickListenerFactory.invoke(this)
        val clickListener = clickListenerFactory.invoke(this)
        with(itemView) {
            Picasso.get().load(element.puzzle.previewIconUrl).placeholder(CnR.drawable.puzzle_selector_empty_preview).into((findViewById<View>(R.id.image) as ImageView))
            findViewById<TextView>(R.id.name).text = element.puzzle.name
            // The delete button appears only in DELETE mode and is GONE in any other mode.
            findViewById<ClickableImageView>(R.id.delete_button).visibility = if (packageModeDelegate() == ActionMode.DELETE) View.VISIBLE else View.GONE
            // The puzzle id is widened to Long before it reaches the edit listener.
            findViewById<ClickableImageView>(R.id.delete_button).setOnClickListener { onEditPackageListener.onEditPackage(element.puzzle.id.toLong()) }
            setOnLongClickListener(longClickListener)
            setOnClickListener(clickListener)
        }
    }

}
