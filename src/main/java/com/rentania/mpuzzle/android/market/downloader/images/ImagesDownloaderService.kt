/*
 * Runs the image download queue as a service: start() sends an intent carrying an empty bundle,
 * and onCreate injects the task before calling super.onCreate. Each handled bundle calls that task
 * with null.
 */
package com.rentania.mpuzzle.android.market.downloader.images

import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.rentania.mpuzzle.android.market.downloader.base.BaseLoadService
import com.rentania.utils.ResourceUtils
import app.di2.AppComponentHolder
import solnero.ImagesDownloaderFactory

class ImagesDownloaderService : BaseLoadService() {

    lateinit var imagesDownloaderPresenter: SolneRoTask

    override fun handleBundle(bundle: Bundle) {
        imagesDownloaderPresenter.call(null)
    }

    override fun onCreate() {
        AppComponentHolder.getInstance()
            .getAppComponent()
            .plus(ImagesDownloaderFactory(this))
            .inject(this)
        super.onCreate()
    }

    companion object {

        fun start() {
            val context = ResourceUtils.getInstance().getContext()
            val intent = Intent(context, ImagesDownloaderService::class.java).apply {
                putExtra("item", Bundle())
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                context.startService(intent)
            } else {
                // From Android O onward a service started this way must call startForeground soon
                // after, or the system stops it.
                context.startForegroundService(intent)
            }
        }
    }
}
