/*
 * Gson fills the annotated fields from the server's JSON and writes them back the same way; it
 * skips the transient fields, which the app fills after loading. Local data hangs off setPackage,
 * which takes the package's first puzzle and passes it to updateProgress; that marks the puzzle
 * cached and takes its progress record. Identity rests on getId, which falls back to the
 * identifier, and equals, hashCode and the group key all use it. Parcelling writes the JSON and
 * then the stored values in a fixed order that readFromParcel reads back in the same order.
 */
package com.rentania.mpuzzle.android.social.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.google.gson.Gson;
import com.rentania.mpuzzle.android.statistic.ProductStatistics;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.config2.ContentPackage;
import app.config2.DownloadablePackage;
import app.files.Puzzle;
import app.files.PuzzleRecord;

/**
 * A puzzle shared to the community feed, as received in JSON from the social server, plus the
 * local state kept beside it: the downloaded package and puzzle it was installed as, its progress
 * record and the values stored with it in the database. Only the JSON fields are sent to and read
 * from the server; the local state is transient.
 */
public class SoPuzzle implements Parcelable {
	@com.google.gson.annotations.SerializedName("id")
	String id;
	@com.google.gson.annotations.SerializedName("identifier")
	String identifier;
	@com.google.gson.annotations.SerializedName("user_id")
	String userId;
	/**
	 * The no-argument constructor sets this default, so it stays when the JSON has no network
	 * field.
	 */
	@com.google.gson.annotations.SerializedName("network")
	String network = "facebook";
	@com.google.gson.annotations.SerializedName("title")
	String title;
	@com.google.gson.annotations.SerializedName("src")
	String imageUrl;
	@com.google.gson.annotations.SerializedName("product_code")
	String productCode;
	/** Sharing time in seconds since the epoch. */
	@com.google.gson.annotations.SerializedName("time")
	Long time;
	@com.google.gson.annotations.SerializedName("likes")
	int likesCount;
	@com.google.gson.annotations.SerializedName("comments_count")
	int commentsCount;
	@com.google.gson.annotations.SerializedName("liked")
	boolean liked;
	@com.google.gson.annotations.SerializedName("purchased")
	boolean purchased;
	@com.google.gson.annotations.SerializedName("comments")
	ArrayList<SoComment> comments = new ArrayList<>();
	@com.google.gson.annotations.SerializedName("userinfo")
	SoUserInfo user;
	@com.google.gson.annotations.SerializedName("share_settings")
	SoShareSettings shareSettings;

	// Local state: stored in the database with the puzzle or resolved on the device.
	private transient String savedState;
	private transient int savedProgress;
	private transient int counter;
	private transient String localData;
	private transient boolean inDatabase;
	private transient boolean cached;
	private transient boolean hideUnsolved;
	private transient ProductStatistics.PictureStatistics stats;
	private transient PuzzleRecord progress;
	private transient ContentPackage pack;
	private transient Puzzle puzzleInfo;

	public SoPuzzle() {
	}

	/**
	 * The puzzle's own id; puzzles that came without one are known by their identifier.
	 */
	public String getId() {
		// A puzzle with no id uses its identifier; if both are null the id is null.
		return id != null ? id : identifier;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getNetwork() {
		return network;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	/**
	 * The sharing time, or null when the server sent none.
	 */
	public Date getDate() {
		// Seconds times 1000L give milliseconds as a long; a missing time stays null.
		return time != null ? new Date(time * 1000L) : null;
	}

	public Long getTime() {
		return time;
	}

	public void setTime(Long time) {
		this.time = time;
	}

	public SoUserInfo getUser() {
		return user;
	}

	public void setUser(SoUserInfo user) {
		this.user = user;
	}

	/**
	 * The owner's profile picture on the network, or null without an owner id.
	 */
	public String getAvatarUrl() {
		// The URL is built from the owner id alone; no request is made here.
		return userId != null ? "https://graph.facebook.com/" + userId + "/picture" : null;
	}

	public SoShareSettings getShareSettings() {
		return shareSettings;
	}

	public void setShareSettings(SoShareSettings shareSettings) {
		this.shareSettings = shareSettings;
	}

	/**
	 * Notifications about the same puzzle share this key and are merged into one.
	 */
	public String getGroupKey() {
		return getId();
	}

	public int getLikesCount() {
		return likesCount;
	}

	public void setLikesCount(int likesCount) {
		this.likesCount = likesCount;
	}

	public boolean isLiked() {
		return liked;
	}

	public void setLiked(boolean liked) {
		this.liked = liked;
	}

	public boolean isPurchased() {
		return purchased;
	}

	public int getCommentsCount() {
		return commentsCount;
	}

	public void setCommentsCount(int commentsCount) {
		this.commentsCount = commentsCount;
	}

	public List<SoComment> getComments() {
		return comments;
	}

	public void setComments(List<SoComment> comments) {
		// The given list is copied, so later changes to the caller's list do not reach this
		// puzzle; null becomes an empty list. commentsCount is left as it was.
		this.comments = comments != null ? new ArrayList<>(comments) : new ArrayList<SoComment>();
	}

	public void addComment(SoComment comment) {
		comments.add(comment);
		// The count goes up together with the list.
		commentsCount++;
	}

	/**
	 * Removes the comments sent from this device under the given local hash.
	 */
	public void removeComment(String localHash) {
		Iterator<SoComment> iterator = comments.iterator();
		while (iterator.hasNext()) {
			SoComment comment = iterator.next();
			// A null hash removes nothing. Every matching comment goes, and the count drops once
			// per removal but never below 0.
			if (localHash != null && localHash.equals(comment.getLocalHash())) {
				iterator.remove();
				commentsCount = Math.max(0, commentsCount - 1);
			}
		}
	}

	/**
	 * True when the puzzle belongs to the user signed in to Facebook on this device.
	 */
	public boolean isOwnPuzzle() {
		AccessToken token = AccessToken.getCurrentAccessToken();
		// False when no one is signed in or the puzzle has no owner id.
		return token != null && userId != null && userId.equals(token.getUserId());
	}

	// Statistics: kept per product, then per picture.

	public String getStatsKey() {
		return productCode;
	}

	public String getStatsSubkey() {
		return identifier;
	}

	public ProductStatistics.PictureStatistics getStats() {
		return stats;
	}

	public void setStats(ProductStatistics.PictureStatistics stats) {
		this.stats = stats;
	}

	// Values stored with the puzzle in the database.

	public String getSavedState() {
		return savedState;
	}

	public void setSavedState(String savedState) {
		this.savedState = savedState;
	}

	public int getSavedProgress() {
		return savedProgress;
	}

	public void setSavedProgress(int savedProgress) {
		this.savedProgress = savedProgress;
	}

	public int getCounter() {
		return counter;
	}

	public void setCounter(int counter) {
		this.counter = counter;
	}

	public String getLocalData() {
		return localData;
	}

	public void setLocalData(String localData) {
		this.localData = localData;
	}

	public boolean isInDatabase() {
		return inDatabase;
	}

	public void setInDatabase(boolean inDatabase) {
		this.inDatabase = inDatabase;
	}

	public boolean isCached() {
		return cached;
	}

	public void setCached(boolean cached) {
		this.cached = cached;
	}

	public boolean isHideUnsolved() {
		return hideUnsolved;
	}

	public void setHideUnsolved(boolean hideUnsolved) {
		this.hideUnsolved = hideUnsolved;
	}

	// The local package and puzzle the shared puzzle was downloaded as.

	/**
	 * Attaches the downloaded package; its first puzzle becomes the local puzzle. A null package
	 * detaches both.
	 */
	public void setPackage(ContentPackage pack) {
		this.pack = pack;
		Puzzle local = null;
		// A package with no items, or with an empty list, detaches the local puzzle.
		// updateProgress(null) keeps the earlier progress record and the cached flag.
		if (pack != null && pack.getItems() != null && !pack.getItems().isEmpty()) {
			local = pack.getItems().get(0);
		}
		updateProgress(local);
	}

	public ContentPackage getPackage() {
		return pack;
	}

	/**
	 * The local puzzle, or null while the puzzle is not downloaded.
	 */
	public Puzzle getPuzzleInfo() {
		return puzzleInfo;
	}

	/**
	 * Takes the local puzzle and its progress record after it was played or installed.
	 */
	public void updateProgress(Puzzle puzzleInfo) {
		this.puzzleInfo = puzzleInfo;
		if (puzzleInfo != null) {
			cached = true;
			// A puzzle without its own record keeps the progress held before.
			if (puzzleInfo.getProgressRecord() != null) {
				progress = puzzleInfo.getProgressRecord();
			}
		}
	}

	/**
	 * Local puzzle id, or -1 while the puzzle is not downloaded.
	 */
	public long getPuzzleId() {
		return puzzleInfo != null ? puzzleInfo.getPuzzleId() : -1;
	}

	/**
	 * Local package id, or -1 while no downloaded package is attached.
	 */
	public long getPackId() {
		// Only a DownloadablePackage that has an id counts; any other package gives -1.
		if (pack instanceof DownloadablePackage && ((DownloadablePackage) pack).getId() != null) {
			return ((DownloadablePackage) pack).getId();
		}
		return -1;
	}

	public boolean isDownloaded() {
		return puzzleInfo != null;
	}

	/**
	 * Only a downloaded puzzle can be played.
	 */
	public boolean isAvailable() {
		return isDownloaded();
	}

	/**
	 * Local file when downloaded, otherwise the server image.
	 */
	public String getDisplayUri() {
		// A downloaded puzzle without a local URI also falls back to the server image.
		if (puzzleInfo != null && puzzleInfo.getDisplayUri() != null) {
			return puzzleInfo.getDisplayUri().toString();
		}
		return imageUrl;
	}

	/**
	 * The progress record the feed rows show; a puzzle never played gets a fresh one.
	 */
	public PuzzleRecord getPuzzleRecord() {
		return getProgressInfo();
	}

	public void setPuzzleRecord(PuzzleRecord record) {
		this.progress = record;
	}

	/**
	 * Null removes the progress.
	 */
	public void setProgress(PuzzleRecord progress) {
		this.progress = progress;
	}

	/**
	 * The progress record; a puzzle never played gets a fresh record without progress.
	 */
	public PuzzleRecord getProgressInfo() {
		// The fresh record is not stored, so each call returns another new one until a record is
		// set.
		return progress != null ? progress : new PuzzleRecord(getPuzzleId());
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof SoPuzzle)) {
			return false;
		}
		SoPuzzle other = (SoPuzzle) o;
		// Two puzzles without any id are never equal, except an object compared with itself.
		return getId() != null && getId().equals(other.getId());
	}

	@Override
	public int hashCode() {
		// Uses the same id as equals, so equal puzzles share a hash.
		return getId() != null ? getId().hashCode() : 0;
	}

	@Override
	public String toString() {
		return "SoPuzzle{" + "id='" + id + '\'' + ", identifier='" + identifier + '\'' + '}';
	}

	// Parcel: the JSON fields travel as JSON, then the stored values and the progress record. The
	// package and local puzzle are not carried and must be attached again.

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Gson skips transient fields, so the JSON carries only the server fields; the rest follow
		// in the order readFromParcel reads them.
		dest.writeString(new Gson().toJson(this));
		dest.writeString(savedState);
		dest.writeInt(savedProgress);
		dest.writeInt(counter);
		dest.writeString(localData);
		dest.writeByte((byte) (inDatabase ? 1 : 0));
		dest.writeByte((byte) (cached ? 1 : 0));
		dest.writeByte((byte) (hideUnsolved ? 1 : 0));
		// A null progress is written as null and read back as null.
		dest.writeSerializable(progress);
	}

	private static SoPuzzle readFromParcel(Parcel in) {
		// Reads in exactly the write order. pack and puzzleInfo stay null, so isDownloaded is
		// false until setPackage or updateProgress runs.
		SoPuzzle puzzle = new Gson().fromJson(in.readString(), SoPuzzle.class);
		puzzle.savedState = in.readString();
		puzzle.savedProgress = in.readInt();
		puzzle.counter = in.readInt();
		puzzle.localData = in.readString();
		puzzle.inDatabase = in.readByte() != 0;
		puzzle.cached = in.readByte() != 0;
		puzzle.hideUnsolved = in.readByte() != 0;
		puzzle.progress = (PuzzleRecord) in.readSerializable();
		return puzzle;
	}

	public static final Creator<SoPuzzle> CREATOR = new Creator<SoPuzzle>() {
		public SoPuzzle createFromParcel(Parcel in) {
			return readFromParcel(in);
		}

		public SoPuzzle[] newArray(int size) {
			return new SoPuzzle[size];
		}
	};
}
