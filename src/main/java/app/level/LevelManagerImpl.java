/*
 * Tracks the player's experience, counted in stars, and their level. Each finished puzzle becomes
 * an ExpOperation whose exp is summed into playedExp, and video-ad and mission rewards add to
 * bonusExp. Every change runs canLevelUp, which recomputes playedExp and moves the level and
 * thresholds against the Levels.json table. Then saveState writes everything to prefs and
 * sendExpAddSync posts local exp, seconds and per-difficulty counts to the server. applyStatistic
 * takes the server's statistics, optionally wipes local data, refreshes the thresholds, saves, and
 * notifies listeners by broadcast and by bus event.
 */
package app.level;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import broadcast.BroadcastManager;
import events.BusProvider;
import app.logging.FileLogger;
import params.ExpGetParams;
import app.request.params.PuzzleStatsParams;
import data.DataController;
import app.user.RewardCalculator;
import app.user.RewardValue;
import reward.PlayAction;
import requests.SyncFinishedEvent;
import app.util.bundle.BundleParams;
import analytics.AdEventTracker;
import analytics.AnalyticsManager;
import api.request.ServerCommand;
import api.request.RequestManager;
import com.rentania.mpuzzle.android.constansts.SharedPrefsStorage;
import com.rentania.mpuzzle.android.statistic.LevelInfo;
import com.rentania.mpuzzle.android.statistic.UserStatistics;
import com.rentania.mpuzzle.android.user.level.ExpOperationDeserializer;
import com.rentania.mpuzzle.android.user.level.LevelProgress;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.ResourceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import difficulty.Difficulty;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Total stars are local played exp plus server exp plus bonus exp; local state is saved to prefs
 * and synced, then replaced by server statistics on sync.
 */
public class LevelManagerImpl implements LevelManager {

	/* Server side operations */
	private float serverExp;
	/**
	 * Puzzle counts keyed by difficulty index. The constructor seeds it with zeros, and
	 * applyStatistic replaces it with a map keyed by array position.
	 */
	private HashMap<Integer, Integer> serverOperations;
	/**
	 * Seconds played as the server reports them; local seconds stay in playedSec, and getMaxLevel
	 * sums the two.
	 */
	private int serverPlayedSec;

	/* Local operations */
	private float playedExp;
	private int playedSec;
	/**
	 * One entry per finished puzzle until a cleaning sync; canLevelUp rebuilds playedExp from this
	 * list.
	 */
	private List<ExpOperation> operations;
	private DataController levelRepository;
	private RewardCalculator rewardFactory;

	/**
	 * Replaced by loadState from prefs, then by updateThresholds and applyStatistic.
	 */
	private int level = 1;
	private int levelCount;
	/**
	 * Exp needed to leave the current level. 0 means thresholds were never computed, and
	 * canLevelUp takes that as the cue to compute them.
	 */
	private float nextThreshold;
	private float prevThreshold;
	private List<LevelThreshold> thresholds;
	/**
	 * Levels gained in the last update that counted them; reset() lowers it by one per call and
	 * isNeedLevelUp checks that it is above 0.
	 */
	private int pendingLevels = 0;
	private float bonusExp;
	/**
	 * Fraction of the way from prevThreshold to nextThreshold. canLevelUp computes it, and
	 * applyStatistic first sets it from the server.
	 */
	private float progress;
	private Context context;
	private FileLogger.TaggedLogger logger;
	/**
	 * Created on first use by getPrefs.
	 */
	private SharedPrefsStorage prefs = null;

	/**
	 * Refreshes playedExp, thresholds and progress without forcing a threshold recalculation.
	 */
	private boolean refreshState(boolean countPending) {
		return canLevelUp(countPending, false);
	}

	/**
	 * Each operation is worth its difficulty's star units, scaled by ratio, converted back to
	 * stars and multiplied by its count. With difficulty 3, count 2 and ratio 1, that gives 4
	 * units, so 2 stars each and 4 in total.
	 */
	private float getStarsByOperations() {
		float result = 0;
		for (ExpOperation operation : operations) {
			// Computed from the difficulty alone, so stored operations keep their exp at max level.
			int stars = getLevelByStars(getExpForDifficulty(operation.getDifficulty()));
			RewardValue reward = new RewardValue(stars, operation.getRatio());
			result += getStarsToReach(reward.getCount()) * operation.getCount();
		}
		return result;
	}

	/**
	 * Server counts are stored with ratio 1, because the server keeps only how many puzzles were
	 * assembled per difficulty.
	 */
	private String convertRequestsToJson(HashMap<Integer, Integer> serverOperations) {
		ArrayList<ExpOperation> currentOperations = new ArrayList<>();
		for (Map.Entry<Integer, Integer> item : serverOperations.entrySet()) {
			Integer difficulty = item.getKey();
			Integer count = item.getValue();
			ExpOperation operation = new ExpOperation(difficulty, count, 1.0f);
			currentOperations.add(operation);
		}
		return createGson().toJson(currentOperations);
	}

	/**
	 * Seeds a zero count for every difficulty index, turned and not turned, so synced maps always
	 * contain every key.
	 */
	private HashMap<Integer, Integer> getEmptyOperationHashMap() {
		HashMap<Integer, Integer> requestedPuzzles = new HashMap<>();
		for (Difficulty defficulty : Difficulty.values()) {
			for (int i = 0; i < 2; i++) {
				// i = 0 is the turned variant and i = 1 the plain one, so each Difficulty adds two
				// keys.
				boolean isTurn = i == 0;
				requestedPuzzles.put(defficulty.getIndex(isTurn), 0);
			}
		}
		return requestedPuzzles;
	}

	private Map<Integer, Integer> convert(List<ExpOperation> operations) {
		HashMap<Integer, Integer> puzzleMap = getEmptyOperationHashMap();
		for (ExpOperation operation : operations) {
			int difficulty = operation.getDifficulty();
			// A difficulty that was not seeded still counts, starting from 0.
			Integer count = puzzleMap.get(difficulty);
			if (count == null) {
				count = 0;
			}
			// Counts accumulate, so two operations at the same difficulty with count 1 each give
			// 2.
			int newCount = count + operation.getCount();
			puzzleMap.put(difficulty, newCount);
		}
		return puzzleMap;
	}

	private SharedPrefsStorage getPrefs() {
		if (prefs == null)
			prefs = new SharedPrefsStorage(context, "exp_prefs");
		return prefs;
	}

	private Gson createGson() {
		return new GsonBuilder()
				.registerTypeAdapter(ExpOperation.class, new ExpOperationDeserializer()).create();
	}

	/**
	 * Levels are 1-based, so level 1 maps to table index 0.
	 */
	private float getThresholdExp(int index) {
		return thresholds.get(index - 1).getExp();
	}

	/**
	 * Returns 0 when exp is below the first threshold, and the last level reached otherwise.
	 */
	private int getLevelForExp(float exp) {
		int level = 0;
		// The table is walked in order and the loop stops at the first threshold above exp, so
		// rows must ascend by exp. With exps 0, 10 and 20 and an exp of 15, the result is the
		// second row's level.
		for (int i = 0; i < thresholds.size(); i++) {
			LevelThreshold threshold = thresholds.get(i);
			if (exp >= threshold.getExp()) {
				level = threshold.getLevel();
			} else
				break;
		}
		return level;
	}

	/**
	 * The range is the gap from this level's threshold to the next one. The top level returns 0.
	 */
	private float getLevelExpRange(int level) {
		if (level < thresholds.size()) {
			// With exps 0, 10 and 20 and level 1, the range is 10 - 0 = 10.
			return thresholds.get(level).getExp() - thresholds.get(level - 1).getExp();
		}
		return 0;
	}

	/**
	 * Returns true once local play covers more than a quarter of the current level's exp span.
	 */
	private boolean hasEnoughPlayed() {
		float threshold = nextThreshold - prevThreshold;
		float playedExp = this.playedExp;
		// Example: prev 10, next 20 and 3 played exp give 0.3, which counts as enough.
		return playedExp / threshold > 0.25f;
	}

	private void loadState() {
		SharedPrefsStorage prefs = getPrefs();
		String operationJson = prefs.getString(OPERATIONS_KEY, "");
		String serverJson = prefs.getString(SERVER_OPERATIONS_KEY, "");
		logger.info(String.format("Load " + "\n local json %s\n server json %s", operationJson, serverJson));
		// Missing keys fall back to the defaults given here: level 1, and zero exp, progress and
		// seconds.
		this.level = prefs.getInt(LEVEL_KEY, 1);
		this.serverExp = prefs.getFloat(SERVER_EXP_KEY, 0.0f);
		this.bonusExp = prefs.getFloat(BONUS_EXP_KEY, 0.0f);
		this.progress = prefs.getFloat(PROGRESS_KEY, 0.0f);
		this.playedSec = prefs.getInt(PLAYED_SEC_KEY, 0);
		this.serverPlayedSec = prefs.getInt(SERVER_PLAYED_SEC_KEY, 0);
		// With no saved operations, the empty list from the constructor is kept.
		if (operationJson != null && operationJson.length() > 0) {
			ArrayList<ExpOperation> operations = createGson().fromJson(operationJson,
					new TypeToken<ArrayList<ExpOperation>>() {
					}.getType());
			this.operations = operations;
		}

		Type type = new TypeToken<ArrayList<LevelThreshold>>() {
		}.getType();
		// The level table is read from the Levels.json asset each time state loads.
		String levelThresholdJson = readLevelsJson();
		// The table must load before refreshState, which reads thresholds.
		thresholds = createGson().fromJson(levelThresholdJson, type);
		// isMaxLevel compares level against this row count.
		levelCount = thresholds.size();
		if (serverJson != null && serverJson.length() > 0) {
			ArrayList<ExpOperation> serverOperations = createGson().fromJson(serverJson,
					new TypeToken<ArrayList<ExpOperation>>() {
					}.getType());
			for (ExpOperation serverOperation : serverOperations) {
				// Entries are merged over the zero-seeded map, so difficulties that were not saved
				// stay at 0.
				this.serverOperations.put(serverOperation.getDifficulty(), serverOperation.getCount());
			}
		}

		// nextThreshold is still 0 at this point, so this forces updateThresholds to run.
		refreshState(false);
		String log = String.format(
				"Load game stats \n Operations %s\n Server operations %s\n Local Played Sec %s\n Server Exp %s\n Local Exp %s\n Progress %s\n Level %s\n",
				operationJson, serverJson, playedSec, serverExp, playedExp, progress, level);
		logger.info("Load " + log);
		Timber.i("LevelManager %s", log);
	}

	private String readLevelsJson() {
		try {
			InputStream is = context.getAssets().open("Levels.json");
			// The buffer is sized by available() and filled by a single read.
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			String json = new String(buffer, "UTF-8");
			return json;
		} catch (IOException ex) {
			CrashLogger.logException(ex);
			ex.printStackTrace();
			// The exception is logged first, and the caller receives null.
			return null;
		}
	}

	/**
	 * The order matters: recompute, then persist, then sync, so that the server receives the
	 * updated exp.
	 */
	private boolean applyLevelUpdate() {
		boolean levelUp = refreshState(true);
		if (levelUp) {
			// The level tracked here is already the new one, because refreshState has moved it.
			AdEventTracker.trackLevelUp(context, level);
		}
		saveState();
		sendExpAddSync();
		return levelUp;
	}

	private void saveState() {
		// A plain Gson is used here, while loading uses the custom deserializer, so both formats
		// have to stay compatible.
		String json = new Gson().toJson(operations);
		String serverJson = convertRequestsToJson(serverOperations);
		SharedPrefsStorage prefs = getPrefs();
		// Each value written here is read back by loadState under the same key.
		prefs.putString2(OPERATIONS_KEY, json);
		prefs.putString2(SERVER_OPERATIONS_KEY, serverJson);
		prefs.putInt2(LEVEL_KEY, level);
		prefs.putInt2(PLAYED_SEC_KEY, playedSec);
		prefs.putInt2(SERVER_PLAYED_SEC_KEY, serverPlayedSec);
		prefs.putFloat2(SERVER_EXP_KEY, serverExp);
		prefs.putFloat2(BONUS_EXP_KEY, bonusExp);
		prefs.putFloat2(PROGRESS_KEY, progress);

		String log = "LevelManager Save game stats \n Operations " + json +
				"\n Server operations " + serverJson +
				"\n Local Played Sec " + playedSec +
				"\n Server Exp " + serverExp +
				"\n Local Exp " + playedExp +
				"\n Progress " + progress +
				"\n Level " + level + "\n";
		Timber.i(log);

	}

	private void sendSyncFinishedBroadcast() {
		Intent broadcastIntent = new Intent("com.ximad.mpuzzle.action.LEVEL_SYNC_FINISHED");
		broadcastIntent.putExtra("com.ximad.mpuzzle.extra.ID", "");
		BroadcastManager.getInstance().sendBroadcast(broadcastIntent);
	}

	private void sendExpAddSync() {
		// The difficulty index of 41x29 turned is sent as the maximum difficulty.
		int maxIndex = Difficulty.DIFF_41x29.getIndex(true);
		// Sends local play plus bonus exp only, without serverExp. The puzzle counts are the local
		// operations merged per difficulty over the zero-seeded map.
		BundleParams params = new PuzzleStatsParams()
				.withPlayedSeconds(this.playedSec)
				.withExperience(this.playedExp + this.bonusExp)
				.withMaxDifficulty(maxIndex)
				.withAssembledPuzzles(convert(operations));

		RequestManager.getInstance().requestWithBundle(ServerCommand.EXP_ADD_SYNC, params.toBundle());
	}

	/**
	 * The level becomes the one below the first threshold not yet reached, and it stays at the
	 * table size when every threshold is passed. prevThreshold stays 0 for the first row.
	 */
	private void updateThresholds() {
		float stars = getStars();
		// These defaults apply when the stars pass every threshold: level is the row count and
		// next is the last row's exp.
		prevThreshold = 0.0f;
		level = thresholds.size();
		// The table is assumed to be non-empty; an empty table throws here.
		nextThreshold = thresholds.get(this.thresholds.size() - 1).getExp();
		for (int i = 0; i < thresholds.size(); i++) {
			if(stars < thresholds.get(i).getExp()){
				// Example: rows for levels 1, 2 and 3 with exps 0, 10 and 20 and 15 stars stop at
				// the third row, giving level 2, next 20 and prev 10.
				level = thresholds.get(i).getLevel() - 1;
				nextThreshold = thresholds.get(i).getExp();
				if(i>0) {
					prevThreshold = thresholds.get(i - 1).getExp();
				}
				break;
			}
		}
	}

	private void addBonusExp(float stars) {
		// Adds to a total that getStars includes, then runs the same recompute, save and sync as a
		// finished puzzle.
		bonusExp += stars;
		applyLevelUpdate();
	}

	private static final String LEVEL_KEY = "level_key";
	private static final String PROGRESS_KEY = "progress_key";
	private static final String OPERATIONS_KEY = "operation_key";
	private static final String SERVER_EXP_KEY = "server_exp_key";
	private static final String BONUS_EXP_KEY = "bonus_exp_key";
	private static final String SERVER_OPERATIONS_KEY = "server_operation_key";
	/**
	 * These key spellings are stored on devices, so keep them as they are.
	 */
	private static final String PLAYED_SEC_KEY = "played_sek_key";
	private static final String SERVER_PLAYED_SEC_KEY = "server_played_sek_key";

	public LevelManagerImpl(DataController levelRepository, RewardCalculator rewardFactory) {
		// The field is replaced with a seeded map below, before loadState merges into it.
		this.serverOperations = null;
		this.operations = new ArrayList<>();
		this.serverPlayedSec = 0;
		this.playedSec = 0;
		this.levelRepository = levelRepository;
		this.rewardFactory = rewardFactory;
		context = ResourceUtils.getInstance().getContext();
		serverOperations = getEmptyOperationHashMap();
		logger = new FileLogger.TaggedLogger("LogLevelManager");
		// The context, logger and seeded maps must exist before loadState runs.
		loadState();
	}

	@Override
	public int getStarsToNextLevel() {
		float stars = getStars();
		float diff = nextThreshold - stars;
		// This returns half-star units, not a level. For example, 1.5 stars returns 3.
		return getLevelByStars(diff);
	}

	@Override
	public float getStars() {
		return playedExp + serverExp + bonusExp;
	}

	@Override
	public boolean isNeedLevelUp() {
		return pendingLevels > 0;
	}

	@Override
	public @Nullable
	LevelReward getReward(int pendingLevel) {
		// Even levels grant a pack product and return null when the repository has none. Odd
		// levels grant 100 coins below level 10 and 150 from level 10.
		if (pendingLevel % 2 == 0) {
			LevelProduct levelProduct = levelRepository.getLevelProduct(pendingLevel);
			if (levelProduct != null) {
				return new LevelReward(PlayAction.PACK, levelProduct);
			} else {
				return null;
			}

		} else {
			int coinsCount = pendingLevel < 10 ? 100 : 150;
			RewardValue rewardValue = rewardFactory.createReward(coinsCount);
			LevelReward levelReward = new LevelReward(PlayAction.COINS, rewardValue);
			return levelReward;
		}
	}

	@Override
	public void addListener(RewardValue rewardValue) {
		// The reward count is read as half-star units, so a count of 4 adds 2 stars.
		float bonusExp = getStarsToReach(rewardValue.getCount());
		addBonusExp(bonusExp);
		AnalyticsManager.getInstance().xpChanged("VideoAds",
				bonusExp, getStars());
	}

	@Override
	public void addMissionReward(RewardValue rewardValue) {
		float bonusExp = getStarsToReach(rewardValue.getCount());
		addBonusExp(bonusExp);
		AnalyticsManager.getInstance().xpChanged("Mission",
				bonusExp, getStars());
	}

	@Override
	public void addPlayedSeconds(int seconds) {
		playedSec += seconds;
	}

	@Override
	public boolean isMaxLevel() {
		return level == levelCount;
	}

	@Override
	public int getLevelUpCount() {
		return pendingLevels;
	}

	@Override
	public float getProgressForLevel(int level) {
		float progress = 0;
		for (LevelThreshold threshold : thresholds) {
			if (level == threshold.getLevel()) {
				progress = threshold.getExp();
				break;
			}
		}
		return progress;
	}

	@Override
	public float getProgress() {
		return progress;
	}

	@Override
	public void reset() {
		// Each call consumes one pending level-up.
		pendingLevels--;
	}

	/**
	 * Maps a difficulty index to stars, doubling every two indices. Indices 10, 11 and anything
	 * above 13 give 0.
	 */
	private float getExpForDifficulty(int difficulty) {
		if (difficulty < 0)
			return 0;
		switch (difficulty) {
			case 0:
				return 0.5f;
			case 1:
			case 2:
				return 1.0f;
			case 3:
			case 4:
				return 2.0f;
			case 5:
			case 6:
				return 4.0f;
			case 7:
			case 8:
				return 8.0f;
			case 9:
			case 12:
				return 16.0f;
			case 13:
				return 32.0f;
		}
		return 0;
	}

	@Override
	public int getLevelByStars(float stars) {
		// Converts stars to half-star units, truncating. For example, 0.5 gives 1.
		return (int) (stars * 2.0f);
	}

	@Override
	public float getStarsToReach(int level) {
		// This is the inverse of getLevelByStars: 3 gives 1.5 stars.
		return level / 2.0f;
	}

	@Override
	public boolean tryAddStars(int difficulty, float ratio) {
		// Each finished puzzle is recorded as one operation, so the list grows with every game
		// until a sync cleans it.
		ExpOperation operation = new ExpOperation(difficulty, 1, ratio);
		operations.add(operation);
		boolean levelUp = applyLevelUpdate();
		logger.info(" addGame  difficulty " + difficulty);
		AnalyticsManager.getInstance().xpChanged("AfterPlay",
				getExpForDifficulty(difficulty), getStars());
		return levelUp;
	}

	@Override
	public void save() {
		// Pushes local progress only when it is significant. Otherwise it just requests the server
		// state.
		if (hasEnoughPlayed()) {
			sendExpAddSync();
		} else {
			// Asks the server for its exp, using the same maximum difficulty index that
			// sendExpAddSync sends.
			int maxIndex = Difficulty.DIFF_41x29.getIndex(true);
			BundleParams params = new ExpGetParams()
					.withDifficulty(maxIndex);

			RequestManager.getInstance().requestWithBundle(ServerCommand.EXP_GET, params.toBundle());
		}
	}

	@Override
	public int getMaxLevel() {
		// Sums server and local played seconds.
		return serverPlayedSec + playedSec;
	}

	@Override
	synchronized public void applyStatistic(UserStatistics statistics, boolean cleanLocalData) {
		Timber.i("LevelManager SyncFinished \n");
		logger.info("SyncFinished ");
		serverPlayedSec = statistics.getPlayedSeconds();
		// A fresh map is built, so indices absent from the array are absent here too instead of 0.
		serverOperations = new HashMap<>();
		int[] puzzles = statistics.getAssembledPuzzles();
		// The array position is used as the difficulty index.
		for (int i = 0; i < puzzles.length; i++) {
			serverOperations.put(i, puzzles[i]);
		}
		LevelInfo levelInfo = statistics.getLevelInfo();
		// When false, local operations, exp and seconds are kept, and they keep adding on top of
		// the server's values.
		if (cleanLocalData) {
			logger.info("CleanLocalData");
			playedExp = 0.0f;
			bonusExp = 0.0f;
			operations.clear();
			playedSec = 0;
		}
		serverExp = levelInfo.getExp();
		level = levelInfo.getLevel();
		progress = levelInfo.getProgress();
		// Thresholds are recomputed from the new totals; the level set above may change here.
		updateThresholds();
		saveState();
		sendSyncFinishedBroadcast();
		// The sync ends on the request thread; the event's subscriber (the statistics screen) sets
		// its views, so it is posted on the main thread.
		new Handler(Looper.getMainLooper()).post(() -> BusProvider.getInstance().post(new SyncFinishedEvent()));
		Timber.i("LevelManager SendBroadcast");
	}

	@Override
	public int getStarsRequired(int difficulty) {
		// Example: index 3 is worth 2 stars and is returned as 4 half-star units. A negative index
		// or the max level gives 0.
		if (difficulty < 0 || isMaxLevel()) {
			return 0;
		}
		return getLevelByStars(getExpForDifficulty(difficulty));
	}

	@Override
	public int getLevel() {
		return level;
	}

	@Override
	public int levelUpWith(Difficulty difficulty, boolean turn) {
		if (isMaxLevel()) {
			return 0;
		}
		// Gives the half-star units that this difficulty and turn are worth.
		return getStarsRequired(difficulty.getIndex(turn));
	}

	@Override
	public @NonNull
	List<LevelProduct> getProductsByCodes(List<String> products) {
		return levelRepository.getProductsByCodes(products);
	}

	@Override
	public LevelProgress getLevelProgress() {
		float playerExp = getStars();
		int level = getLevelForExp(getStars());
		// This is called with level 0 when exp is below the first threshold, which would index -1.
		float threshold = getThresholdExp(level);
		float levelExpProgressRange = getLevelExpRange(level);
		// With exps 0, 10 and 20 and an exp of 15, the level is 2, so the progress is 5 out of a
		// range of 10.
		float levelExpProgress = playerExp - threshold;
		return new LevelProgress(level, levelExpProgress, levelExpProgressRange);
	}

	@Override
	public int getCoins() {
		// Returns the number of rows in the level table.
		return levelCount;
	}

	@Override
	public boolean canLevelUp(boolean countPending, boolean ignoreLocal) {
		// Rebuilt from the operation list on every call, so changes to operations take effect
		// here.
		playedExp = getStarsByOperations();
		float playerExp = getStars();
		// A level-up needs a known next threshold, enough exp and a level below the table size.
		boolean levelUp = nextThreshold != 0.0f && playerExp >= nextThreshold &&
				levelCount > level;

		// Holds the old level so the number of levels gained can be computed after
		// updateThresholds.
		pendingLevels = level;
		if (nextThreshold == 0.0f || levelUp || ignoreLocal) {
			// ignoreLocal only forces the recompute; local exp is still counted.
			updateThresholds();
		}
		// Example: level 4 before and 6 after gives 2. If the thresholds were not recomputed, the
		// level is unchanged and this gives 0.
		pendingLevels = level - pendingLevels;
		if (!countPending) {
			// Callers that pass false, such as the initial load, never get pending level-ups.
			pendingLevels = 0;
		}
		// Fraction of the current level: if prev is 10, next is 20 and exp is 15, the result is
		// 0.5.
		progress = (playerExp - prevThreshold) / (nextThreshold - prevThreshold);
		return levelUp;
	}

	@Override
	public @NonNull
	HashMap<Integer, Integer> getLevelStarsMap() {
		HashMap<Integer, Integer> result = new HashMap<>();
		// Starts from the local counts, which are zero-seeded, so the result holds every seeded
		// difficulty key.
		Map<Integer, Integer> puzzleMap = convert(operations);
		for (Map.Entry<Integer, Integer> item : puzzleMap.entrySet()) {
			result.put(item.getKey(), item.getValue());
		}

		// Server counts are added to the local counts per difficulty.
		for (Map.Entry<Integer, Integer> item : serverOperations.entrySet()) {
			Integer difficulty = item.getKey();
			Integer operationCount = item.getValue();
			Integer count = result.get(difficulty);
			if (count == null) {
				count = 0;
			}
			int newCount = count + operationCount;
			result.put(difficulty, newCount);
		}
		return result;
	}
}
