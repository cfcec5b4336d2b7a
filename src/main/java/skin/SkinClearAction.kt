package skin

import j7.BaseLoader

class SkinClearAction(
        private val mLoader: BaseLoader,
        private val mDownloader: SkinDownloader
): SkinAction {

    /**
     * The clearing work is handed to the loader's runTask instead of being run on the calling
     * thread.
     */
    override fun execute(value: Void?) {
        mLoader.runTask(this::clearAll)
    }

    private fun clearAll() {
        // The skin is downloaded before the loader's own state is cleared.
        mDownloader.download()
        mLoader.clear()
    }
}
