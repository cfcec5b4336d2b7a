/*
 * Holds a serializable snapshot of one daily row: a free puzzle, optionally paired with a bonus
 * puzzle and its extra settings, plus icon paths, localized date labels and completion flags
 * copied at construction. The constructor resolves a starting DailyElementStatus from the unlock
 * flags, completion and DailyPackManager availability. The query methods read that status, and
 * updateState moves it forward once an item becomes available or its bonus is unlocked.
 */
package app.daily2;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.game.fragments.daily.DailyPackManager;
import com.rentania.utils.LanguageUtils;
import com.rentania.utils.TimeUtils;
import com.rentania.utils.CrashLogger;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.files.FileEntry;

import app.files.Puzzle;

import app.config2.ContentPackage;

import extras.ExtraPuzzle;

public class DailyItem implements Serializable {
    public final String mFreeUri;
    public final String mFreeName;
    /**
     * Taken from the puzzle metadata, or the current time when metadata is missing.
     */
    private Date mDate;

    @Nullable
    public String mBonusName;
    @Nullable
    public String mBonusUri;
    @Nullable
    public String mBonusUrl;
    @Nullable
    public String mBonusLockedUri;

    public final String mDayString;
    public final String mDayMonthString;

    public final long mPackageDbId;
    public final String mPackageId;
    public final long mFreePuzzleId;
    public long mBonusPuzzleId;

    public final boolean mHasExtra;
    private boolean mIsUnlocked;
    public boolean mIsFreeCompleted;
    public boolean mIsBonusCompleted;

    public long mPictureId;
    /**
     * Transient, so Java serialization leaves it null in a deserialized copy.
     */
    public final transient ExtraPuzzle mBonusSettings;
    public boolean mIsRecyclerReverted;
    public boolean mIsDialogReverted;

    public final String mPath;
    public final String mFreeLockedUri;

    public DailyElementStatus mState;

    /**
     * DailyDay passes its isBonus and isExtended flags as the last two arguments; bonus and
     * bonusSettings are both null when the package has no extras.
     */
    DailyItem(@NonNull Puzzle free, @Nullable Puzzle bonus, @Nullable ExtraPuzzle bonusSettings,
              boolean isUnlockedByManager, boolean notSubscriber) {
        mIsFreeCompleted = free.getProgressRecord().hasAnyCompleted();
        mIsBonusCompleted = false;
        mBonusSettings = bonusSettings;
        ContentPackage source = free.getSource();
        mPackageDbId = source.getOrder();
        mPackageId = source.getPackageId();
        mFreePuzzleId = free.getPuzzleId();
        mFreeUri = free.getIconPath();

        mPath = source.getRootUri().getPath();
        // Locked icons are fixed file names under the package root path.
        mFreeLockedUri = toPath(Uri.parse(mPath + "/item_icon_locked.png"));

        FileEntry metadata = free.getMetadata();
        // A missing metadata entry falls back to the current time and is logged so the row still
        // renders.
        if (metadata != null) {
            mDate = metadata.getDate();
        } else {
            mDate = new Date();
            CrashLogger.logException(new Exception("Package without settings: " + free.getSource().getPackageId() + " " + free.getFolderName()));
        }
        // Day of month in the app locale, e.g. "7", with no zero padding.
        mDayString = new SimpleDateFormat("d", LanguageUtils.getLocale()).format(mDate);
        mDayMonthString = TimeUtils.formatDateLocalized(mDate);

        // The non-short-circuit operator evaluates both sides; without a full pair, the bonus
        // fields stay null or 0 and mIsUnlocked stays false.
        mHasExtra = bonusSettings != null & bonus != null;
        mFreeName = free.getName();
        if (mHasExtra) {
            mBonusName = bonus.getName();
            mBonusPuzzleId = bonus.getPuzzleId();
            mBonusUri = toPath(bonus.getIconUri());
            mPictureId = bonusSettings.getId();
            mIsUnlocked = bonusSettings.isUnlocked();
            mBonusUrl = bonusSettings.getFullUrl();
            mBonusLockedUri = toPath(Uri.parse(mPath + "/item_preview_locked.png"));
            mIsBonusCompleted = bonus.getProgressRecord().hasAnyCompleted();
        }

        // Either unlock source skips the availability check: an unsolved free puzzle is offered,
        // and a solved one shows its bonus as unlocked.
        if (mIsUnlocked || isUnlockedByManager) {
            if (mIsFreeCompleted) {
                mState = mIsBonusCompleted ? DailyElementStatus.SolvedBoth : DailyElementStatus.SolvedFreeUnlockedBonus;
            } else {
                mState = DailyElementStatus.AvailableFree;
            }
        } else {
            if (mIsFreeCompleted) {
                mState = mIsBonusCompleted ? DailyElementStatus.SolvedBoth : DailyElementStatus.SolvedFreeLockedBonus;
            } else {
                // Availability decides only for unsolved items whose bonus is not unlocked.
                DailyPackManager.PackAvailability availability = DailyPackManager.getAvailability(free, notSubscriber);
                switch (availability) {
                    case Available:
                        mState = DailyElementStatus.AvailableFree;
                        break;
                    case BlockedByPast:
                        mState = DailyElementStatus.UnavailablePast;
                        break;
                    case BlockedByFuture:
                        mState = DailyElementStatus.UnavailableFuture;
                        break;
                }
            }
        }

        // Set when the bonus puzzle is dated later than the free one; a missing date on either
        // keeps it false.
        mIsRecyclerReverted = mHasExtra && bonus.getDate() != null && free.getDate() != null &&
                            bonus.getDate().after(free.getDate());

        // The dialog also flips when the free puzzle is solved but the bonus is still locked.
        mIsDialogReverted = mIsRecyclerReverted || mState == DailyElementStatus.SolvedFreeLockedBonus;
    }

    @Nullable
    private String toPath(@Nullable Uri uri) {
        return uri == null ? null : uri.getPath();
    }

    public boolean isFullyCompleted() {
        // mBonusLockedUri is assigned only when mHasExtra, so an item without a bonus counts as
        // complete once its free puzzle is solved.
        return mIsFreeCompleted && (mIsBonusCompleted || mBonusLockedUri == null);
    }

    public boolean isSolved() {
        return mState == DailyElementStatus.SolvedFreeUnlockedBonus || mState == DailyElementStatus.SolvedBoth;
    }

    public boolean isUnavailable() {
        return mState == DailyElementStatus.UnavailableFuture || mState == DailyElementStatus.UnavailablePast;
    }

    /**
     * Moves a blocked item to available and a locked bonus to unlocked; other states are
     * unchanged, and mIsUnlocked is not touched.
     */
    public void updateState() {
        if (isUnavailable()) {
            mState = DailyElementStatus.AvailableFree;
        } else if (mState == DailyElementStatus.SolvedFreeLockedBonus) {
            mState = DailyElementStatus.SolvedFreeUnlockedBonus;
        }
    }
}
