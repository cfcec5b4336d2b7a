package music;

import com.rentania.mpuzzle.android.sound.downloader.MusicDownloaderService;

import loader.Callback2;

public final class MusicDownloadUtils {
    /**
     * Replaces the service's presenter directly; passing null clears it.
     */
    public static void setDownloadCallback(MusicDownloaderService instance, Callback2<Void> downloadView) {
        instance.presenter = downloadView;
    }
}
