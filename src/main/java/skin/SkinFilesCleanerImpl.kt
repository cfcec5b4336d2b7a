/*
 * Deletes every entry in the skins directory except the saved skin's own directory. The work runs
 * on each subscription and completes whether or not anything was removed.
 */
package skin

import com.rentania.utils.FileUtils
import java.io.File
import io.reactivex.Completable
import io.reactivex.CompletableEmitter

class SkinFilesCleanerImpl(
        private val skinRepository: SkinRepository
) : SkinFilesCleaner {

    private fun deleteSkinFiles(emitter: CompletableEmitter) {
        // With no saved skin or no skin directory, nothing is deleted.
        skinRepository.get()?.run {
            dir?.let { skinDir ->
                val directories = FileUtils.getSkinsDir().listFiles { file ->
                    isNotSkinDir(skinDir, file)
                }
                // listFiles gives null when the skins directory is missing or unreadable, which
                // skips deletion.
                directories?.forEach { FileUtils.deleteFile(it) }
            }
        }
        emitter.onComplete()
    }

    private fun isNotSkinDir(skinDir: File, file: File) = file.absolutePath != skinDir.absolutePath

    override fun cleanSkinFiles(): Completable {
        return Completable.create { emitter ->
            deleteSkinFiles(emitter)
        }
    }
}
