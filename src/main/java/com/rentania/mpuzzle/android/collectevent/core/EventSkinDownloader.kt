/*
 * Downloads a skin tar for a numeric id, unpacks it into a per-id folder of a private app
 * directory, and returns EventSkinFiles pointing at fixed names there. loadSkin wraps the blocking
 * downloadSync in a Single that runs on the subscribing thread unless a scheduler is applied.
 * downloadSync creates the folder, downloads into the cache directory, requires status 200 and
 * then extracts. In every outcome it tries to delete the cached tar.
 */
package com.rentania.mpuzzle.android.collectevent.core

import android.content.Context
import com.rentania.utils.HttpDownloader
import com.rentania.utils.ResourceUtils
import com.rentania.utils.TarUtils
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.net.ConnectException
import java.net.HttpURLConnection
import io.reactivex.Single

class EventSkinDownloader : EventSkinSource {

    companion object {
        private val ARCHIVE_NAME = "event_skin.tar"

        private val SKINS_DIR_NAME =
            "event_skins"

        fun getEventSkinDirName(): String =
            SKINS_DIR_NAME

        /**
         * Re-evaluated on every access through the ResourceUtils context; getDir creates the
         * private directory if it does not exist yet.
         */
        val skinsRoot: File
            get() = ResourceUtils
                .getInstance()
                .context
                .getDir(
                    getEventSkinDirName(),
                    Context.MODE_PRIVATE
                )
    }

    /**
     * The %s receives the skin id, so id 42 yields a path ending in event_skins/42/skin_x2.tar.
     */
    private val skinUrlFormat =
        "https://assets.example/upload/event_skins/%s/skin_x2.tar"

    /**
     * IOExceptions are passed on explicitly; Single.create itself still delivers any other
     * exception thrown inside the block to onError.
     */
    override fun loadSkin(skinId: Int): Single<EventSkinFiles> =
        Single.create { emitter ->
            try {
                emitter.onSuccess(
                    downloadSync(skinId)
                )
            } catch (e: IOException) {
                emitter.onError(e)
            }
        }

    @Throws(IOException::class)
    private fun downloadSync(skinId: Int): EventSkinFiles {
        // For id 7 this is skinsRoot/7; mkdirs simply returns false when the folder already
        // exists.
        val skinDir =
            File(skinsRoot, skinId.toString())

        skinDir.mkdirs()

        val cacheDir =
            ResourceUtils.getInstance().context.cacheDir

        val archive =
            File(cacheDir, ARCHIVE_NAME)

        val skinUrl =
            String.format(skinUrlFormat, skinId)

        try {
            val response =
                HttpDownloader.downloadToFile(
                    skinUrl,
                    archive.absolutePath,
                    { downloaded, total, percent ->
                        log(downloaded, total, percent)
                    },
                    null
                )

            // A null response or any status but 200, even another 2xx code, becomes a
            // ConnectException. As an IOException, it reaches onError in loadSkin.
            if (response == null || response.statusCode != HttpURLConnection.HTTP_OK) {
                throw ConnectException("connection error")
            }

            TarUtils.extractTar(
                archive,
                skinDir
            )

            // Only paths are built here; nothing checks whether each file really came out of the
            // tar.
            return buildSkinFiles(skinDir)

        } finally {
            // The downloaded archive is only needed until it has been unpacked.
            if (archive.exists()) {
                archive.delete()
            }
        }
    }

    /**
     * EventSkinFiles takes its arguments by position, so this list must follow the constructor's
     * parameter order exactly.
     */
    private fun buildSkinFiles(dir: File): EventSkinFiles {
        return EventSkinFiles(
            File(dir, "boost_icon.png"),

            File(dir, "diff_popup_left.png"),
            File(dir, "diff_popup_right.png"),
            File(dir, "event_card_currency.png"),

            File(dir, "event_checkpoint_1_blocked.png"),
            File(dir, "event_checkpoint_1_unblocked.png"),
            File(dir, "event_checkpoint_2_blocked.png"),
            File(dir, "event_checkpoint_2_unblocked.png"),
            File(dir, "event_checkpoint_3_blocked.png"),
            File(dir, "event_checkpoint_3_unblocked.png"),
            File(dir, "event_checkpoint_4_blocked.png"),
            File(dir, "event_checkpoint_4_unblocked.png"),

            File(dir, "event_progressBar_currency.png"),
            File(dir, "event_progressBar_currency_Glow.png"),

            File(dir, "homeButton_normal.png"),
            File(dir, "homeButton_pointerOver.png"),
            File(dir, "homeButton_pressed.png"),

            File(dir, "localization.json"),

            File(dir, "mark.png"),
            File(dir, "popupInPorgressInfoBackground.png"),
            File(dir, "popupStartInfoBackground.png"),

            File(dir, "progressBarIndication.png"),
            File(dir, "progressBarRainbow.png"),

            File(dir, "sfx_event_popup_close.mp3"),
            File(dir, "sfx_event_popup_open.mp3"),
            File(dir, "sfx_checkpoint_achieved.mp3"),
            File(dir, "sfx_progress_bar_appear.mp3"),
            File(dir, "sfx_currency_into_checkpoint.mp3"),
            File(dir, "sfx_currency_drop_out.mp3"),
            File(dir, "sfx_pre_achived.mp3")
        )
    }

    // Logs the download progress in steps of ten percent.
    private fun log(
        downloadedBytes: Long,
        totalBytes: Long,
        percent: Int
    ) {
        // Any call with a multiple of ten, such as 0, 30 or 100, is logged; other percentages are
        // dropped.
        if (percent % 10 == 0) {
            Timber.tag("CollectEvent")
                .d("skin load progress $percent")
        }
    }
}
