/*
 * Carries the settings of one image request: the source URI, output path and file, crop flag,
 * filter list, two info objects and a set of boolean flags. The constructor stores each value it
 * keeps, and the getters return them unchanged. Only the output path and the time can be changed
 * later.
 */
package game.tile;

import android.net.Uri;

import app.background.BackgroundItem;
import app.gamearea.TutorialMenuType;

import difficulty.Difficulty;

import java.io.File;
import java.util.List;

public class ImageRequest2 {
    private Difficulty imageInfo;
    /**
     * Filled from the constructor's typePiece argument.
     */
    private TutorialMenuType cacheInfo;
    /**
     * Holds the caller's list reference, so later changes to that list show through getFilters.
     */
    private List<BackgroundItem> filters;
    private boolean cropped;
    private boolean enabled;
    private Uri sourceUri;
    private File outputFile;
    private boolean resumable;
    private boolean shareable;
    private boolean editable;
    private boolean downloadable;
    private boolean completed;
    /**
     * Kept apart from outputFile; setOutputPath changes only this string and leaves the File as it
     * was.
     */
    private String outputPath;
    private String title;
    /**
     * Final, so it keeps the constructor's value for the object's whole life.
     */
    private final boolean readOnly;
    /**
     * Stays 0 until setTime is called.
     */
    private long time;

    /**
     * Nothing here checks for null, so a null argument comes back as null from the matching
     * getter.
     */
    public ImageRequest2(Uri source, Uri secondUri, Difficulty imageInfo, boolean cropped, boolean unusedFlag, String title, TutorialMenuType typePiece, List<BackgroundItem> filters, boolean readOnly, String outputPath, File outputFile, boolean enabled, boolean resumable, boolean shareable, boolean editable, boolean downloadable, boolean completed) {
        this.sourceUri = source;
        this.imageInfo = imageInfo;
        this.cropped = cropped;
        this.title = title;
        this.cacheInfo = typePiece;
        this.enabled = enabled;
        this.filters = filters;
        this.readOnly = readOnly;
        this.outputPath = outputPath;
        this.outputFile = outputFile;
        this.resumable = resumable;
        this.shareable = shareable;
        this.editable = editable;
        this.downloadable = downloadable;
        this.completed = completed;
    }

    public boolean isCompleted() {
        return this.completed;
    }

    public List<BackgroundItem> getFilters() {
        return this.filters;
    }

    public Difficulty getImageInfo() {
        return this.imageInfo;
    }

    public Uri getSourceUri() {
        return this.sourceUri;
    }

    public String getTitle() {
        return this.title;
    }

    public String getOutputPath() {
        return this.outputPath;
    }

    public boolean isCropped() {
        return this.cropped;
    }

    public File getOutputFile() {
        return this.outputFile;
    }

    public TutorialMenuType getCacheInfo() {
        return this.cacheInfo;
    }

    public boolean isShareable() {
        return this.shareable;
    }

    public boolean isEditable() {
        return this.editable;
    }

    public boolean isReadOnly() {
        return this.readOnly;
    }

    public boolean isResumable() {
        return this.resumable;
    }

    public boolean isDownloadable() {
        return this.downloadable;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    /** Sets the time already played on this puzzle, taken from its save. */
    public void setTime(long time) {
        this.time = time;
    }
}
