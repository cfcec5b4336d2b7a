/*
 * Holds the download-related state of a content package on top of ContentPackage: an id, a
 * progress value, loading and completed flags, a size, a lock flag and optional PackageSettings.
 * The cover and web URIs are not stored; they are built on demand from paths in those settings, so
 * both stay null until setFiles supplies settings that carry the paths.
 */
package app.config2;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.File;

import app.files.LocalizedText;
import app.files.PackageSettings;

public class DownloadablePackage extends ContentPackage {

	private Long id;
	private int progress;
	private boolean loading;
	private boolean completed;
	private long size;

	private boolean locked = false;

	@Nullable
	private PackageSettings files = null;

	public DownloadablePackage(LocalizedText title, Uri rootUri, Uri infoUri, PackageSource sourceType) {
		super(title, rootUri, infoUri, sourceType);
		// -1 marks a package that has no id yet; the six-argument constructor overwrites it right
		// after delegating here.
		id = -1L;
	}

	public DownloadablePackage(LocalizedText title, Uri rootUri, Uri infoUri, PackageSource sourceType, Long id, boolean isImages) {
		this(title, rootUri, infoUri, sourceType);
		this.id = id;
		// The isImages argument becomes the initial lock state; the four-argument constructor
		// leaves it false.
		this.locked = isImages;
	}

	public Long getId() {
		return id;
	}

	public int getProgress() {
		return progress;
	}

	@Nullable
	public PackageSettings getFiles() {
		return files;
	}

	public long getSize() {
		return size;
	}

	public boolean matchesId(int anotherId) {
		// Unboxes id and compares it numerically with the int, so an id of 5L matches 5.
		return id == anotherId;
	}

	public boolean isLoading() {
		return loading;
	}

	public boolean isSpecialId() {
		return id == 19L;
	}

	public boolean isCompleted() {
		return completed;
	}

	public boolean isLocked() {
		return locked;
	}

	@Override
	public Uri getWebUri() {
		if (files != null && files.getWebPath() != null) {
			return Uri.fromFile(new File(files.getWebPath()));
		} else {
			return null;
		}
	}

	@Override
	public Uri getCoverUri() {
		if (files != null && files.getCoverPath() != null) {
			return Uri.fromFile(new File(files.getCoverPath()));
		} else {
			return null;
		}
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setCompleted(boolean completed) {
		this.completed = completed;
	}

	public void setFiles(@Nullable PackageSettings files) {
		this.files = files;
	}

	public void setSize(long size) {
		this.size = size;
	}

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public Long getItemId() {
        return getId();
    }

    /** A package downloaded from the shop, as opposed to one the user made or opened. */
    public boolean isDownloaded() {
        return getSourceType() == PackageSource.EXTERNAL;
    }

    /** The secret-puzzles album (mission rewards) is kept out of the package lists and the carousel. */
    public boolean isHidden() {
        return getSourceType() == PackageSource.SECRET_PUZZLES;
    }

    public boolean hasExtraPuzzles() {
        // False both when there are no extras and when the extras collection is empty.
        return getExtras() != null && !getExtras().isEmpty();
    }
}
