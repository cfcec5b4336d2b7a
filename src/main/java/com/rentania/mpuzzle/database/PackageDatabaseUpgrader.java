/*
 * Holds data migration steps for the puzzle package database, each a static method that runs on an
 * open SQLiteDatabase. The steps rebuild pack items from asset folders, link save files on disk to
 * puzzle_completeness rows, and re-read settings and localization files. They also import settings
 * plists, sync the levels of external packages, and copy subscription flags from packs down to
 * their puzzles. ColumnMigrationSql supplies the raw ALTER TABLE statements and the table rebuild
 * statements for schema changes. The methods share no fields: they work only through the database
 * and the DAO classes they call, and the caller decides in what order they run.
 */
package com.rentania.mpuzzle.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.rentania.utils.FileUtils;
import com.rentania.utils.ResourceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.di2.AppComponentHolder;
import difficulty.Difficulty;
import app.files.FileEntry;
import app.files.LocalizedText;
import app.files.PackageSettings;
import app.files.Puzzle;
import app.files.PuzzleFactory;
import app.files.PuzzleRecord;
import app.config2.ConfigFile;
import app.config2.ContentPackage;
import app.config2.LocalizationPack;
import app.config2.PackageFactory;
import app.config2.PackageSource;
import app.config2.SettingsPack;
import app.xmlconfig.PlistLoader;
import puzzle.util.SaveStorage;

public class PackageDatabaseUpgrader
{
	/**
	 * For each internal pack, scans the pack's asset names and adds a Puzzle for each numeric
	 * folder that is not already one of its items. The whole pack is then written back with
	 * insertOrReplace, even when nothing was added.
	 */
	public static void addMissingResources(SQLiteDatabase db)
	{
		final List<ContentPackage> packages = PackageInfoDao.getAll(db, true, PackageSource.INTERNAL);
		for (ContentPackage pack : packages)
		{
			List<String> packFiles = Arrays.asList(PackageFactory.listAssetNames(pack));
			for (String fileName : packFiles)
			{
				// Only numeric names count as puzzle folders. hasResourceNamed stops a folder that
				// is already present from being added a second time.
				if (PackageFactory.isNumeric(fileName) && !hasResourceNamed(pack, fileName))
				{
					Puzzle puzzle = PuzzleFactory.createFromFolder(pack, fileName, pack.getSource(), pack.getInfo());
					pack.getItems().add(puzzle);
				}
			}
			PackageInfoDao.insertOrReplace(db, pack);
		}
	}

	/**
	 * Finds puzzles that have partial progress. For each difficulty and mode whose save file still
	 * exists under files/save, it stores that file's path in puzzle_completeness.
	 */
	public static void restoreSaveFiles(SQLiteDatabase db)
	{

		// min and max are concatenated into the SQL, so a progress value counts only when it lies
		// strictly between them. A value equal to either bound is left out.
		String min = String.valueOf(PuzzleRecord.minProgress);
		String max = String.valueOf(PuzzleRecord.maxProgress);

		// Joins package, puzzle and completeness rows. Only the 35 to 630 progress columns, with
		// and without rotation, take part in the filter.
		String sql = "select pack.uri_path, puzz.uri_image, comp.* from package_info as pack, puzzle_info as puzz, puzzle_completeness as comp where pack.id = puzz.id_package_info AND puzz.id = comp.id_puzzle_info" +
				" AND ((comp.diff_35_progress > " + min + " AND  comp.diff_35_progress < " + max + ")" +
				"  OR (comp.diff_35_progress_rotation > " + min + " AND  comp.diff_35_progress_rotation < " + max + ")" +
				"  OR (comp.diff_70_progress > " + min + " AND  comp.diff_70_progress <" + max + ")" +
				"  OR (comp.diff_70_progress_rotation > " + min + " AND  comp.diff_70_progress_rotation < " + max + ")" +
				"  OR (comp.diff_140_progress > " + min + " AND  comp.diff_140_progress <" + max + ")" +
				"  OR (comp.diff_140_progress_rotation > " + min + " AND  comp.diff_140_progress_rotation < " + max + ")" +
				"  OR (comp.diff_280_progress > " + min + " AND  comp.diff_280_progress <" + max + ")" +
				"  OR (comp.diff_280_progress_rotation > " + min + " AND  comp.diff_280_progress_rotation < " + max + ")" +
				"  OR (comp.diff_630_progress > " + min + " AND  comp.diff_630_progress <" + max + ")" +
				"  OR (comp.diff_630_progress_rotation > " + min + " AND  comp.diff_630_progress_rotation < " + max + ")) ";


		Cursor cur = db.rawQuery(sql, null);
		try
		{
			if (cur.moveToFirst())
			{
				while (!cur.isAfterLast())
				{
					String imageUri = cur.getString(cur.getColumnIndex("uri_image"));
					Uri uri = Uri.parse(cur.getString(cur.getColumnIndex("uri_path")));
					String packPath = uri.getPath();
					String puzzlePath = Uri.parse(imageUri).getPath();
					// readPuzzleRecord reads the comp.* columns of the current row, so the cursor
					// must stay on that row until the record has been read.
					PuzzleRecord record = PuzzleCompletenessDao.readPuzzleRecord(cur);
					long puzzleId = record.getIdPuzzleInfo();

					for (Difficulty diff : Difficulty.values())
					{
						// i is 0 for one mode and 1 for the other. The same flag (i == 0) is
						// passed to isInProgress, buildSaveKey and updateSave, so all three refer
						// to the same mode.
						for (int i = 0; i < 2; i++)
						{
							boolean inProgress = record.isInProgress(diff, (i == 0));

							if (inProgress)
							{
								// Rebuilds the expected path filesDir/save/<key>.sav. A path is
								// stored only when that file exists; when the file is missing, the
								// column is left unchanged.
								String key = SaveStorage.buildSaveKey(packPath, puzzlePath, diff.getWidth(), diff.getHeight(), i == 0);
								String saveName = String.format("%s.sav", key);

								File dir = ResourceUtils.getInstance().getContext().getFilesDir();
								File sub = new File(dir, "save");
								File savefile = new File(sub, saveName);

								String savePath = savefile.getPath();

								if (savefile.exists())
								{
									PuzzleCompletenessDao.updateSave(db, puzzleId, diff, (i == 0), savePath);
								}
							}
						}
					}

					cur.moveToNext();
				}
			}
		}
		finally
		{
			if (cur != null)
			{
				cur.close();
			}
		}
	}

	/**
	 * For each package row, finds its settings and localization files and stores their URIs in
	 * package_info, or null when a file is not found. For the listed external packages it also
	 * re-imports VIP flags and package names.
	 */
	public static void refreshPackageSettings(SQLiteDatabase db)
	{
		// External packages whose settings and localization are re-imported from their files
		final Set<String> specialPackages = new HashSet<>(Arrays.asList("00001663", "00001686", "00001708", "00001709", "00001737",
				"00001792", "00001871", "00001921", "00001933", "00002029", "00002030", "00002103", "00002176",
				"00001729", "00001734", "00001790", "00001844", "00001911", "00001928", "00001963", "00001990",
				"00002027", "00002057", "00002084", "00002112", "00002172",
				"00002270",
				"00002308",
				"00002351",
				"00002230",
				"00002299"));

		Cursor cur = db.rawQuery("select uri_path, id, type, id_package from package_info", null);
		try
		{
			if (cur.moveToFirst())
			{
				while (!cur.isAfterLast())
				{
					long id = cur.getLong(cur.getColumnIndex("id"));
					String packageId = cur.getString(cur.getColumnIndex("id_package"));

					String uriPath = cur.getString(cur.getColumnIndex("uri_path"));
					Uri uri = Uri.parse(uriPath);
					// valueOf throws if the stored type is not a PackageSource constant, and that
					// exception ends the whole pass.
					PackageSource type = PackageSource.valueOf(cur.getString(cur.getColumnIndex("type")));

					String fullPath = uri.getPath();
					for (ConfigFile configFile : new ConfigFile[] {ConfigFile.SETTINGS, ConfigFile.LOCALIZATION})
					{
						String fileName = configFile.getFileName();
						String path = fullPath;
						String filePath = fullPath + File.separator + fileName;
						String fileUri = null;
						// Internal packs live in assets, so FileUtils checks whether the asset
						// exists and the URI is parsed from the plain path. External packs are
						// checked on the file system and get a file URI.
						if (type == PackageSource.INTERNAL)
						{
							if (FileUtils.assetExists(path, fileName))
							{
								fileUri = Uri.parse(filePath).toString();
							}
						}
						else
						{
							File nameFile = new File(filePath);
							if (nameFile.exists())
							{
								fileUri = Uri.fromFile(nameFile).toString();
								// Only packages whose id_package is in the set above are
								// re-imported; every other package just gets its URI stored.
								if (specialPackages.contains(packageId))
								{
									switch (configFile)
									{
										case SETTINGS:
											// Parses from the pack's folder path. Each puzzle id
											// in the settings gets its subscribe flag from
											// isVipOnly, and a null result skips this step.
											SettingsPack settingsPack = SettingsPack.fromFile(new File(path));
											if (settingsPack != null)
											{
												for (String puzzle : settingsPack.getPuzzleIds())
												{
													PuzzleInfoDao.updateSubscribeForPuzzle(db, id, puzzle, settingsPack.isVipOnly(puzzle));
												}
											}
											break;
										case LOCALIZATION:
											LocalizationPack localizationPack = LocalizationPack.fromFile(new File(path));
											if (localizationPack != null)
											{
												LocalizedText packageName = localizationPack.getPackageName();
												if (packageName != null)
												{
													PackageNameDao.insertNames(db, id, packageName);
												}
											}
											break;
										default:
											break;
									}
								}
							}
						}

						// Runs for every package and for both config files, passing fileUri as it
						// is, which is null when the file was not found.
						switch (configFile)
						{
							case SETTINGS:
								PackageInfoDao.setSettingsJson(db, id, fileUri);
								break;

							case LOCALIZATION:
								PackageInfoDao.setL10nJson(db, id, fileUri);
								break;
						}
					}
					cur.moveToNext();
				}
			}
		}
		finally
		{
			if (cur != null)
			{
				cur.close();
			}
		}
	}

	/**
	 * Searches the pack's items one by one by folder name and returns false for an empty list.
	 */
	private static boolean hasResourceNamed(ContentPackage pack, String resourceName)
	{
		List<Puzzle> list = pack.getItems();
		for (Puzzle item : list)
		{
			if (item.getFolderName().equals(resourceName))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * For each package that getMapByCategory returns for 19, deletes every puzzle whose icon lies
	 * directly inside a folder named extra.
	 */
	public static void removeExtraResources(SQLiteDatabase db)
	{
		int level = 19;
		HashMap<String, ContentPackage> packages = PackageInfoDao.getMapByCategory(db, level);
		for (String p : packages.keySet())
		{
			ArrayList<Puzzle> puzzles = PuzzleInfoDao.getPuzzlesByPackage(db, packages.get(p));
			ArrayList<Puzzle> extraPuzzles = new ArrayList<>();

			for (Puzzle it : puzzles)
			{
				File file = new File(it.getIconUri().getPath());

				File folder = file.getParentFile();
				// Only the immediate parent folder is compared, so .../extra/a.png matches but
				// .../extra/sub/a.png does not.
				if (folder.getName().equals("extra"))
					extraPuzzles.add(it);
			}

			for (Puzzle it : extraPuzzles)
				PuzzleInfoDao.deletePuzzleInfo(db, it.getPuzzleId());
		}

	}

	/**
	 * Sets is_cloud_downloaded to 1 on every EXTERNAL row. The type column is matched in the
	 * enum's toString form, the same form refreshPackageSettings reads back with valueOf.
	 */
	static void markExternalAsCloudDownloaded(SQLiteDatabase db)
	{
		ContentValues values = new ContentValues();
		values.put("is_cloud_downloaded", 1);
		db.update("package_info", values, "type = ?", new String[] {PackageSource.EXTERNAL.toString()});
	}

	/**
	 * For each package that has an external settings file, parses the plist with the file's folder
	 * as base and saves the result. A file that loads as null is skipped, and its row is left
	 * unchanged.
	 */
	public static void loadExternalSettings(SQLiteDatabase db)
	{
		Cursor cursor = db.rawQuery("SELECT id,external_settings_file FROM package_info WHERE external_settings_file IS NOT NULL; ", null);
		try
		{
			if (cursor.moveToFirst())
			{
				while (!cursor.isAfterLast())
				{
					long id = cursor.getLong(cursor.getColumnIndex("id"));
					String externalSettingsFilePath = cursor.getString(cursor.getColumnIndex("external_settings_file"));

					File externalSettingsFile = new File(externalSettingsFilePath);
					File downloadPath = externalSettingsFile.getParentFile();

					PackageSettings packageSettings = PlistLoader.loadPackSelector(downloadPath, externalSettingsFile);
					if (packageSettings != null)
					{
						PackageSettingsStore.savePackageSettings(db, id, packageSettings);
					}

					cursor.moveToNext();
				}
			}
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
	}

	/**
	 * Looks up the level manager's products for the EXTERNAL package ids and passes them to
	 * updateLevelsInTransaction.
	 */
	static void syncExternalPackages(SQLiteDatabase db)
	{
		List<String> externalPacks = PackageInfoDao.getPackageIds(db, PackageSource.EXTERNAL, false);

		PackageLevelUpdaterKt.updateLevelsInTransaction(db,
				AppComponentHolder.getInstance().getAppComponent().getLevelManager().getProductsByCodes(externalPacks));
	}

	/**
	 * Same pattern as loadExternalSettings, but for puzzle_info rows: each settings file that
	 * parses is saved as that puzzle's content settings, and a null result is skipped.
	 */
	public static void loadPuzzleSettings(SQLiteDatabase db)
	{
		Cursor cursor = db.rawQuery("SELECT id,settings_file FROM puzzle_info WHERE settings_file IS NOT NULL; ", null);
		try
		{
			if (cursor.moveToFirst())
			{
				while (!cursor.isAfterLast())
				{
					long id = cursor.getLong(cursor.getColumnIndex("id"));
					String puzzleSettingsFilePath = cursor.getString(cursor.getColumnIndex("settings_file"));

					File systemItemFile = new File(puzzleSettingsFilePath);
					File downloadPath = systemItemFile.getParentFile();

					FileEntry itemInfo = PlistLoader.loadItemInfo(downloadPath, systemItemFile);
					if (itemInfo != null)
					{
						PuzzleContentSettingsStore.saveContentSettings(db, id, itemInfo);
					}

					cursor.moveToNext();
				}
			}
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
	}

	/**
	 * Sets is_subscribe to 1 on every puzzle whose pack is subscribed. Puzzles in unsubscribed
	 * packs are not reset to 0.
	 */
	public static void subscribeUnlockedPacks(SQLiteDatabase db)
	{
		String sql = "update puzzle_info set is_subscribe = 1 where id_package_info in (select id from package_info where is_subscribe = 1)";
		db.execSQL(sql);
	}

	/**
	 * Each array holds single statements to run one at a time, in array order. ADD COLUMN fails if
	 * the column already exists, so each array can run only once per database.
	 */
	public static class ColumnMigrationSql
	{
		/**
		 * Adds a save path column for each difficulty and rotation mode, plus the last shown difficulty column.
		 */
		public static final String[] saveColumnStatements = new String[] {
				"ALTER TABLE puzzle_completeness ADD COLUMN diff_24_save TEXT ",
				"ALTER TABLE puzzle_completeness ADD COLUMN diff_24_rotation_save TEXT ",
				"ALTER TABLE puzzle_completeness ADD COLUMN diff_35_save TEXT ",

				"ALTER TABLE puzzle_completeness ADD COLUMN diff_35_rotation_save TEXT ",

				"ALTER TABLE puzzle_completeness ADD COLUMN diff_70_save TEXT ",

				"ALTER TABLE puzzle_completeness ADD COLUMN diff_70_rotation_save TEXT ",

				"ALTER TABLE puzzle_completeness ADD COLUMN diff_140_save TEXT ",

				"ALTER TABLE puzzle_completeness ADD COLUMN diff_140_rotation_save TEXT ",

				"ALTER TABLE puzzle_completeness ADD COLUMN diff_280_save TEXT ",

				"ALTER TABLE puzzle_completeness ADD COLUMN diff_280_rotation_save TEXT ",

				"ALTER TABLE puzzle_completeness ADD COLUMN diff_630_save TEXT ",

				"ALTER TABLE puzzle_completeness ADD COLUMN diff_630_rotation_save TEXT ",
				"ALTER TABLE puzzle_completeness ADD COLUMN column_diff_last INTEGER "};

		/**
		 * Adds the six diff_12 columns: completion and rotation completion, both progress values
		 * and both save paths.
		 */
		public final static String[] diff12ColumnStatements = new String[] {
				"ALTER TABLE puzzle_completeness ADD COLUMN diff_12 INTEGER  ",

				"ALTER TABLE puzzle_completeness ADD COLUMN diff_12_rotation INTEGER  ",

				"ALTER TABLE puzzle_completeness ADD COLUMN diff_12_progress INTEGER ",

				"ALTER TABLE puzzle_completeness ADD COLUMN diff_12_progress_rotation INTEGER ",

				"ALTER TABLE puzzle_completeness ADD COLUMN diff_12_save TEXT ",
				"ALTER TABLE puzzle_completeness ADD COLUMN diff_12_rotation_save TEXT "
		};

		/**
		 * Adds the same six columns as diff12ColumnStatements, this time for diff_1189.
		 */
		public final static String[] diff1189ColumnStatements = new String[] {
				"ALTER TABLE puzzle_completeness ADD COLUMN diff_1189 INTEGER  ",

				"ALTER TABLE puzzle_completeness ADD COLUMN diff_1189_rotation INTEGER  ",

				"ALTER TABLE puzzle_completeness ADD COLUMN diff_1189_progress INTEGER ",

				"ALTER TABLE puzzle_completeness ADD COLUMN diff_1189_progress_rotation INTEGER ",

				"ALTER TABLE puzzle_completeness ADD COLUMN diff_1189_save TEXT ",
				"ALTER TABLE puzzle_completeness ADD COLUMN diff_1189_rotation_save TEXT "
		};


		/**
		 * Adds the last completion time column and the pack level column.
		 */
		public final static String[] miscColumnStatements = new String[] {
				"ALTER TABLE puzzle_completeness ADD COLUMN last_complete_time INTEGER ",

				"ALTER TABLE package_info ADD COLUMN level INTEGER NOT NULL DEFAULT (0)"
		};


		/**
		 * Recreates the puzzle_completeness table, keeping its data in a temporary backup table.
		 */
		private final static String TABLE_BACKUP = "table_backup";
		/**
		 * Built once when the class loads, from the constant TABLE_BACKUP above.
		 */
		public final static String[] backupTableStatements = buildBackupTableStatements();

		/**
		 * The order matters: copy into the backup, drop, recreate, copy back, then drop the
		 * backup. Dropping before the copy would lose every completeness row.
		 */
		public static String[] buildBackupTableStatements()
		{

			// Sets the column order for both copies. diff_12, diff_24 and last_complete_time are
			// not in this list, so the rebuilt table does not have them.
			String fileSchemeColumns =
					"id_puzzle_info, " +
							"diff_35, diff_35_rotation, diff_35_progress, diff_35_progress_rotation, diff_35_save, diff_35_rotation_save, " +
							"diff_70, diff_70_rotation, diff_70_progress, diff_70_progress_rotation, diff_70_save, diff_70_rotation_save, " +
							"diff_140, diff_140_rotation, diff_140_progress, diff_140_progress_rotation, diff_140_save, diff_140_rotation_save, " +

							"diff_280, diff_280_rotation, diff_280_progress, diff_280_progress_rotation, diff_280_save, diff_280_rotation_save, " +

							"diff_630, diff_630_rotation, diff_630_progress, diff_630_progress_rotation, diff_630_save, diff_630_rotation_save, " +

							"diff_1189, diff_1189_rotation, diff_1189_progress, diff_1189_progress_rotation, diff_1189_save, diff_1189_rotation_save, " +

							"column_diff_last";


			String createTableBackup =
					"CREATE TABLE " + TABLE_BACKUP + " " +
							" ( " +
							"id_puzzle_info INTEGER NOT NULL, " +
							"diff_35 INTEGER, diff_35_rotation INTEGER, diff_35_progress INTEGER, diff_35_progress_rotation INTEGER, diff_35_save TEXT, diff_35_rotation_save TEXT, " +

							"diff_70 INTEGER, diff_70_rotation INTEGER, diff_70_progress INTEGER, diff_70_progress_rotation INTEGER, diff_70_save TEXT, diff_70_rotation_save TEXT, " +

							"diff_140 INTEGER, diff_140_rotation INTEGER, diff_140_progress INTEGER, diff_140_progress_rotation INTEGER, diff_140_save TEXT, diff_140_rotation_save TEXT, " +

							"diff_280 INTEGER, diff_280_rotation INTEGER, diff_280_progress INTEGER, diff_280_progress_rotation INTEGER, diff_280_save TEXT, diff_280_rotation_save TEXT, " +

							"diff_630 INTEGER, diff_630_rotation INTEGER, diff_630_progress INTEGER, diff_630_progress_rotation INTEGER, diff_630_save TEXT, diff_630_rotation_save TEXT, " +

							"diff_1189 INTEGER, diff_1189_rotation INTEGER, diff_1189_progress INTEGER, diff_1189_progress_rotation INTEGER, diff_1189_save TEXT, diff_1189_rotation_save TEXT, " +

							"column_diff_last INTEGER, " +
							"    PRIMARY KEY ( id_puzzle_info ), " +
							"    FOREIGN KEY ( id_puzzle_info ) " +
							"    REFERENCES puzzle_info (id) ON DELETE CASCADE" +
							") " +
							"; ";

			// This INSERT has no target column list, so it relies on the backup's columns being in
			// the same order as fileSchemeColumns.
			String insertIntoBackupTableStatement =
					" INSERT INTO " + TABLE_BACKUP + " SELECT  " + fileSchemeColumns + "  FROM puzzle_completeness; ";

			String dropOldTableStatement =
					" DROP table puzzle_completeness; ";

			// Same definition as the backup table: one row per puzzle, keyed by id_puzzle_info,
			// with ON DELETE CASCADE on puzzle_info(id).
			String createTableStatement =
					" CREATE TABLE puzzle_completeness  " +
							" ( " +
							"id_puzzle_info INTEGER NOT NULL, " +
							"diff_35 INTEGER, diff_35_rotation INTEGER, diff_35_progress INTEGER, diff_35_progress_rotation INTEGER, diff_35_save TEXT, diff_35_rotation_save TEXT, " +

							"diff_70 INTEGER, diff_70_rotation INTEGER, diff_70_progress INTEGER, diff_70_progress_rotation INTEGER, diff_70_save TEXT, diff_70_rotation_save TEXT, " +

							"diff_140 INTEGER, diff_140_rotation INTEGER, diff_140_progress INTEGER, diff_140_progress_rotation INTEGER, diff_140_save TEXT, diff_140_rotation_save TEXT, " +

							"diff_280 INTEGER, diff_280_rotation INTEGER, diff_280_progress INTEGER, diff_280_progress_rotation INTEGER, diff_280_save TEXT, diff_280_rotation_save TEXT, " +

							"diff_630 INTEGER, diff_630_rotation INTEGER, diff_630_progress INTEGER, diff_630_progress_rotation INTEGER, diff_630_save TEXT, diff_630_rotation_save TEXT, " +

							"diff_1189 INTEGER, diff_1189_rotation INTEGER, diff_1189_progress INTEGER, diff_1189_progress_rotation INTEGER, diff_1189_save TEXT, diff_1189_rotation_save TEXT, " +

							"column_diff_last INTEGER, " +
							"    PRIMARY KEY ( id_puzzle_info ), " +
							"    FOREIGN KEY ( id_puzzle_info ) " +
							"    REFERENCES puzzle_info (id) ON DELETE CASCADE" +
							") " +
							"; ";

			String insertIntoNewTableStatement =
					" INSERT INTO puzzle_completeness SELECT " + fileSchemeColumns + "  " +
							"  FROM " + TABLE_BACKUP + "; ";
			String dropBackupTableStatement =
					" DROP TABLE " + TABLE_BACKUP + ";";

			String[] sqlBackupTableStatements = {
					createTableBackup,
					insertIntoBackupTableStatement,
					dropOldTableStatement,
					createTableStatement,
					insertIntoNewTableStatement,
					dropBackupTableStatement
			};

			return sqlBackupTableStatements;
		}
	}
}
