package b8;

import com.rentania.mpuzzle.android.social.objects.SoPuzzle;

import download.DownloadManager;
import download.Downloader;
import downloader.PuzzleDownloader;

/**
 * Queue of community puzzle downloads; each puzzle is downloaded at most once at a time. Their
 * progress and outcome are posted to the event bus as DownloadMessages.
 */
public class PuzzleRepository extends DownloadManager {

    private static final int MAX_CONCURRENT = 2;

    private static PuzzleRepository instance;

    public static synchronized PuzzleRepository getInstance() {
        if (instance == null) {
            instance = new PuzzleRepository();
        }
        return instance;
    }

    @Override
    protected int getMaxConcurrent() {
        return MAX_CONCURRENT;
    }

    /**
     * The running or queued download of this puzzle, or null.
     */
    public Downloader findDownload(SoPuzzle puzzle) {
        return findByName(puzzle.getId());
    }

    public void download(SoPuzzle puzzle) {
        enqueue(new PuzzleDownloader(puzzle));
    }
}
