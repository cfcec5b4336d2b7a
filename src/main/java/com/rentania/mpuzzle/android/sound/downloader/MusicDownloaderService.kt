/*
 * Runs a background service whose only work is one presenter call. onCreate() extends the app's
 * dependency graph with a MusicLoaderFactory built from this service and injects the presenter. It
 * does this before super.onCreate(), so the presenter is set before the base class's own creation
 * steps run. handleBundle() ignores its extras and calls the presenter with null. start() sends an
 * intent carrying an empty bundle under "item".
 */
package com.rentania.mpuzzle.android.sound.downloader

import android.content.Intent
import android.os.Bundle
import com.rentania.mpuzzle.android.market.downloader.base.BaseLoadService
import com.rentania.utils.CrashLogger
import com.rentania.utils.ResourceUtils
import app.di2.AppComponentHolder
import javax.inject.Inject
import app.di.music.MusicLoaderFactory
import loader.Callback2

class MusicDownloaderService : BaseLoadService() {

    override fun onCreate() {
        AppComponentHolder.getInstance().appComponent
            .plus(MusicLoaderFactory(this))
            .inject(this)
        super.onCreate()
    }

    @Inject
    lateinit var presenter: Callback2<Void?>

    override fun handleBundle(extras: Bundle?) {
        presenter.call(null)
    }

    companion object {
        fun start() {
            val context = ResourceUtils.getInstance().context
            val intent = Intent(context, MusicDownloaderService::class.java)
            val bundle = Bundle()
            intent.putExtra("item", bundle)
            // startService can throw IllegalStateException, for instance when the app may not
            // start a background service; the exception is logged and this start is dropped.
            try {
                context.startService(intent)
            } catch (e: IllegalStateException) {
                CrashLogger.logException(e)
            }
        }
    }

}
