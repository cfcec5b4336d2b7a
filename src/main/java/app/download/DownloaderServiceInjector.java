/*
 * Assigns the pack manager directly to the downloader service's field, so the wiring can happen
 * from outside the service.
 */
package app.download;

import com.rentania.mpuzzle.android.market.downloader.PackDownloaderService;

public final class DownloaderServiceInjector {

    public static void setListener(PackDownloaderService service, PackManager listener) {
        service.packManager = listener;
    }
}
