/*
 * Names where an image comes from, either an app asset or a file path. Every openStream call opens
 * a new stream, which the caller must close.
 */
package app.jalterio

import android.content.res.AssetManager
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

sealed class ImageSource {

    abstract val key: String

    abstract fun openStream(): InputStream

    class AssetImageSource(private val path: String, private val assetManager: AssetManager) : ImageSource() {
        /**
         * The prefix gives an asset and a file with the same path different keys, for example
         * "asset:a.png" and "file:a.png".
         */
        override val key: String = "asset:$path"
        override fun openStream(): InputStream = assetManager.open(path)
    }

    class FileImageSource(private val path: String) : ImageSource() {
        override val key: String = "file:$path"
        override fun openStream(): InputStream {
            val file = File(path)
            return FileInputStream(file)
        }
    }
}
