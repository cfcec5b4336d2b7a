/*
 * Tracks progress on one puzzle. For every Difficulty and each of its two variants, a
 * DifficultyRecord holds a completed flag, a progress value and an optional save string, stored in
 * a map keyed by Difficulty.getIndex. Alongside it, the record keeps the last played difficulty,
 * encoded as count star shifted left one bit with the alternate flag in bit 0, plus the last
 * completion time. Queries such as getNextLevel, getHighestCompleted and hasAnyInProgress scan the
 * map, and setters change its records in place. Progress strictly between minProgress and
 * maxProgress means in progress, fresh records hold -1, and completing sets maxProgress.
 */
package app.files;

import androidx.annotation.Nullable;

import difficulty.DiffKey;
import difficulty.Difficulty;

import java.util.Collection;
import java.util.HashMap;

public class PuzzleRecord implements java.io.Serializable
{
	//progress to be considered "complete"
	public static int maxProgress = 100;
	//progress must be above this to count as in progress
	public static int minProgress = 0;
	/**
	 * Initial progress of a fresh record; being below minProgress, it counts neither as in
	 * progress nor as complete.
	 */
	private static int noProgress = -1;
	
	private long idPuzzleInfo;
	//bit 0 - alternate variant flag; higher bits - difficulty count star
	private int mLastDifficulty;
	
	private long mLastCompleteTime;
	/**
	 * Every accessor dereferences the entry for a difficulty and variant directly, so each pair
	 * that is read needs a non-null record.
	 */
	private HashMap<Integer, DifficultyRecord> mCompletenessInfo;


	
	public PuzzleRecord(long id)
	{
		idPuzzleInfo = id;
		mCompletenessInfo = new HashMap<Integer, DifficultyRecord>();

		// Fills both flag values, true and false, for every Difficulty, so any lookup on a record
		// built here finds an entry.
		for (Difficulty difficulty : Difficulty.values()) {
			for (int i = 0; i < 2; i++) {
				boolean isFirstVariant = i == 0;
				DiffKey dkey = new DiffKey(difficulty, isFirstVariant);
				DifficultyRecord rec = new DifficultyRecord(dkey);
				mCompletenessInfo.put(difficulty.getIndex(isFirstVariant), rec);
			}
		}
	}

	/**
	 * Restores a stored record. lastDifficulty must already be in encoded form, and the map holds
	 * exactly the twelve given records: main under getIndex(false) and alternate under
	 * getIndex(true).
	 */
	public PuzzleRecord(long id, int lastDifficulty, long lastCompleteTime, 
			DifficultyRecord beginner, DifficultyRecord beginnerAlternate, 
			DifficultyRecord advanced, DifficultyRecord advancedAlternate,
			DifficultyRecord professional, DifficultyRecord professionalAlternate,
			DifficultyRecord master, DifficultyRecord masterAlternate,
			DifficultyRecord grandmaster, DifficultyRecord grandmasterAlternate,
			DifficultyRecord diff41x29, DifficultyRecord diff41x29Alternate)
	{
		idPuzzleInfo = id;
		mLastDifficulty = lastDifficulty;
		mLastCompleteTime = lastCompleteTime;
		mCompletenessInfo = new HashMap<Integer, DifficultyRecord>();
		mCompletenessInfo.put(Difficulty.BEGINNER.getIndex(false), beginner);
		mCompletenessInfo.put(Difficulty.BEGINNER.getIndex(true), beginnerAlternate);
		mCompletenessInfo.put(Difficulty.ADVANCED.getIndex(false), advanced);
		mCompletenessInfo.put(Difficulty.ADVANCED.getIndex(true), advancedAlternate);
		mCompletenessInfo.put(Difficulty.PROFESSIONAL.getIndex(false), professional);
		mCompletenessInfo.put(Difficulty.PROFESSIONAL.getIndex(true), professionalAlternate);
		mCompletenessInfo.put(Difficulty.MASTER.getIndex(false), master);
		mCompletenessInfo.put(Difficulty.MASTER.getIndex(true), masterAlternate);
		mCompletenessInfo.put(Difficulty.GRANDMASTER.getIndex(false), grandmaster);
		mCompletenessInfo.put(Difficulty.GRANDMASTER.getIndex(true), grandmasterAlternate);
		mCompletenessInfo.put(Difficulty.DIFF_41x29.getIndex(false), diff41x29);
		mCompletenessInfo.put(Difficulty.DIFF_41x29.getIndex(true), diff41x29Alternate);

	}

	public static class DifficultyRecord implements java.io.Serializable {
		private final DiffKey difficulty;
		private boolean isCompleted;
		private int progress;
		private String save;

		public DiffKey getDifficulty() {
			return difficulty;
		}



		/**
		 * Default state: not completed, progress -1, no save.
		 */
		DifficultyRecord(DiffKey diff) {
			this(diff, false, noProgress, null);
		}

		public DifficultyRecord(DiffKey difficulty, boolean isCompleted, int progress, String save) {
			this.difficulty = difficulty;
			this.isCompleted = isCompleted;
			this.progress = progress;
			this.save = save;
		}

		/**
		 * With the defaults 0 and 100, progress 50 is in progress while -1, 0 and 100 are not. The
		 * bounds are public non-final statics, so changing them changes this test for every
		 * record.
		 */
		public boolean isInProgress() {
			return (progress > minProgress && progress < maxProgress);
		}
	}


	
	public Collection<DifficultyRecord> getCompleteness()
	{
		// Returns the map's values view, in no defined order.
		return mCompletenessInfo.values();
	}
	
	public long getIdPuzzleInfo()
	{
		return idPuzzleInfo;
	}
    
	/** Time of last completion */
	public long getLastCompleteTime() {
		return mLastCompleteTime;
	}
	
	/** Encoded last difficulty and variant flag */
	public int getLastDifficulty() {
		return mLastDifficulty;
	}
	
	public Difficulty getDifficulty() {
		int diffIndex = getDifficultyIndex();
		return Difficulty.findByCountStar(diffIndex);
	}
	
	/** Count star of the last difficulty */
	public int getDifficultyIndex() {
		// Drops the variant bit: a code of 7 gives count star 3.
		return mLastDifficulty >> 1;
	}
	
	public NextLevel getNextLevel() {
		// Codes below BEGINNER's encoded value mean nothing was played, so there is no next level.
		int startDifficultyIndex = Difficulty.BEGINNER.getCountStar() << 1;
		if (mLastDifficulty < startDifficultyIndex)
			return null;

		int currentDifficultyIndex = getDifficultyIndex();
		Difficulty difficulty = Difficulty.findByCountStar(currentDifficultyIndex);
		
		// variant is true on the first pass, so the alternate record of the last difficulty is
		// checked before the main one. The stored variant bit is ignored, and null is returned
		// when neither record is in progress.
		for (int i = 0; i < 2; ++i) {
			boolean variant = (i == 0);
			if (isInProgress(difficulty, variant))
				return new NextLevel(difficulty, variant, getProgress(difficulty, variant));
		}
		
		return null;
	}
	
	/** If the alternate variant flag is set */
	public boolean isVariantSet() {		
		return (mLastDifficulty & 1) == 1; 
	}
	
	//Highest completed difficulty level
	public Difficulty getHighestCompleted()
	{
		Difficulty[] difficulties = Difficulty.values();
		// Scans from the last declared Difficulty down, so highest means latest in declaration
		// order; returns null when nothing is completed.
		for (int i = difficulties.length - 1; i >= 0; i--)
		{
			Difficulty difficulty = difficulties[i];
			boolean isCompleteMain = isCompleted(difficulty, false);
			boolean isCompleteAlt = isCompleted(difficulty, true);
			if (isCompleteMain || isCompleteAlt)
				return difficulty;
		}
		
		return null;
	}

	public DiffKey getHighestCompletedKey() {
		Difficulty[] difficulties = Difficulty.values();
		for (int i = difficulties.length - 1; i >= 0; i--) {
			Difficulty difficulty = difficulties[i];
			// Within one difficulty, the main variant is returned before the alternate when both
			// are completed.
			if (isCompleted(difficulty, false)) {
				return new DiffKey(difficulty, false);
			}
			if (isCompleted(difficulty, true)) {
				return new DiffKey(difficulty, true);
			}
		}

		return null;
	}

	
	public int getProgress(Difficulty difficulty, boolean isAlternate)	{
		return mCompletenessInfo.get(difficulty.getIndex(isAlternate)).progress;
	}

	@Nullable
	public String getSave(Difficulty difficulty, boolean isAlternate)	{
		return mCompletenessInfo.get(difficulty.getIndex(isAlternate)).save;
	}
	
	public boolean isCompleted(Difficulty difficulty, boolean isAlternate)
	{
		return mCompletenessInfo.get(difficulty.getIndex(isAlternate)).isCompleted;
	}
	
	
	public boolean hasAnyCompleted()
	{
		for (Difficulty difficulty : Difficulty.values())
		{
			boolean isCompleteMain = isCompleted(difficulty, false);
			boolean isCompleteAlt = isCompleted(difficulty, true);
			if (isCompleteMain || isCompleteAlt)
				return true;
		}
		
		return false;
	}
	
	/**
	 * True as soon as either variant of any difficulty is in progress.
	 */
	public boolean hasAnyInProgress()	{
		for (Difficulty difficulty : Difficulty.values())
		{
			for (int i = 0; i < 2; ++i) {
				boolean usesAltVariant = (i == 0);
				if (isInProgress(difficulty, usesAltVariant)) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	public boolean isInProgress(Difficulty difficulty, boolean isAlternate)
	{
		return mCompletenessInfo.get(difficulty.getIndex(isAlternate)).isInProgress();
	}
	
	/* SETTERS */
	
	public void setIdPuzzleInfo(long idPuzzleInfo)
	{
		this.idPuzzleInfo = idPuzzleInfo;
	}
	
	/** Register time of last completion */
	public void setLastCompleteTime(long lastCompleteTime) {
		this.mLastCompleteTime = lastCompleteTime;
	}
	
	/** Set last difficulty and variant flag */
	public void setDifficulty(Difficulty lastDifficulty, boolean isAlternate) {
		int index = lastDifficulty.getCountStar();
		setDifficultyCode(index, isAlternate);
	}
	
	public void setDifficultyCode(int difficultyIndex, boolean isAlternate) {
		// Example: count star 3 gives 6, or 7 with the alternate flag.
		difficultyIndex <<= 1;
		this.mLastDifficulty = isAlternate ? difficultyIndex + 1 : difficultyIndex;
	}

	public void setProgress(Difficulty difficulty, boolean isAlternate, int progress) {
		// Changes only progress. The completed flag is untouched, so setting maxProgress here does
		// not mark completion.
		mCompletenessInfo.get(difficulty.getIndex(isAlternate)).progress = progress;
	}

	public void setSave(Difficulty difficulty, boolean isAlternate, String save) {
		mCompletenessInfo.get(difficulty.getIndex(isAlternate)).save = save;
	}
	
	public void setCompleted(Difficulty difficulty, boolean isAlternate, boolean completed) {
		DifficultyRecord rec = mCompletenessInfo.get(difficulty.getIndex(isAlternate));
		rec.isCompleted = completed;
		// Completing forces progress to maxProgress, which also ends isInProgress; clearing the
		// flag leaves progress as it was.
		if (completed) {
			setProgress(difficulty, isAlternate, maxProgress);
		}
	}
	

	/**
	 * Value returned by getNextLevel. Its progress is copied at creation and does not follow later
	 * changes to the record.
	 */
	public static class NextLevel {
		private Difficulty difficulty;
		private boolean alternate;
		private int progress;
		
		public NextLevel(Difficulty difficulty, boolean alternate, int progress) {
			this.difficulty = difficulty;
			this.alternate = alternate;
			this.progress = progress;
		}
		
		public Difficulty getDifficulty() {
			return difficulty;
		}
		public int getProgress() {
			return progress;
		}		
		public boolean isAlternate() {
			return alternate;
		}
	}
}
