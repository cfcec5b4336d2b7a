/*
 * Models one puzzle item of a ContentPackage: its folder name, icon and optional preview URIs,
 * localized name and description, optional FileEntry metadata, progress record, and selection and
 * variant flags. Every public constructor chains through the private one that fixes the source
 * package, and PuzzleFactory attaches a PuzzleRecord right after construction. getResolvedUri and
 * isNew dereference that record, so it must be set before they are called. Image loading hands the
 * stored URIs to BitmapUtils, while getDisplayUri, getPreviewAssetUri and openStream pick a URI by
 * the package's PackageSource. Equality and hashing rest only on puzzleId, where -1 means not yet
 * assigned.
 */
package app.files;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.rentania.utils.BitmapUtils;
import com.rentania.utils.UriUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import app.config2.ContentPackage;
import app.config2.DownloadablePackage;
import app.config2.PackageSource;

public class Puzzle {

	/**
	 * -1 marks an unassigned id. For such a puzzle, equals matches only the same instance, and
	 * hashCode gives 0 because -1 ^ (-1 >>> 32) is 0xFFFFFFFF00000000, whose low 32 bits are zero.
	 */
	private long puzzleId = -1;

	private extras.ExtraPuzzle extra;
	private LocalizedText name;
	private LocalizedText baseName;

	@Nullable
	private FileEntry metadata;

	private long timestamp;
	private Uri iconUri;
	@Nullable
	private Uri previewUri;
	private String folderName;
	private PuzzleRecord progressRecord;
	private boolean selected;
	private Date date;
	/**
	 * -1 means no variant; hasVariant tests for it and setUnlockType writes here.
	 */
	private int variant = -1;
	private final ContentPackage source;
	/**
	 * Cache filled lazily by getResolvedUri. Once non-null it is never recomputed, so later
	 * setMetadata or setPreviewUri calls do not change it.
	 */
	private Uri resolvedUri = null;

	private Puzzle(ContentPackage source) {
		this.source = source;
	}

	public Puzzle(String folderName, File iconFile, ContentPackage source) {
		this(folderName, Uri.fromFile(iconFile), null, source);
	}

	public Puzzle(String folderName, File iconFile, File previewFile, ContentPackage source) {
		this(folderName, Uri.fromFile(iconFile), Uri.fromFile(previewFile),  source);
	}

	public Puzzle(String folderName, Uri iconUri, @Nullable Uri previewUri, ContentPackage source) {
		this(source);
		this.folderName = folderName;
		this.iconUri = iconUri;
		this.previewUri = previewUri;
	}

	/**
	 * Unlike the two-path overload, the single path is parsed into the preview URI and the icon
	 * URI stays null; createFromFile builds its puzzles this way.
	 */
	public Puzzle(String folderName, String iconPath, ContentPackage source) {
		this(folderName, null, Uri.parse(iconPath), source);
	}

	public Puzzle(String folderName, String iconPath, String previewPath, ContentPackage source) {
		this(folderName, Uri.parse(iconPath), Uri.parse(previewPath), source);
	}

	public Puzzle(String folderName, Uri iconUri, Uri previewUri, ContentPackage source, LocalizedText baseName, LocalizedText name){
		this(folderName, iconUri, previewUri, source);
		this.baseName = baseName;
		this.name = name;
	}

	private InputStream openFileStream() throws IOException {
		return UriUtils.openStream(getIconUri());
	}

	private InputStream openPreviewStream() throws IOException {
		return UriUtils.openStream(getPreviewUri());
	}

	public Bitmap loadIcon() {
		return BitmapUtils.loadBitmap(iconUri, false, 1);
	}

	@Nullable
	public Bitmap loadPreview() {
			return decodePreview(false, 1);
	}

	@Nullable
	public Bitmap loadPreviewCached(boolean keepDecoder) {
			return decodePreview(keepDecoder, 1);
	}

    /**
     * Without a preview URI this returns null and never calls the loader. The sample size is
     * passed through unchanged, and both load methods above use 1.
     */
    @Nullable
    public Bitmap decodePreview(boolean keepDecoder, int sampleSize) {
        if (previewUri != null) {
            return BitmapUtils.loadBitmap(previewUri, keepDecoder, sampleSize);
        }
        return null;
    }

	public PuzzleRecord getProgressRecord() {
		return progressRecord;
	}

	public boolean isUserPuzzle() {
		// True only for a DownloadablePackage that reports itself downloaded; any other package
		// type gives false.
		return (source instanceof DownloadablePackage && ((DownloadablePackage)source).isDownloaded());
	}


	public String getBaseName() {
		// Returns null when no description is set, whereas getName returns an empty string.
		return baseName == null ? null : baseName.getText();
	}

	public Uri getIconUri() {
		return iconUri;
	}

	public Uri getDisplayUri() {
		PackageSource package_source = getSource().getSourceType();
		if (package_source == PackageSource.USER || package_source == PackageSource.COMMUNITY) {
			return getPreviewAssetUri();
		}
		if (package_source == PackageSource.INTERNAL) {
			return Uri.parse("file:///android_asset/" + getIconUri());
		}
		return getIconUri();
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into an int by XOR of its high and low halves, so puzzles that
		// equals matches share a hash.
		return (int)(puzzleId ^ (puzzleId >>> 32));
	}

	public boolean hasExtra(){
		return (extra != null);
	}

	public String getIconPath(){
		return iconUri.getPath();
	}

	public long getPuzzleId() {
		return puzzleId;
	}

	@Nullable
	public Uri getPreviewUri() {
		return previewUri;
	}

	public Uri getPreviewAssetUri() {
		// Only INTERNAL packages get the asset prefix before the preview's string form; other
		// types return the preview unchanged, which may be null.
		if (getSource().getSourceType() == PackageSource.INTERNAL) {
			return Uri.parse("file:///android_asset/" + getPreviewUri());
		}
		return getPreviewUri();
	}

	@Nullable
	public String getPreviewPath() {
		return previewUri != null ? previewUri.getPath() : null;
	}

	@Nullable
	public FileEntry getMetadata() {
		return metadata;
	}

	public Date getDate() {
		return date;
	}

	public InputStream openStream() throws IOException {
		// USER packages read the preview image; every other type reads the icon.
		if (getSource().getSourceType() == PackageSource.USER) {
			return openPreviewStream();
		}
		return openFileStream();
	}

	public long getTimestamp() {
		return timestamp;
	}

	public LocalizedText getBaseNameInfo() {
		return baseName;
	}

	public LocalizedText getNameInfo() {
		return name;
	}

	public String getName() {
		return name == null ? "" : name.getText();
	}

	public boolean hasBaseName() {
		return getBaseNameInfo() != null && getBaseNameInfo().isAvailable();
	}

	public ContentPackage getSource() {
		return source;
	}

	public extras.ExtraPuzzle getExtra() {
		return extra;
	}

	public int getVariant() {
		return variant;
	}

	/**
	 * Resolves the cover uri from the metadata path or the source's cover, falling back to the preview;
	 * once any difficulty is completed the preview is returned.
	 */
	public Uri getResolvedUri() {
		// The metadata title is treated as a file path: an existing file wins, otherwise the
		// package cover, otherwise the preview. Nothing is resolved while metadata or its title is
		// null.
		if (resolvedUri == null && metadata != null) {
			String title = metadata.getTitle();
			if (title != null) {
				File coverFile = new File(title);
				if (coverFile.exists()) {
					resolvedUri = Uri.fromFile(coverFile);
				} else {
					resolvedUri = getSource().getCoverUri();
					if (resolvedUri == null)
						resolvedUri = previewUri;
				}
			}
		}
		// Completing any difficulty in either variant switches the result back to the preview,
		// even after a cover was resolved.
		if (!progressRecord.hasAnyCompleted() && resolvedUri != null)
			return resolvedUri;
		return previewUri;
	}

	public boolean isExpired() {
		Date expiryDate = metadata != null ? metadata.getDate() : null;
		// Missing metadata or a missing date counts as expired. Otherwise the puzzle expires once
		// the current time reaches the date, since a date equal to now is not before it.
		return expiryDate == null ? true : (!new Date().before(expiryDate));
	}

	public boolean isCommunity() {
		return getSource().getSourceType() == PackageSource.COMMUNITY;
	}

	/** Returns item's folder name.*/
	public String getFolderName() {
		return folderName;
	}

	public void setProgressRecord(PuzzleRecord progressRecord) {
		this.progressRecord = progressRecord;
	}

	public void setMetadata(@Nullable FileEntry metadata) {
		this.metadata = metadata;
	}

	public void setBaseName(LocalizedText baseName) {
		this.baseName = baseName;
	}

	public void setPuzzleId(long puzzleId) {
		this.puzzleId = puzzleId;
	}

	public void setPreviewUri(Uri previewUri) {
		this.previewUri = previewUri;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setName(String name) {
		this.name = new LocalizedText(name);
	}

	public void setNameInfo(LocalizedText name) {
		this.name = name;
	}

	public void setExtra(extras.ExtraPuzzle extra) {
		this.extra = extra;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setVariant(int variant) {
		this.variant = variant;
	}

	public boolean hasVariant() {
		return this.variant != -1;
	}

	/** Loads the bitmap of the source package's image. */
	public Bitmap loadSourceBitmap() {
		return BitmapUtils.loadBitmap(getSource().getWebUri(), false, 1);
	}

	public boolean isNew() {
		// A downloaded user puzzle stays new until any difficulty is completed.
		return isUserPuzzle() && !getProgressRecord().hasAnyCompleted();
	}

	@Override
	public boolean equals(Object object)
	{
		if (this == object)
			return true;

		// The exact class check means a subclass instance never equals a Puzzle.
		if (object == null || object.getClass() != Puzzle.class)
			return false;

		Puzzle puzzle = (Puzzle)object;
		// Two distinct puzzles with id -1 are never equal, even when every other field matches.
		return (puzzleId != -1 && puzzleId == puzzle.puzzleId);
	}

	// The same fields under the names the database and the presenters use (the puzzle_info
	// columns: id, id_puzzle_info, last_date, time_viewed, unlock_type, uri_image).

	public long getId() {
		return getPuzzleId();
	}

	public ContentPackage getParent() {
		return getSource();
	}

	public PuzzleRecord getRecord() {
		return getProgressRecord();
	}

	public String getFolder() {
		return getFolderName();
	}

	public Date getLastDate() {
		return getDate();
	}

	public void setLastDate(Date date) {
		setDate(date);
	}

	/** When the puzzle was last played. */
	public Date getLastPlayed() {
		return getDate();
	}

	public long getTimeViewed() {
		return getTimestamp();
	}

	/**
	 * The unlock type is stored as the variant, so hasVariant reports true for any value except
	 * -1.
	 */
	public void setUnlockType(int unlockType) {
		setVariant(unlockType);
	}

	/** The puzzle's full image, or null while it is still to be downloaded. */
	@Nullable
	public Uri getImage() {
		return getPreviewUri();
	}

	@Nullable
	public Uri getLocalPath() {
		return getPreviewUri();
	}

	/**
	 * Replaces the preview URI; a cover already cached by getResolvedUri is kept.
	 */
	public void setUri(@Nullable Uri uri) {
		setPreviewUri(uri);
	}
}
