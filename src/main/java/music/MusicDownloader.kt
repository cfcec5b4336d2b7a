/*
 * Fetches the server's music list, downloads tracks that the repository does not report as
 * available into the private music directory, and passes the resulting list to both the repository
 * and the sound controller. call starts the flow by enqueuing GET_MUSIC with this object as its
 * callback. The list handler in onFailure decides what to download and delete. It then either
 * posts downloadMusic to the loader or loads the stored list directly. The list-handling paths
 * call baseLoader.finish, and when a download is posted, finish runs only after it completes.
 */
package music

import android.content.Context
import api.request.RequestManager
import api.request.ResponseCallback
import api.request.ServerCommand
import app.net.requests.MusicListResponse
import app.net.requests.Request
import app.request.params.BaseRequestParams
import app.music.model.MusicItem
import device.DeviceUtils
import com.rentania.mpuzzle.android.sound.SoundController
import com.rentania.utils.HttpDownloader
import com.rentania.utils.ResourceUtils
import com.rentania.utils.music.MusicRepository
import loader.BaseLoader
import loader.Callback2
import com.rentania.utils.FileUtils
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection

/**
 * Implements Callback2 so a loader can invoke call, and ResponseCallback so the request manager
 * reports back to this same instance.
 */
class MusicDownloader(
    private val baseLoader: BaseLoader,
    private val musicRepository: MusicRepository,
    private val musicManager: SoundController
) : Callback2<Void>, ResponseCallback {

    /**
     * Local names depend only on the id, so id 42 always maps to 42.mp3 and a newer version of a
     * track targets the same file as the old one.
     */
    private fun getMusicFileName(musicId: Int) = String.format("%d.mp3", musicId)

    /**
     * stored is the server list minus the items being downloaded, so the saved list is rebuilt
     * from the server data rather than read back from the repository.
     */
    private fun downloadMusic(musicToDownload: List<MusicItem>, failedToRemove: List<MusicItem>, stored: List<MusicItem>) {
        val context = ResourceUtils.getInstance().context
        val musicDir = context.getDir("music", Context.MODE_PRIVATE)
        musicDir.mkdir()
        // Tracks already stored at their current version stay in the saved and played list.
        val downloaded = ArrayList<MusicItem>(stored)

        val cacheDir = context.cacheDir
        for (musicItem in musicToDownload) {
            // The same cache path is reused for every item. The finally block deletes it, so a
            // partial or unmoved download never carries over into the next iteration.
            val archive = File(cacheDir, "music.tar")
            try {
                logDebug("start music download: ${musicItem.id}")
                // The download runs synchronously into the temporary archive. A null response
                // leaves the item unrecorded, as does any status other than 200 or 404.
                val response = HttpDownloader.downloadToFile(musicItem.path, archive.absolutePath, null, emptyMap())
                if (response != null) {
                    when (response.statusCode) {
                        HttpURLConnection.HTTP_OK -> {
                            val fileName = getMusicFileName(musicItem.id)
                            // The archive is moved under the id-based name, so the track ends up
                            // as an .mp3 file even though it was fetched as music.tar.
                            FileUtils.move(archive, File(musicDir, fileName), true)
                            downloaded.add(musicItem)
                            logDebug("music %s downloaded successfully", fileName)
                        }
                        // A 404 deletes any local copy and leaves the item out of the saved list;
                        // the result of the deletion is not checked here.
                        HttpURLConnection.HTTP_NOT_FOUND -> {
                            removeMusicFile(musicItem, musicDir)
                            logDebug("music HTTP_NOT_FOUND : ${musicItem.id}")
                        }
                    }

                }
            } catch (e: IOException) {
                logDebug("exception for : ${musicItem.id}")
                e.printStackTrace()
            } finally {
                if (archive.exists()) {
                    archive.delete()
                }
            }
        }

        // files that could not be removed are still kept in the saved list
        if (failedToRemove.isNotEmpty()) {
            downloaded.addAll(failedToRemove)
        }
        // Saves stored and successfully downloaded tracks plus undeletable files; skipped items are
        // absent and will be retried next load.
        musicRepository.saveItems(downloaded)
        // The sound controller receives exactly the list just saved, so playback and storage agree
        // after a download round.
        musicManager.loadMusicList(downloaded)
    }

    private fun logDebug(message: String, vararg args: Any?) {
        Timber.tag("music_debug").d(message, *args)
    }

    /**
     * Returns true when the file was deleted or never existed, so only a delete call that fails
     * reports false.
     */
    private fun removeMusicFile(musicItem: MusicItem, musicDir: File): Boolean {
        val fileName = getMusicFileName(musicItem.id)
        val musicFile = File(musicDir, fileName)
        if (musicFile.exists()) {
            val removed = musicFile.delete()
            return removed
        }
        return true
    }

    /**
     * Logs the request as an error and releases the loader without changing any stored music.
     */
    override fun onSuccess(request: Request<*>) {
        Timber.tag("music_debug").e("error downloading music: %s", request)
        baseLoader.finish()
    }

    /**
     * Only a MusicListResponse is processed; any other request type falls through without action.
     */
    override fun onFailure(request: Request<*>) {
        if (request is MusicListResponse) {
            val musicToDownload = mutableListOf<MusicItem>()
            // Null lists and null entries are dropped. An item is queued whenever isAvailable
            // returns false for its id and updated_at.
            for (musicItem in request.data.orEmpty().filterNotNull()) {
                if (!musicRepository.isAvailable(musicItem.id, musicItem.updated_at)) {
                    musicToDownload.add(musicItem)
                    logDebug("added music to download ${musicItem.id}")
                }
            }

            val failedToRemoveOnServer = mutableListOf<MusicItem>()
            // Each item returned by excludeExisting has its local file deleted. Items whose
            // deletion fails are collected so that downloadMusic still saves them.
            val notExistingFiles = musicRepository.excludeExisting(request.data.orEmpty().filterNotNull())
            if (notExistingFiles.isNotEmpty()) {
                val musicDir = ResourceUtils.getInstance().context.getDir("music", Context.MODE_PRIVATE)
                for (musicItem in notExistingFiles) {
                    logDebug("file not existing on server ${musicItem.id}")
                    if (!removeMusicFile(musicItem, musicDir)) {
                        logDebug("file removing failed ${musicItem.id}")
                        failedToRemoveOnServer.add(musicItem)
                    }
                }
            }

            // Example: for a list A, B, C where only B fails the availability check,
            // musicToDownload is [B] and stored is [A, C]. A 200 for B then saves A, C, B, while a
            // 404 saves only A, C.
            if (musicToDownload.isNotEmpty()) {
                baseLoader.post {
                    downloadMusic(musicToDownload, failedToRemoveOnServer, request.data.orEmpty().filterNotNull() - musicToDownload)
                    // Runs inside the posted task, so the loader is released only after all
                    // downloads have been attempted.
                    baseLoader.finish()
                }
            } else {
                // With nothing to download, the repository's saved items are loaded as they are,
                // and failedToRemoveOnServer is not used on this path.
                musicManager.loadMusicList(musicRepository.getItems())
                baseLoader.finish()
            }
        }
    }

    override fun call(v: Void?) {
        // Without a network, the loader is released at once and no request is sent.
        if (!DeviceUtils.isNetworkAvailable()) {
            baseLoader.finish()
            return
        }

        val params = BaseRequestParams()
        val bundle = params.toBundle()
        // The request carries only the base parameters, and the result comes back through
        // onSuccess or onFailure on this instance.
        RequestManager.getInstance().enqueue(ServerCommand.GET_MUSIC, bundle, this)
    }

    companion object {

        private const val TAG = "music_debug"
    }
}
