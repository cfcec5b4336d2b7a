/*
 * Supplies a row inflated from item_feed_publish_photos, with no bound data or listeners.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.cn.R

/**
 * The constructor accepts a nullable View but unwraps it with !!, so passing null throws
 * NullPointerException. createHolder passes the result of inflate.
 */
class HolderPublishPhotos(view: View?) : RecyclerView.ViewHolder(view!!) {

    companion object {
        /**
         * Static entry point for Java callers that forwards to createHolder.
         */
        @JvmStatic
        fun create(context: Context, group: ViewGroup): HolderPublishPhotos {
            return createHolder(context, group)
        }

        fun createHolder(context: Context, group: ViewGroup): HolderPublishPhotos {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_feed_publish_photos, group, false)
            return HolderPublishPhotos(view)
        }
    }

}
