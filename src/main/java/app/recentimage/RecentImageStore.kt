/*
 * Keeps one copy of the last puzzle's preview at a fixed path in an app-private directory, copying
 * it from a file URI or from assets. Each save replaces the previous image. getRecentImage reports
 * the path only while that file exists.
 */
package app.recentimage

import android.content.Context
import android.net.Uri
import app.config2.PackageSource
import app.files.Puzzle
import com.rentania.utils.ResourceUtils
import com.rentania.utils.UriUtils
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class RecentImageStore(private val context: Context): RecentImageProvider {

    private var imagePath = File(getRecentImagesDir(), "recent_image.jpg").path

    @Throws(IOException::class)
    private fun copyStream(input: InputStream, output: OutputStream) {
        val buffer = ByteArray(1024)
        var read: Int
        while ((input.read(buffer).also { read = it }) != -1) {
            output.write(buffer, 0, read)
        }
    }

    private fun copyFromAssets(uri: Uri) {
        val assetManager = context.assets
        // A URI without a path is skipped and the old image stays.
        val path = uri.path ?: return
        try {
            val inputStream = assetManager.open(path)
            val file = File(imagePath)
            val outputStream = FileOutputStream(file)
            copyStream(inputStream, outputStream)
            inputStream.close()
            outputStream.flush()
            outputStream.close()
        } catch (e: IOException) {
            Timber.e("Failed to copy asset file: " + path + " %s", e)
        }
    }

    private fun copyFromFile(uri: Uri) {
        val imageFile = File(uri.path!!)
        getRecentImagesDir().mkdirs()
        val file = File(imagePath)
        // copyTo without overwrite fails if the target exists, so the old image is removed first.
        if (file.exists()) {
            file.delete()
        }
        try {
            imageFile.copyTo(file)
        } catch (e: IOException) {
            // Removing a partial copy makes getRecentImage return null instead of a broken file.
            file.delete()
        }
    }

    private fun getRecentImagesDir(): File =
        ResourceUtils.getInstance().context.getDir("recent_images", Context.MODE_PRIVATE)

    private fun hasRecentImage(): Boolean {
        val file = File(imagePath)
        return file.exists()
    }

    override fun saveRecentImage(puzzleInfo: Puzzle) {
        if (puzzleInfo.source.packageSource == PackageSource.TUTORIAL)
            return
        // Non-tutorial puzzles must have a preview URI; a null one throws here.
        val uri = puzzleInfo.previewUri!!
        if (UriUtils.isFileScheme(uri)) {
            copyFromFile(uri)
        } else {
            // Any non-file scheme is treated as an asset, with the URI path used as the asset
            // name.
            copyFromAssets(uri)
        }
    }

    override fun getRecentImage(): RecentImage? =
        if (hasRecentImage()) RecentImage(imagePath) else null
}
