package skin

import loader.BaseLoader

class SkinClearAction(
        private val mLoader: BaseLoader,
        private val mDownloader: SkinDownloader
): SkinAction {

    /**
     * The clearing work is handed to the loader's runTask instead of being run on the calling
     * thread.
     */
    override fun call(value: Void?) {
        mLoader.runTask(this::clearAll)
    }

    private fun clearAll() {
        // Downloader state is cleared before the loader's own state.
        mDownloader.clear()
        mLoader.clear()
    }
}
