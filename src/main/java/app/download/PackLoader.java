/*
 * Fetches a pack's content while reporting progress; PackDownloadTask treats a null result as a
 * failed attempt.
 */
package app.download;

import com.rentania.utils.HttpDownloader;

public interface PackLoader {
    PackContent load(DownloadItem item, HttpDownloader.ProgressListener listener);
}
