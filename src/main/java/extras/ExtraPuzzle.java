package extras;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import app.config2.ContentPackage;
import data.PuzzleDataUpdate;

/**
 * A bonus (extra) picture of a daily pack: the server's picture entry, kept in the
 * puzzle_extra_info table together with its unlock state and the puzzle row it was installed as.
 * The JSON names follow the table's columns.
 */
public class ExtraPuzzle {

    @SerializedName("id")
    private int id;
    @SerializedName("id_package")
    private String packageStringId;
    @SerializedName("full_url")
    private String fullUrl;
    @SerializedName("opened_preview_url")
    private String openedPreviewUrl;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("position")
    private int position;
    /** Seconds since the epoch from which the picture is available. */
    @SerializedName("available_date")
    private int availableDate;
    @SerializedName("description")
    private String description;
    @SerializedName("lock_mode")
    private int lockMode;
    @SerializedName("image_code")
    private String imageCode;
    @SerializedName("is_unlocked")
    private boolean unlocked;

    private transient PuzzleDataUpdate dataUpdate;
    private transient int puzzleId;
    private transient boolean seen;
    @Nullable
    private transient ContentPackage parent;

    public ExtraPuzzle(int id, String packageStringId, String fullUrl, String openedPreviewUrl, String imageUrl,
                       int position, int availableDate, String description, int lockMode, String imageCode,
                       boolean unlocked, @Nullable PuzzleDataUpdate dataUpdate, int puzzleId, boolean seen,
                       @Nullable ContentPackage parent) {
        this.id = id;
        this.packageStringId = packageStringId;
        this.fullUrl = fullUrl;
        this.openedPreviewUrl = openedPreviewUrl;
        this.imageUrl = imageUrl;
        this.position = position;
        this.availableDate = availableDate;
        this.description = description;
        this.lockMode = lockMode;
        this.imageCode = imageCode;
        this.unlocked = unlocked;
        this.dataUpdate = dataUpdate;
        this.puzzleId = puzzleId;
        this.seen = seen;
        this.parent = parent;
    }

    public int getId() {
        return id;
    }

    /** The server's id of the picture. */
    public long getPictureId() {
        return id;
    }

    public String getFullUrl() {
        return fullUrl;
    }

    /** Where the bonus picture is downloaded from. */
    public String getUrl() {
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

    /** The picture's number in the pack, which also names its folder. */
    public int getNumber() {
        return position;
    }

    public int getAvailableDate() {
        return availableDate;
    }

    public long getSeconds() {
        return availableDate;
    }

    public long getTimestamp() {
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

    /** The name the package's localization and the puzzle folder know the picture by. */
    public String getName() {
        return imageCode;
    }

    public String getImage() {
        return imageCode;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    @Nullable
    public PuzzleDataUpdate getDataUpdate() {
        return dataUpdate;
    }

    public int getPuzzleId() {
        return puzzleId;
    }

    public boolean wasSeen() {
        return seen;
    }

    public boolean isPlayed() {
        return seen;
    }

    @Nullable
    public ContentPackage getContentPackage() {
        return parent;
    }

    /** The database id of the pack the picture belongs to. */
    public long getPackId() {
        return parent != null ? parent.getOrder() : -1;
    }

    public String getPackageStringId() {
        return packageStringId;
    }
}
