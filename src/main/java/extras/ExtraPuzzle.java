/*
 * Holds one bonus picture, filled two ways: Gson reads the @SerializedName fields from the
 * server's list, while the transient fields, which Gson skips, can only be set through the
 * constructor. An object Gson creates therefore has no unlock info, puzzle id 0, seen false and no
 * parent. Most accessors return a field as it is; getPackId parses the string pack id, and the
 * alias getters at the end expose the same fields under other names, widening some ints to long.
 * Only unlocked and unlockedInfo change after construction, through their setters.
 */
package extras;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import app.config2.ContentPackage;
import puzzles.PuzzleDataUpdate;

/**
 * A bonus ("extra") picture of a pack, as the server lists it and as the puzzle_extra_info table
 * keeps it: where its images are, from when it is available (seconds), whether it was unlocked
 * and seen, and the puzzle row it was saved as.
 */
public class ExtraPuzzle {

    @SerializedName("id")
    private int id;
    @SerializedName("package_id")
    private String packageId;
    @SerializedName("full_url")
    private String fullUrl;
    @SerializedName("opened_preview_url")
    private String openedPreviewUrl;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("position")
    private int position;
    /**
     * Held as int seconds; getSeconds and getTimestamp widen it to long without changing the
     * value.
     */
    @SerializedName("available_date")
    private int availableDate;
    @SerializedName("description")
    private String description;
    @SerializedName("lock_mode")
    private int lockMode;
    @SerializedName("image_code")
    private String imageCode;
    /**
     * setUnlocked changes only this flag; unlockedInfo is set on its own through setUnlockData.
     */
    @SerializedName("is_unlocked")
    private boolean unlocked;

    /**
     * Transient: Gson neither reads nor writes these four fields, so they come only from the
     * constructor or setUnlockData.
     */
    private transient PuzzleDataUpdate unlockedInfo;
    private transient int puzzleId;
    private transient boolean seen;
    @Nullable
    private transient ContentPackage parent;

    /**
     * Takes every field in declaration order, transient ones included; it is the only way to set
     * puzzleId, seen and parent.
     */
    public ExtraPuzzle(int id, String packageId, String fullUrl, String openedPreviewUrl, String imageUrl,
                       int position, int availableDate, String description, int lockMode, String imageCode,
                       boolean unlocked, @Nullable PuzzleDataUpdate unlockedInfo, int puzzleId, boolean seen,
                       @Nullable ContentPackage parent) {
        this.id = id;
        this.packageId = packageId;
        this.fullUrl = fullUrl;
        this.openedPreviewUrl = openedPreviewUrl;
        this.imageUrl = imageUrl;
        this.position = position;
        this.availableDate = availableDate;
        this.description = description;
        this.lockMode = lockMode;
        this.imageCode = imageCode;
        this.unlocked = unlocked;
        this.unlockedInfo = unlockedInfo;
        this.puzzleId = puzzleId;
        this.seen = seen;
        this.parent = parent;
    }

    public int getId() {
        return id;
    }

    /**
     * The owning pack's id; a pack read without one gives -1.
     */
    public long getPackId() {
        // Null and empty both map to -1, so callers test one value; other text goes to
        // Long.parseLong, e.g. "42" gives 42.
        if (packageId == null || packageId.isEmpty()) {
            return -1;
        }
        return Long.parseLong(packageId);
    }

    public String getFullUrl() {
        return fullUrl;
    }

    public String getOpenedPreviewUrl() {
        return openedPreviewUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Seconds since the epoch from which the picture can be played.
     */
    public int getAvailableDate() {
        return availableDate;
    }

    public String getDescription() {
        return description;
    }

    public int getLockMode() {
        return lockMode;
    }

    public String getImageCode() {
        return imageCode;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    /**
     * What the server sent when the picture was unlocked; null while it is locked.
     */
    @Nullable
    public PuzzleDataUpdate getUnlockedInfo() {
        return unlockedInfo;
    }

    /** Records what the server sent when the picture was unlocked. */
    public void setUnlockData(@Nullable PuzzleDataUpdate unlockedInfo) {
        this.unlockedInfo = unlockedInfo;
    }

    public int getPuzzleId() {
        return puzzleId;
    }

    public boolean wasSeen() {
        return seen;
    }

    @Nullable
    public ContentPackage getContentPackage() {
        return parent;
    }

    // The same data under the names the daily screens and the puzzle factory use.

    /** The server's id of the picture. */
    public long getPictureId() {
        return getId();
    }

    /** Where the bonus picture is downloaded from. */
    public String getUrl() {
        return getFullUrl();
    }

    /** The picture's number in the pack, which also names its folder. */
    public int getNumber() {
        return getPosition();
    }

    /** The name the package's localization and the puzzle folder know the picture by. */
    public String getName() {
        return getImageCode();
    }

    /**
     * Same value as getName; both return imageCode.
     */
    public String getImage() {
        return getImageCode();
    }

    /** Seconds since the epoch from which the picture is available. */
    public long getSeconds() {
        // getSeconds and getTimestamp return the same widened availableDate, e.g. 1000 gives
        // 1000L.
        return getAvailableDate();
    }

    public long getTimestamp() {
        return getAvailableDate();
    }

    @Nullable
    public PuzzleDataUpdate getDataUpdate() {
        return getUnlockedInfo();
    }

    /**
     * Returns the seen flag, which is kept apart from unlocked, so a picture can be unlocked yet
     * not played.
     */
    public boolean isPlayed() {
        return wasSeen();
    }
}
