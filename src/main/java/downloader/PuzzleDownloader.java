/*
 * Fetches a shared puzzle's image into a file named after its identifier. Once the file is
 * written, a Puzzle row is inserted into the community package, and the shared puzzle is attached
 * to that package and recorded. getResult exposes the shared puzzle only after all of that
 * succeeds.
 */
package downloader;

import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.database.PackagesRepository;

import java.io.File;
import java.util.Collections;

import app.config2.ContentPackage;
import app.config2.PackageFiles;
import app.di2.AppComponentHolder;
import app.files.Puzzle;
import download.Downloader;

/**
 * Downloads the picture of a community puzzle into the community images folder and adds it as a
 * puzzle of the community package, so it can be played offline. The download is named after the
 * puzzle's id.
 */
public class PuzzleDownloader extends Downloader {

    private final SoPuzzle soPuzzle;

    public PuzzleDownloader(SoPuzzle soPuzzle) {
        // The download URL, the target path and the shared puzzle's id go to the base downloader.
        super(soPuzzle.getImageUrl(),
                new File(PackageFiles.getCommunityImagesDir(), soPuzzle.getIdentifier() + ".jpg").getPath(),
                soPuzzle.getId());
        this.soPuzzle = soPuzzle;
    }

    public SoPuzzle getSoPuzzle() {
        return soPuzzle;
    }

    /**
     * The id of the shared puzzle being downloaded.
     */
    public String getPuzzleId() {
        return soPuzzle.getId();
    }

    /**
     * The shared puzzle with its local puzzle and record once the download succeeded, else null.
     */
    public SoPuzzle getResult() {
        // Returns the same object that postProcess updated, and null before success.
        return getState() == DownloadState.SUCCEEDED ? soPuzzle : null;
    }

    /**
     * Runs on a worker thread after the file is complete: stores the local puzzle and the shared
     * puzzle it came from, then reports success.
     */
    @Override
    protected void postProcess() throws Exception {
        PackagesRepository repository = AppComponentHolder.getInstance().getAppComponent().getPackagesRepository();
        ContentPackage communityPackage = repository.getCommunityPackage();

        Puzzle puzzle = new Puzzle(soPuzzle.getIdentifier(), destinationPath, communityPackage);
        // The puzzle is inserted first so it carries its repository id before updateProgress
        // receives it.
        puzzle.setPuzzleId(repository.insertPuzzle(puzzle));

        soPuzzle.setPackage(communityPackage);
        soPuzzle.updateProgress(puzzle);
        repository.addSocialPuzzles(Collections.singletonList(soPuzzle));

        // This line is reached only if every step above returns normally. An exception skips it,
        // so getResult stays null.
        setState(DownloadState.SUCCEEDED);
    }
}
