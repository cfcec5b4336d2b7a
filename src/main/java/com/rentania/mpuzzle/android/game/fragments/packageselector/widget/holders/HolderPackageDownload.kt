/*
 * Binds a tile for a package being downloaded: it loads the product's preview icon, shows the
 * progress bar and gives that bar to the item so it can push progress updates to it.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders

import android.view.View
import android.widget.ImageView
import com.rentania.mpuzzle.android.R
import com.squareup.picasso.Picasso
import app.download.DownloadQueue
import app.items.DownloadItem
import com.rentania.mpuzzle.cn.R as CnR

class HolderPackageDownload internal constructor(itemView: View) :
        BindableHolder<DownloadItem>(itemView) {

    override fun bind(element: DownloadItem) {
        Picasso.get().load(element.download.product.previewIconUrl).placeholder(CnR.drawable.puzzle_selector_empty_preview).into((itemView.findViewById<View>(R.id.image) as ImageView))
        itemView.findViewById<View>(R.id.download_progress_bar).visibility = View.VISIBLE
        element.setProgressBar(itemView.findViewById(R.id.download_progress_bar))
        // Progress is read from the queue's current download and applied at once; when the queue
        // has none, the bar is left as it is.
        DownloadQueue.getCurrent()?.let {
            element.setProgress(it.progress)
        }
    }
}
