/*
 * Binds an AppItem to a row with an icon, a title and a countdown to the app's finish time. bind
 * only stores finishTime; the countdown runs from onAttached until onDetached disposes it. The
 * adapter must therefore call bind before onAttached, otherwise finishTime is still 0 and the row
 * shows the ps_item_ads_dialog_get text at once.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders

import android.view.View
import android.widget.TextView

import io.reactivex.disposables.Disposable

import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.game.fragments.CountdownObservables
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView
import com.rentania.utils.TimeUtils
import com.squareup.picasso.Picasso

import app.items.AppItem

import server.time.ServerTime

class HolderLanviTec(view: View?) : BindableHolder<AppItem>(view!!) {
    private var mTimerDisposable: Disposable? = null
    private var finishTime: Long = 0

    fun onAttached() {
        // Remaining time against server time: finishTime 1000 with server time 400 gives 600 and
        // starts the countdown, while 0 or less sets the ps_item_ads_dialog_get text directly.
        val period = finishTime - ServerTime.getServerTimeSeconds()
        if (period <= 0) {
            itemView.findViewById<TextView>(R.id.timer).setText(com.rentania.mpuzzle.cn.R.string.ps_item_ads_dialog_get)
        } else {
            mTimerDisposable = CountdownObservables.countdownHourly(period)
                .subscribe {
                    // Positive values are shown as a formatted duration; any value of zero or
                    // below switches to the ps_item_ads_dialog_get text.
                    if (it > 0) {
                        itemView.findViewById<TextView>(R.id.timer).text = TimeUtils.formatDurationAuto(it)
                    } else {
                        itemView.findViewById<TextView>(R.id.timer).setText(com.rentania.mpuzzle.cn.R.string.ps_item_ads_dialog_get)
                    }
                }
        }
    }

    fun onDetached() {
        // Stops timer updates to this row once it leaves the window.
        mTimerDisposable?.dispose()
    }

    override fun bind(element: AppItem) {
        finishTime = element.app.mFinishTime
        Picasso.get()
            .load(element.app.mPackageIcon)
            .placeholder(com.rentania.mpuzzle.cn.R.drawable.puzzle_selector_empty_preview)
            .into(itemView.findViewById<ClickableImageView>(R.id.image))
        itemView.findViewById<TextView>(R.id.name).text = element.title
    }
}
