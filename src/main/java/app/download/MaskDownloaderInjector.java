/*
 * Sets the packages repository directly on a mask downloader's field, so the downloader can be
 * given its database from outside its own package.
 */
package app.download;

import com.rentania.mpuzzle.android.market.downloader.MaskDownloader;
import com.rentania.mpuzzle.database.PackagesRepository;

public final class MaskDownloaderInjector {

    public static void setDatabase(MaskDownloader maskDownloader, PackagesRepository database) {
        maskDownloader.database = database;
    }
}
