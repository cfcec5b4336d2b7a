/*
 * Keeps, as one shared instance, the server's record of which pictures of each product were
 * assembled at which difficulty codes, along with assembled-puzzle entries added locally. Both
 * collections are stored as JSON in the server_stats_prefs preferences and read back when the
 * instance is built. A server update replaces the stats, saves them, and rewrites each package's
 * puzzle records by marking as completed every difficulty and mode that has a stat. Lookups such
 * as hasStat and getCounter read only the in-memory stats.
 */
package com.rentania.mpuzzle.android.user.stats;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.di2.AppComponentHolder;
import app.files.Puzzle;
import app.files.PuzzleRecord;
import app.config2.ContentPackage;
import app.request.params.PuzzlesParams;
import app.util.NamedKey;
import app.util.bundle.BundleParams;
import api.request.RequestManager;
import api.request.ServerCommand;
import api.request.SoPuzzleCache;
import difficulty.Difficulty;
import events.BusProvider;

import com.rentania.mpuzzle.android.constansts.SharedPrefsStorage;
import com.rentania.mpuzzle.android.statistic.ProductStatistics;
import com.rentania.mpuzzle.android.statistic.UserProductStatistics;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.ResourceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StatsManager
{

	/**
	 * Product id to picture id to that picture's stats; replaced wholesale by updateFromServer and
	 * saved under server_operation_key.
	 */
	private final HashMap<String, HashMap<String, ProductStatistics.PictureStatistics>> statsByProduct = new HashMap<>();
	/**
	 * Locally added assembled entries; each addAssembledPuzzle sends the whole list, which only
	 * clearOperations or a restore empties.
	 */
	private final ArrayList<UserProductStatistics> pendingOperations = new ArrayList<>();
	private static StatsManager instance;

	private SharedPrefsStorage prefs = null;

	private PackagesRepository database;

	/**
	 * loadState reads only preferences, so it can run before the repository is assigned.
	 */
	public StatsManager(PackagesRepository database)
	{
		loadState();
		this.database = database;
	}

	/**
	 * Re-applies the current stats to the records of every package in the repository without
	 * asking the server.
	 */
	private void syncFromDatabase()
	{
		for (ContentPackage pack : database.getPackages())
		{
			submitOperations(pack, false);
		}
	}

	/**
	 * Each entry becomes a UserStatsSource of its product id and images, written as one JSON
	 * array.
	 */
	private String serializeOperations(ArrayList<UserProductStatistics> items)
	{
		List<UserStatsSource> operations = new ArrayList<>();
		for (ProductStatistics stats : items)
		{
			operations.add(new UserStatsSource(stats.getProductId(), stats.getImages()));
		}
		return createGson().toJson(operations);
	}

	/**
	 * One UserStatsSource per product, with the picture map turned into a list keyed by picture
	 * id.
	 */
	private String serializeStats(HashMap<String, HashMap<String, ProductStatistics.PictureStatistics>> items)
	{
		List<UserStatsSource> productStatsList = new ArrayList<>();
		for (String productId : items.keySet())
		{
			HashMap<String, ProductStatistics.PictureStatistics> productPictures = items.get(productId);
			UserStatsSource userStatsSource = new UserStatsSource(productId, productPictures);
			productStatsList.add(userStatsSource);
		}
		return createGson().toJson(productStatsList);
	}

	private Gson createGson()
	{
		// Every save and restore builds its Gson here, so both directions use the same two
		// adapters for the stats types.
		return new GsonBuilder().registerTypeAdapter(UserStatsSource.class, new StatsOperationDeserializer()).registerTypeAdapter(UserStatsSource.UserPictureStats.class, new StatsImageOperationDeserializer()).create();
	}

	/**
	 * Synchronized so concurrent first calls build only one instance, with the repository taken
	 * from the app component.
	 */
	public synchronized static StatsManager getInstance()
	{
		if (instance == null)
		{
			PackagesRepository database = AppComponentHolder.getInstance().getAppComponent().getPackagesRepository();
			instance = new StatsManager(database);
		}
		return instance;
	}

	private void restoreOperations(String serialized)
	{
		// Cleared first, so a null or empty string leaves no pending entries.
		pendingOperations.clear();
		if (serialized != null && serialized.length() > 0)
		{
			List<UserStatsSource> operations = createGson().fromJson(serialized, new TypeToken<ArrayList<UserStatsSource>>()
			{
			}.getType());
			for (UserStatsSource op : operations)
			{
				ProductStatistics stats = new UserProductStatistics(op);
				pendingOperations.add((UserProductStatistics) stats);
			}
		}
	}

	private void restoreStats(String serialized)
	{
		statsByProduct.clear();
		if (serialized != null && serialized.length() > 0)
		{
			List<UserStatsSource> productStatsList = createGson().fromJson(serialized, new TypeToken<ArrayList<UserStatsSource>>()
			{
			}.getType());
			for (UserStatsSource item : productStatsList)
			{
				// Pictures are keyed by picture id; a repeated picture or product id overwrites
				// the earlier entry.
				ProductStatistics productStatistics = new UserProductStatistics(item);
				HashMap<String, ProductStatistics.PictureStatistics> productPictures = new HashMap<String, ProductStatistics.PictureStatistics>();
				for (ProductStatistics.PictureStatistics image : productStatistics.getImages())
				{
					productPictures.put(image.getPictureId(), image);
				}
				statsByProduct.put(productStatistics.getProductId(), productPictures);
			}
		}
	}

	private void loadState()
	{
		// Both keys default to an empty string, which the restore methods treat as no data.
		String pendingOperationsSerialized = getPrefs().getString("operation_key", "");
		String statsSerialized = getPrefs().getString("server_operation_key", "");
		restoreStats(statsSerialized);
		restoreOperations(pendingOperationsSerialized);
	}

	private void saveState()
	{
		String stats = serializeStats(statsByProduct);
		String operations = serializeOperations(pendingOperations);

		// Keys match those read by loadState: stats under server_operation_key, pending entries
		// under operation_key.
		getPrefs().putString2("server_operation_key", stats);
		getPrefs().putString2("operation_key", operations);
	}

	public void submitOperations(ContentPackage contentPackage, boolean notifyServer)
	{
		// Builds one updated record per puzzle from its stored progress record, saves them all in
		// one call, and only then asks the server for this package's assembled puzzles when
		// notifyServer is set.
		List<PuzzleRecord> records = new ArrayList<>();
		for (Puzzle puzzle : contentPackage.getItems())
		{
			String folder = puzzle.getFolderName();
			PuzzleRecord record;
			record = puzzle.getProgressRecord();
			records.add(applyStats(contentPackage.getPackageId(), folder, record));
		}
		database.saveRecords(records);

		if (notifyServer)
		{
			requestAssembledPuzzles(contentPackage.getPackageId());
		}
	}

	public void clearOperations()
	{
		pendingOperations.clear();
	}

	/**
	 * Changes the record in place and returns it; a null record is replaced by a new
	 * PuzzleRecord(-1L) before any stat is applied.
	 */
	public PuzzleRecord applyStats(String productId, String puzzleId, PuzzleRecord record)
	{
		if (record == null)
		{
			record = new PuzzleRecord(-1L);
		}

		for (Difficulty d : Difficulty.values())
		{
			// i is 0 for main mode and 1 for the other, so each difficulty is checked in both
			// modes.
			for (int i = 0; i < 2; ++i)
			{
				boolean main = i == 0;
				if (hasStat(productId, puzzleId, d, main))
				{
					int progress = record.getProgress(d, main);

					record.setCompleted(d, main, true);

					if (progress > PuzzleRecord.minProgress)
					{
						record.setProgress(d, main, progress);
					}
				}
			}
		}

		return record;
	}

	public SharedPrefsStorage getPrefs()
	{
		// The context is fetched on every call but used only when the storage is first created.
		Context context = ResourceUtils.getInstance().getContext();

		if (prefs == null)
		{
			prefs = new SharedPrefsStorage(context, "server_stats_prefs");
		}
		return prefs;
	}

	/**
	 * Looks the picture up by product and puzzle id and compares its stored difficulty codes with
	 * difficulty.getIndex(mainMode); null ids give false.
	 */
	public boolean hasStat(String productId, String puzzleId, Difficulty difficulty, boolean mainMode)
	{
		if (productId == null || puzzleId == null)
		{
			return false;
		}
		int index = difficulty.getIndex(mainMode);
		if (statsByProduct != null)
		{
			HashMap<String, ProductStatistics.PictureStatistics> pictures = statsByProduct.get(productId);
			if (pictures != null)
			{
				ProductStatistics.PictureStatistics pictureStats = pictures.get(puzzleId);
				if (pictureStats != null)
				{
					Integer[] diffsForPuzzle = pictureStats.getDifficulties();
					// For example, codes {3, 11} for BEGINNER in main mode match through the
					// fallback below even when its index is neither value.
					for (Integer diff : diffsForPuzzle)
					{
						if (index == diff)
						{
							return true;
						}
					}

					// Beginner also matches difficulty code 11 in main mode and 10 otherwise
					if (difficulty == Difficulty.BEGINNER)
					{
						for (Integer diff : pictureStats.getDifficulties())
						{
							if (mainMode)
							{
								if (diff == 11)
									return true;
							}
							else
							{
								if (diff == 10)
									return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * The stored stats of one picture of the product: the picture is looked up by its stats key,
	 * then by its subkey; null when the product or picture has none.
	 */
	public ProductStatistics.PictureStatistics getStats(String productId, String statsKey, String statsSubkey)
	{
		HashMap<String, ProductStatistics.PictureStatistics> pictures = statsByProduct.get(productId);
		if (pictures == null)
		{
			return null;
		}
		ProductStatistics.PictureStatistics pictureStats = statsKey != null ? pictures.get(statsKey) : null;
		if (pictureStats == null && statsSubkey != null)
		{
			pictureStats = pictures.get(statsSubkey);
		}
		return pictureStats;
	}

	/**
	 * How many times the picture was assembled by the stats: one for each difficulty and mode with
	 * a stat; a null difficulty counts every difficulty.
	 */
	public int getCounter(String productId, String puzzleId, Difficulty difficulty)
	{
		int count = 0;
		for (Difficulty d : Difficulty.values())
		{
			if (difficulty != null && d != difficulty)
			{
				continue;
			}
			// With one difficulty given the result is 0, 1 or 2; with null it sums both modes over
			// all difficulties.
			if (hasStat(productId, puzzleId, d, true))
			{
				count++;
			}
			if (hasStat(productId, puzzleId, d, false))
			{
				count++;
			}
		}
		return count;
	}

	public void updateFromServer(final ProductStatistics[] statsFromServer, final String invokeKey)
	{
		// Products missing from the server's array are dropped rather than kept.
		statsByProduct.clear();
		for (ProductStatistics stats : statsFromServer)
		{
			HashMap<String, ProductStatistics.PictureStatistics> byPuzzle = new HashMap<>();
			for (ProductStatistics.PictureStatistics record : stats.getImages())
			{
				byPuzzle.put(record.getPictureId(), record);
			}
			statsByProduct.put(stats.getProductId(), byPuzzle);
		}

		// Saves, re-applies the stats to stored records, then refreshes the puzzle cache, so the
		// posted key is delivered after all three.
		saveState();
		syncFromDatabase();

		SoPuzzleCache.refreshStats();

		// Invoke after refresh stats
		if (invokeKey != null)
		{
			// Posting to the main looper delivers the NamedKey on the main thread whatever thread
			// called this method.
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					BusProvider.getInstance().post(new NamedKey(invokeKey));
				}
			});
		}
	}

	public void addAssembledPuzzle(Puzzle puzzle, int difficulty)
	{
		String p_id = puzzle.getSource().getPackageId();
		String i_id = puzzle.getFolderName();
		// The entry carries the package id, the puzzle's folder name and the raw difficulty code.
		UserProductStatistics stats = new UserProductStatistics(p_id, i_id, difficulty);
		pendingOperations.add(stats);

		BundleParams params = new PuzzlesParams().withPuzzles(pendingOperations);
		RequestManager.getInstance().requestWithBundle(ServerCommand.ASSEMBLED_PUZZLES_ADD, params.toBundle());
	}

	public void requestAssembledPuzzles(String productid)
	{
		// Asks for all difficulties; a null product id sends no product code.
		PuzzlesParams getAssmPuzzles = new PuzzlesParams().withAllDifficulties();
		if (productid != null)
		{
			getAssmPuzzles.withProductCode(productid);
		}
		RequestManager.getInstance().requestWithBundle(ServerCommand.ASSEMBLED_PUZZLES_GET, getAssmPuzzles.toBundle());
	}

}
