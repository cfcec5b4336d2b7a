/*
 * Both callbacks receive the downloader itself, so listeners read its current progress or state
 * from it.
 */
package download;

/**
 * Called on the main thread through the downloader's handler.
 */
public interface DownloadListener {
    void onProgressChanged(Downloader downloader);

    void onStateChanged(Downloader downloader);
}
