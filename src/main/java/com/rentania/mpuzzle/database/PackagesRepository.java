/*
 * Declares the storage contract the app uses for content packages, puzzles and their completion
 * records, extra and daily puzzles, social puzzles, missions, masks and level products. Most
 * methods are plain synchronous calls. A few return RxJava Single, Maybe or Completable, and the
 * caller must subscribe to them to get the result or learn when the write ends. Methods that take
 * PackageSource varargs narrow a query or count to packages of the given sources. PackagesLoader
 * uses countPackagesBySource and savePackages to decide whether to seed and then to seed.
 */
package com.rentania.mpuzzle.database;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.api.model.legacy.MasksResponse;
import com.rentania.mpuzzle.android.missions.MissionType;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.utils.Pair;

import difficulty.Difficulty;
import extras.ExtraPuzzle;
import puzzles.PuzzleDataUpdate;
import app.puzzle.query.PuzzleFilter;
import app.level.LevelProduct;
import app.missions.Mission;
import app.config2.ContentPackage;
import app.config2.DownloadablePackage;
import app.config2.PackageSource;
import app.files.Puzzle;
import app.files.PuzzleData;
import app.files.PuzzleRecord;
import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import app.user.RewardCalculator;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public interface PackagesRepository {
	/**
	 * A Single cannot emit null, so a lookup that finds nothing can only reach the subscriber as
	 * an error.
	 */
	Single<Puzzle> observePuzzle(long idInfo);

	void updatePuzzle(Puzzle puzzle);

	/**
	 * Varargs: pass one or more sources to get the packages of any of them.
	 */
	List<ContentPackage> getPackagesBySources(PackageSource... sources);

	/**
	 * Callers must handle null when no package has this name.
	 */
	@Nullable
	ContentPackage getPackageByName(String name);

	ContentPackage getPackageById(long id);

	List<ContentPackage> getPackages();

	ContentPackage getCurrentPackage();

	ArrayList<SoPuzzle> getSocialPuzzles();

	/**
	 * All filter arguments except where are nullable, and so is the result, so callers must check
	 * for null.
	 */
	@Nullable
	Puzzle queryPuzzle(int where, @Nullable List<PackageSource> pakageTypes, @Nullable Clause whereClause, @Nullable SqlCondition sqlCondition, @Nullable Condition puzzleCondition);

	int countFilteredPuzzles(Condition condition, PuzzleFilter puzzleFilter);

	void setPackageFlag(String name, boolean flag);

	List<ContentPackage> getAllPackages();

	/**
	 * Nullable: there may be no last puzzle, for example before any has been played.
	 */
	@Nullable
	Puzzle getLastPuzzle();

	ContentPackage getCommunityPackage();

	void removePuzzle(Puzzle puzzle);

	/**
	 * Nullable: there may be no selected puzzle.
	 */
	@Nullable
	Puzzle getSelectedPuzzle();

	Puzzle findPuzzleByName(String scenePuzzleName, String scenePkgName);

	void updatePuzzleData(long idSr, String modeTypes, String date, PuzzleDataUpdate puzzleDataUpdate);

	List<ExtraPuzzle> getExtraPuzzles();

	long getPuzzleIdByName(String puzzleName);

	int getPuzzleCount();

	long insertPuzzle(Puzzle puzzle);

	void savePackage(ContentPackage cPkg);

	Puzzle findPuzzleById(long selectedId);

	Puzzle getPuzzleById(long selectedId);

	/**
	 * The puzzle of the package with this package id whose folder is the given one, or null.
	 */
	@Nullable
	Puzzle findPuzzleByFolder(String packageId, String folder);

	void savePackages(List<ContentPackage> packages);

	int getPuzzleCountInPackage(long packageId);

	Puzzle getPuzzleByPackage(long packageId, long complexity);

	int countPuzzlesByFilter(@Nullable PuzzleFilter filter);

	List<String> getPackageNames(PackageSource packageSource);

	SoPuzzle getSocialPuzzle(String friendlyId);

	void addSocialPuzzles(List<SoPuzzle> socialPuzzles);

	void removeSocialPuzzles(List<SoPuzzle> socialPuzzles);

	void replaceSocialPuzzles(List<SoPuzzle> socialPuzzles);

	long[] insertMissions(List<Mission> missions);

	long insertMission(Mission mission);

	List<Mission> getMissions(RewardCalculator rewardCalculator);

	List<Mission> getActiveMissions(boolean informAboutCompleted, RewardCalculator rewardCalculator);

	Mission getMission(MissionType missionType, RewardCalculator rewardCalculator);

	boolean updateMissions(List<Pair<Mission, Mission>> missions);

	HashMap<String, ContentPackage> getPackagesMap(int type);

	void deletePackage(ContentPackage cPkg);

	ArrayList<PuzzleData> getPuzzleData(Difficulty complexity, boolean rotation);

	ArrayList<PuzzleData> getAllPuzzleData(boolean rotation);


	int countCompletedBySource(PackageSource... sources);

	List<ContentPackage> getPackagesBySource(PackageSource source, boolean filterDownloadables);

	/**
	 * Returns a Completable; the caller must subscribe to it to see the write finish or fail.
	 */
	Completable updatePuzzleDate(Puzzle puzzle, Date date);

	PuzzleRecord getPuzzleRecord(long puzzleInfoId);

	void updateDownloadState(DownloadablePackage pack, boolean includeSounds);

	void updatePackageState(ContentPackage pack, boolean force);

	/**
	 * A Maybe lets a lookup by package name end with no value instead of a null.
	 */
	Maybe<ContentPackage> observePackage(final String packageName);

	Maybe<ContentPackage> observePackageById(long packageId);

	/**
	 * Overload that stores the package together with its extra puzzles, where the one-argument
	 * form takes only the package.
	 */
	void savePackage(ContentPackage cPkg, List<ExtraPuzzle> puzzles);

	int countPackagesByType(final int state);

	int getCompletedPuzzlesCountExcludePackageTypes(PackageSource... sources);

	/**
	 * PackagesLoader calls this with INTERNAL alone and seeds only when the result is 0.
	 */
	int countPackagesBySource(PackageSource... sources);

	/**
	 * Like the other varargs counts, this narrows the count to the given package sources.
	 */
	int countPuzzlesBySources(PackageSource... sources);

	void deletePuzzle(long puzzleInfoId);

	void saveMasks(ArrayList<MasksResponse.MaskData> masks);

	List<ExtraPuzzle> getExtraPuzzles(ContentPackage selectedPackage);

	void updatePuzzleProgress(Puzzle puzzle, int progress);

	void saveRecords(List<PuzzleRecord> extraRecords);

	void saveExtraPuzzles(List<ExtraPuzzle> extraPuzzles);

	boolean hasPackage(String name);

	void savePuzzleRecord(PuzzleRecord puzzle);

	int countCompletedPackages(PackageSource... source);

	void insertPuzzleData(PuzzleData pc);

	boolean isEveryDayExtra(long puzzleInfoId);

	void saveLevelProducts(List<LevelProduct> products);

	int countPuzzlesByCondition(Condition condition, PackageSource... sources);

	List<Puzzle> getPuzzlesForPackages(List<ContentPackage> packages);

	int countPuzzlesByComplexity(int completeness);

	int getPackageCount();

	/**
	 * Daily pictures whose date has come and that are not unlocked yet.
	 */
	List<ExtraPuzzle> getAllAvaildableAndNotChangedDailyPictures();

	/**
	 * Puzzles completed at one difficulty at least, in either rotation mode.
	 */
	int getCompletedPuzzlesCountAtAnyDifficulty();

	/**
	 * A product counts as purchased once its package is stored on the device.
	 */
	boolean isProductPurchased(String productCode);

	/**
	 * The extra puzzle stored under this row id, absent when there is none.
	 */
	java.util.Optional<ExtraPuzzle> findExtraPuzzle(long extraId);

	/**
	 * When the package was completed: the latest completion time of its puzzles once every one of
	 * them is completed at some difficulty, else 0.
	 */
	long getPackCompletionTime(String packageName);
}
