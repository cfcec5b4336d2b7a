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
        mLoader.post(this::clearAll)
    }

    private fun clearAll() {
        // The skin is downloaded, then the loader stops.
        mDownloader.download()
        mLoader.finish()
    }
}
