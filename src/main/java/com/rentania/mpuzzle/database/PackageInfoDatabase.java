/*
 * Stores and reads the game's content in one SQLite file: packages and their puzzles, daily extra
 * puzzles, completion records, mask data, missions and shared social puzzles. The helper creates
 * and migrates the schema. Most public methods check that they run off the main thread, take one
 * lock on the class object, and pass the lazily opened writable database to a DAO helper.
 * Multi-row writes wrap their DAO calls in a transaction, so a failure rolls back the whole batch.
 * A single puzzle is found through its package: the package is loaded with all its puzzles and the
 * list is scanned for the wanted id.
 */
package com.rentania.mpuzzle.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import androidx.annotation.Nullable;

import app.config2.ContentPackage;
import app.config2.DownloadablePackage;
import app.config2.PackageFactory;
import app.config2.PackageSource;
import app.files.Puzzle;
import app.files.PuzzleData;
import app.files.PuzzleFactory;
import app.files.PuzzleRecord;
import app.level.LevelProduct;
import app.missions.Mission;
import app.user.RewardCalculator;
import analytics.AnalyticsManager;
import difficulty.Difficulty;
import sopuzzles.SoPuzzleDao;
import com.rentania.mpuzzle.android.api.model.legacy.MasksResponse;
import com.rentania.mpuzzle.android.missions.MissionType;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import puzzles.PuzzleDataUpdate;
import app.puzzle.query.PuzzleFilter;
import extras.ExtraPuzzle;

/**
 * The lock used throughout is PackageInfoDatabase.class, not the instance, so two instances built
 * from different contexts still never run their DAO calls at the same time. Java monitors are
 * reentrant, so a locked method may call another locked method, as getPuzzleById, getPackageCount
 * and updateMissions do.
 */
public class PackageInfoDatabase extends SQLiteOpenHelper implements PackagesRepository {

    /**
     * Cached handle from getWritableDatabase. It stays null until obtainDatabase is first called
     * and is then reused for the life of this object. Several methods declare a local named
     * database that shadows this field.
     */
    private SQLiteDatabase database;

    /**
     * Version 18 is the schema target: a missing file goes through onCreate, and a file with a
     * lower stored version goes through onUpgrade, whose switch starts from that stored version.
     */
    public PackageInfoDatabase(Context context) {
        super(context, "packages_info.db", null, 18);
    }

    /**
     * Opens the database lazily on first use and caches it. That first getWritableDatabase call is
     * what runs onConfigure, then onCreate or onUpgrade, then onOpen.
     */
    private SQLiteDatabase obtainDatabase() {
        if (database == null) {
            database = getWritableDatabase();
        }
        return database;
    }

    /**
     * Runs when the Completable from updatePuzzleDate is subscribed. If the write throws,
     * onComplete is never reached, and Completable.create passes the thrown exception on to the
     * subscriber as an error.
     */
    private void saveDateAndUpdate(Puzzle puzzle, Date date, io.reactivex.CompletableEmitter completableEmitter) throws Exception {
        puzzle.setLastDate(date);
        updatePuzzleInfo(puzzle);
        completableEmitter.onComplete();
    }

    /**
     * Body of the Maybe from observePackage. It runs on whichever thread subscribes, so the
     * background-thread check applies to the subscriber's thread.
     */
    private void fetchPackageByName(String name, io.reactivex.MaybeEmitter<ContentPackage> singleEmitter) throws Exception {
        DatabaseThreadGuard.assertBackgroundThread();
        synchronized (PackageInfoDatabase.class) {
            ContentPackage fetched = PackageInfoDao.getByPackageId(obtainDatabase(), name);
            if (fetched != null) {
                singleEmitter.onSuccess(fetched);
            } else {
                // A package that is not found is passed to the emitter through onComplete() rather than
                // onSuccess, so onSuccess never receives null.
                singleEmitter.onComplete();
            }
        }
    }

    /**
     * Same shape as fetchPackageByName, but keyed by the package_info row id: it emits the
     * package, or completes empty when getById returns null.
     */
    private void fetchPackageById(long packageId, io.reactivex.MaybeEmitter<ContentPackage> singleEmitter) throws Exception {
        DatabaseThreadGuard.assertBackgroundThread();
        synchronized (PackageInfoDatabase.class) {
            final ContentPackage fetched = PackageInfoDao.getById(obtainDatabase(), packageId);
            if (fetched != null) {
                singleEmitter.onSuccess(fetched);
            } else {
                singleEmitter.onComplete();
            }
        }
    }

    /**
     * Body of the Single from observePuzzle. It takes no lock itself, because getPuzzleById takes
     * it. Despite its name, the parameter is a puzzle row id and is passed straight to
     * getPuzzleById.
     */
    private void fetchPackageAsync(long packageId, io.reactivex.SingleEmitter<Puzzle> singleEmitter) throws Exception {
        singleEmitter.onSuccess(getPuzzleById(packageId));
    }

    @Override
    @SuppressLint("NewApi")
    public void onConfigure(SQLiteDatabase db) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            db.setForeignKeyConstraintsEnabled(true);
        } else {// Backward compatibility
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    /**
     * Builds the whole version-18 schema at once for a new file. Every table here has to match
     * what the onUpgrade chain produces for an older file, or the two install paths end with
     * different schemas.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // package_info is the root table. Its integer id is what the other tables reference, while
        // id_package is a separate text column holding the package identifier.
        db.execSQL("CREATE TABLE package_info ( id INTEGER PRIMARY KEY AUTOINCREMENT, id_package TEXT, uri_icon TEXT, uri_path TEXT, version TEXT DEFAULT (0), type TEXT, time_created INTEGER, external_is_new BOOLEAN DEFAULT (0), internal_hidden BOOLEAN DEFAULT (0), category_id LONG DEFAULT (-1), settings_json TEXT ,l10n_json TEXT ,is_subscribe BOOLEAN DEFAULT (0), is_cloud_downloaded BOOLEAN DEFAULT (0), level INTEGER NOT NULL DEFAULT (0), save_date INTEGER DEFAULT (0) ); ");
        // Each puzzle_info row points at one package. Deleting the package deletes its puzzles,
        // and that delete in turn cascades to every table keyed on puzzle_info.id.
        db.execSQL("CREATE TABLE puzzle_info (id INTEGER PRIMARY KEY AUTOINCREMENT, id_puzzle_info TEXT, id_package_info INTEGER, uri_icon TEXT, uri_image TEXT, last_date INTEGER, time_viewed INTEGER DEFAULT(0), is_subscribe BOOLEAN DEFAULT(0), unlock_type INTEGER DEFAULT(-1), FOREIGN KEY (id_package_info) REFERENCES package_info (id) ON DELETE CASCADE );");
        db.execSQL("CREATE TABLE mask_info (id INTEGER PRIMARY KEY , complexity TEXT, path TEXT, local_path TEXT, columns INTEGER, rows INTEGER, updated_at LONG );");
        db.execSQL("CREATE TABLE puzzle_extra_info ( id INTEGER PRIMARY KEY AUTOINCREMENT, id_package INTEGER, full_url TEXT, opened_preview_url TEXT, image_url TEXT, position INTEGER, available_date INTEGER, description TEXT, lock_mode INTEGER, image_code TEXT, is_unlocked BOOLEAN DEFAULT (0), unlocked_info TEXT, puzzle_id INTEGER, was_seen BOOLEAN DEFAULT (0), FOREIGN KEY (id_package) REFERENCES package_info (id) ON DELETE CASCADE );");

        // One row per puzzle, since the primary key is the puzzle id. For each of the suffixes 35,
        // 70, 140, 280, 630 and 1189 there are six columns: plain and rotation values, plain and
        // rotation progress, and plain and rotation save text.
        db.execSQL("CREATE TABLE puzzle_completeness (id_puzzle_info INTEGER NOT NULL, diff_35 INTEGER, diff_35_rotation INTEGER, diff_35_progress INTEGER, diff_35_progress_rotation INTEGER, diff_35_save TEXT , diff_35_rotation_save TEXT , diff_70 INTEGER, diff_70_rotation INTEGER, diff_70_progress INTEGER, diff_70_progress_rotation INTEGER, diff_70_save TEXT , diff_70_rotation_save TEXT , diff_140 INTEGER, diff_140_rotation INTEGER, diff_140_progress INTEGER, diff_140_progress_rotation INTEGER, diff_140_save TEXT , diff_140_rotation_save TEXT , diff_280 INTEGER, diff_280_rotation INTEGER, diff_280_progress INTEGER, diff_280_progress_rotation INTEGER, diff_280_save TEXT , diff_280_rotation_save TEXT , diff_630 INTEGER, diff_630_rotation INTEGER, diff_630_progress INTEGER, diff_630_progress_rotation INTEGER, diff_630_save TEXT , diff_630_rotation_save TEXT , diff_1189 INTEGER, diff_1189_rotation INTEGER, diff_1189_progress INTEGER, diff_1189_progress_rotation INTEGER, diff_1189_save TEXT , diff_1189_rotation_save TEXT , column_diff_last INTEGER, last_complete_time INTEGER, PRIMARY KEY (id_puzzle_info), FOREIGN KEY (id_puzzle_info) REFERENCES puzzle_info (id) ON DELETE CASCADE );");
        // package_name, puzzle_name and puzzle_description hold one text column per language code.
        // Each uses its parent's id as primary key, so a parent has at most one row in each table.
        db.execSQL("CREATE TABLE package_name (id_package_info INTEGER, en TEXT, ru TEXT, de TEXT, es TEXT, pt TEXT, fr TEXT, it TEXT, tr TEXT, zh TEXT, ja TEXT, ko TEXT, PRIMARY KEY (id_package_info)FOREIGN KEY (id_package_info) REFERENCES package_info (id) ON DELETE CASCADE );");
        db.execSQL("CREATE TABLE puzzle_name (id_puzzle_info INTEGER, en TEXT, ru TEXT, de TEXT, es TEXT, pt TEXT, fr TEXT, it TEXT, tr TEXT, zh TEXT, ja TEXT, ko TEXT, PRIMARY KEY (id_puzzle_info)FOREIGN KEY (id_puzzle_info) REFERENCES puzzle_info (id) ON DELETE CASCADE );");
        db.execSQL("CREATE TABLE puzzle_description (id_puzzle_description INTEGER, en TEXT, ru TEXT, de TEXT, es TEXT, pt TEXT, fr TEXT, it TEXT, tr TEXT, zh TEXT, ja TEXT, ko TEXT, PRIMARY KEY (id_puzzle_description)FOREIGN KEY (id_puzzle_description) REFERENCES puzzle_info (id) ON DELETE CASCADE );");

        // so_puzzle_info is keyed by the text identifier rather than by the puzzle id. Its rows
        // cascade away when the referenced puzzle_info row is deleted.
        db.execSQL("CREATE TABLE so_puzzle_info ( id_puzzle_info INTEGER, id_package_info INTEGER, user_id TEXT, user TEXT, puzzle_path TEXT, identifier TEXT PRIMARY KEY, network TEXT, title TEXT, liked BOOLEAN DEFAULT (0), likes_count INTEGER, comments_count INTEGER, share_time INTEGER, move_time INTEGER, userinfo_country TEXT, userinfo_name TEXT, userinfo_platform TEXT, masked_by_default INTEGER DEFAULT(0), FOREIGN KEY (id_puzzle_info) REFERENCES puzzle_info (id) ON DELETE CASCADE  ); ");
        // Missions survive deletion of their puzzle or package: those two references are set to
        // NULL instead of cascading.
        db.execSQL("CREATE TABLE mission (id INTEGER PRIMARY KEY AUTOINCREMENT, mission_type INTEGER, creation_time INTEGER, state INTEGER, reward_type INTEGER, reward_value INTEGER, difficulty_type INTEGER, target_amount INTEGER, current_amount INTEGER, progress_change_amount INTEGER, action_type INTEGER, diff_level INTEGER, fill_percentage INTEGER, rotation INTEGER, product_code TEXT, is_ready_for_complete INTEGER, waiting_restart INTEGER, id_puzzle INTEGER, id_package INTEGER, FOREIGN KEY (id_package) REFERENCES package_info(id) ON DELETE SET NULL, FOREIGN KEY (id_puzzle) REFERENCES puzzle_info(id) ON DELETE SET NULL) ");
        db.execSQL("CREATE TABLE puzzle_content_settings (id INTEGER PRIMARY KEY AUTOINCREMENT, id_puzzle_info INTEGER, path TEXT, version INTEGER DEFAULT(1), item_text_color INTEGER, item_preview_locked TEXT, available_date TEXT, description TEXT, FOREIGN KEY (id_puzzle_info) REFERENCES puzzle_info (id) ON DELETE CASCADE );");
        db.execSQL("CREATE TABLE package_settings (id INTEGER PRIMARY KEY AUTOINCREMENT, id_package_info INTEGER, path TEXT, version INTEGER DEFAULT(1), pack_selector TEXT, pack_selector_highlighted TEXT, item_icon_unlocked TEXT, item_preview_locked TEXT, item_icon_locked TEXT, FOREIGN KEY (id_package_info) REFERENCES package_info (id) ON DELETE CASCADE );");
    }
    
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);

        if (!db.isReadOnly()) {
            // Enable foreign key constraints
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    // Method is called during an upgrade of the database, e.g. if you increase
    // the database version
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // The cases have no break, so entering at oldVersion runs that step and every later one.
        // For example, a file at version 3 gets the steps for 3 through 17 in order and stops at
        // case 18. Versions 18 and 19 need no change. Any other value, such as 0 or a number above
        // 19, lands in default, which drops every table and rebuilds the schema.
        switch (oldVersion) {
            case 1:
                // Creates so_puzzle_info without masked_by_default; the next case adds that
                // column, so the table ends up matching onCreate.
                db.execSQL("CREATE TABLE so_puzzle_info ( id_puzzle_info INTEGER, id_package_info INTEGER, user_id TEXT, user TEXT, puzzle_path TEXT, identifier TEXT PRIMARY KEY, network TEXT, title TEXT, liked BOOLEAN DEFAULT (0), likes_count INTEGER, comments_count INTEGER, share_time INTEGER, move_time INTEGER, userinfo_country TEXT, userinfo_name TEXT, userinfo_platform TEXT, FOREIGN KEY (id_puzzle_info) REFERENCES puzzle_info (id) ON DELETE CASCADE  ); ");
                db.execSQL("ALTER TABLE puzzle_info ADD COLUMN time_viewed INTEGER DEFAULT(0) ");
            case 2: {
                db.execSQL("ALTER TABLE so_puzzle_info ADD COLUMN masked_by_default INTEGER DEFAULT(0) ");
            }
            case 3: {
                db.execSQL("CREATE TABLE puzzle_description (id_puzzle_description INTEGER, en TEXT, ru TEXT, de TEXT, es TEXT, pt TEXT, fr TEXT, it TEXT, tr TEXT, zh TEXT, ja TEXT, ko TEXT, PRIMARY KEY (id_puzzle_description)FOREIGN KEY (id_puzzle_description) REFERENCES puzzle_info (id) ON DELETE CASCADE );");
                db.execSQL("ALTER TABLE puzzle_name ADD COLUMN ko TEXT ");
                db.execSQL("ALTER TABLE package_name ADD COLUMN ko TEXT ");
            }
            case 4: {
                db.execSQL("CREATE TABLE puzzle_extra_info ( id INTEGER PRIMARY KEY AUTOINCREMENT, id_package INTEGER, full_url TEXT, opened_preview_url TEXT, image_url TEXT, position INTEGER, available_date INTEGER, description TEXT, lock_mode INTEGER, image_code TEXT, is_unlocked BOOLEAN DEFAULT (0), unlocked_info TEXT, puzzle_id INTEGER, was_seen BOOLEAN DEFAULT (0), FOREIGN KEY (id_package) REFERENCES package_info (id) ON DELETE CASCADE );");
                db.execSQL("ALTER TABLE package_info ADD COLUMN category_id LONG DEFAULT (-1)");
            }
            case 5: {
                // puzzle_extra_info is dropped and recreated here. A file entering at 4 therefore
                // creates the table twice, and a file entering at 5 loses any rows the table held.
                db.execSQL("DROP TABLE IF EXISTS puzzle_extra_info");
                db.execSQL("CREATE TABLE puzzle_extra_info ( id INTEGER PRIMARY KEY AUTOINCREMENT, id_package INTEGER, full_url TEXT, opened_preview_url TEXT, image_url TEXT, position INTEGER, available_date INTEGER, description TEXT, lock_mode INTEGER, image_code TEXT, is_unlocked BOOLEAN DEFAULT (0), unlocked_info TEXT, puzzle_id INTEGER, was_seen BOOLEAN DEFAULT (0), FOREIGN KEY (id_package) REFERENCES package_info (id) ON DELETE CASCADE );");
                // The column statements live in PackageDatabaseUpgrader lists, and each one is run
                // as is, in list order.
                for (String sql : PackageDatabaseUpgrader.ColumnMigrationSql.saveColumnStatements) {
                    db.execSQL(sql);
                }
                for (String sql : PackageDatabaseUpgrader.ColumnMigrationSql.diff12ColumnStatements) {
                    db.execSQL(sql);
                }
                // removeExtraResources runs after the extra table is rebuilt, and
                // refreshPackageSettings runs only after settings_json has been added to
                // package_info.
                PackageDatabaseUpgrader.removeExtraResources(db);
                db.execSQL("ALTER TABLE package_info ADD COLUMN settings_json TEXT ");
                PackageDatabaseUpgrader.refreshPackageSettings(db);
            }
            case 6: {
                // This check keeps the diff12 statements from running twice. A file entering at 5
                // has already run them above and reaches this point with oldVersion still 5, so
                // only a file that entered at exactly 6 runs them here.
                if(oldVersion > 5) {
                    for (String sql : PackageDatabaseUpgrader.ColumnMigrationSql.diff12ColumnStatements) {
                        db.execSQL(sql);
                    }
                }
            }
            // Version 7 needs no schema change; the empty case only lets a file at 7 fall through
            // to the mask table step.
            case 7: {
            }
            case 8: {
                db.execSQL("CREATE TABLE mask_info (id INTEGER PRIMARY KEY , complexity TEXT, path TEXT, local_path TEXT, columns INTEGER, rows INTEGER, updated_at LONG );");
            }
            case 9: {
                db.execSQL("ALTER TABLE package_info ADD COLUMN is_subscribe BOOLEAN DEFAULT (0) ");
            }
            case 10: {
                db.execSQL("CREATE TABLE mission (id INTEGER PRIMARY KEY AUTOINCREMENT, mission_type INTEGER, creation_time INTEGER, state INTEGER, reward_type INTEGER, reward_value INTEGER, difficulty_type INTEGER, target_amount INTEGER, current_amount INTEGER, progress_change_amount INTEGER, action_type INTEGER, diff_level INTEGER, fill_percentage INTEGER, rotation INTEGER, product_code TEXT, is_ready_for_complete INTEGER, waiting_restart INTEGER, id_puzzle INTEGER, id_package INTEGER, FOREIGN KEY (id_package) REFERENCES package_info(id) ON DELETE SET NULL, FOREIGN KEY (id_puzzle) REFERENCES puzzle_info(id) ON DELETE SET NULL) ");
            }
            case 11: {
                db.execSQL("ALTER TABLE puzzle_info ADD COLUMN is_subscribe BOOLEAN DEFAULT(0) ");
                // The puzzle_info column is added first, so subscribeUnlockedPacks runs against a
                // table that already has is_subscribe.
                PackageDatabaseUpgrader.subscribeUnlockedPacks(db);
            }
            case 12: {
                db.execSQL("ALTER TABLE puzzle_info ADD COLUMN unlock_type INTEGER DEFAULT(-1) ");
            }
            case 13: {
                for (String sql : PackageDatabaseUpgrader.ColumnMigrationSql.diff1189ColumnStatements) {
                    db.execSQL(sql);
                }
            }
            case 14: {
                db.execSQL("ALTER TABLE package_info ADD COLUMN is_cloud_downloaded BOOLEAN DEFAULT(0) ");
                // is_cloud_downloaded exists before markExternalAsCloudDownloaded runs, in the
                // same step.
                PackageDatabaseUpgrader.markExternalAsCloudDownloaded(db);
            }
            case 15: {
                for (String sql : PackageDatabaseUpgrader.ColumnMigrationSql.backupTableStatements) {
                    db.execSQL(sql);
                }
                for (String sql : PackageDatabaseUpgrader.ColumnMigrationSql.miscColumnStatements) {
                    db.execSQL(sql);
                }
            }
            case 16: {
                db.execSQL("ALTER TABLE package_info ADD COLUMN save_date INTEGER DEFAULT (0)");
                db.execSQL("CREATE TABLE puzzle_content_settings (id INTEGER PRIMARY KEY AUTOINCREMENT, id_puzzle_info INTEGER, path TEXT, version INTEGER DEFAULT(1), item_text_color INTEGER, item_preview_locked TEXT, available_date TEXT, description TEXT, FOREIGN KEY (id_puzzle_info) REFERENCES puzzle_info (id) ON DELETE CASCADE );");
                db.execSQL("CREATE TABLE package_settings (id INTEGER PRIMARY KEY AUTOINCREMENT, id_package_info INTEGER, path TEXT, version INTEGER DEFAULT(1), pack_selector TEXT, pack_selector_highlighted TEXT, item_icon_unlocked TEXT, item_preview_locked TEXT, item_icon_locked TEXT, FOREIGN KEY (id_package_info) REFERENCES package_info (id) ON DELETE CASCADE );");
            }
            case 17: {
                db.execSQL("ALTER TABLE package_info ADD COLUMN l10n_json TEXT ");
            }
            // Both values end the chain here, so a file already at the target version skips every
            // statement in the default branch.
            case 18:
            case 19: {
                break;
            }
            // Drops every table that onCreate makes, then recreates them, discarding all stored
            // data. A table added to onCreate also needs a drop line here, because onCreate's
            // CREATE TABLE statements have no IF NOT EXISTS and would fail on a table that is
            // still present.
            default: {
                db.execSQL("DROP TABLE IF EXISTS package_info");
                db.execSQL("DROP TABLE IF EXISTS puzzle_info");
                db.execSQL("DROP TABLE IF EXISTS puzzle_extra_info");
                db.execSQL("DROP TABLE IF EXISTS puzzle_completeness");

                db.execSQL("DROP TABLE IF EXISTS package_name");
                db.execSQL("DROP TABLE IF EXISTS puzzle_name");
                db.execSQL("DROP TABLE IF EXISTS puzzle_description");

                db.execSQL("DROP TABLE IF EXISTS so_puzzle_info");

                db.execSQL("DROP TABLE IF EXISTS mask_info");
                db.execSQL("DROP TABLE IF EXISTS mission");

                db.execSQL("DROP TABLE IF EXISTS puzzle_content_settings");
                db.execSQL("DROP TABLE IF EXISTS package_settings");

                onCreate(db);
            }
        }

        // Second pass for data fixes through PackageDatabaseUpgrader helpers. It runs after the
        // first switch has finished and every version-18 table and column exists. It also falls
        // through: a file at 15 runs syncExternalPackages, both settings loaders and
        // addMissingResources, while a file at 17 runs only addMissingResources.
        switch (oldVersion) {
            case 11: {
                PackageDatabaseUpgrader.restoreSaveFiles(db);
            }
            case 15: {
                PackageDatabaseUpgrader.syncExternalPackages(db);
            }
            case 16: {
                PackageDatabaseUpgrader.loadExternalSettings(db);
                PackageDatabaseUpgrader.loadPuzzleSettings(db);
            }
            case 17: {
                PackageDatabaseUpgrader.addMissingResources(db);
            }
        }
    }

    /**
     * No transaction is opened here. updateLevelsInTransaction receives the shared database and
     * the full list, and it runs under the class lock.
     */
    @Override
    public void saveLevelProducts(List<LevelProduct> levels) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            PackageLevelUpdaterKt.updateLevelsInTransaction(obtainDatabase(), levels);
        }
    }

    @Override
    public long insertPuzzle(Puzzle info) {
        DatabaseThreadGuard.assertBackgroundThread();
        synchronized (PackageInfoDatabase.class) {
            // The -1 start value is replaced by savePuzzle's result. If savePuzzle throws,
            // endTransaction runs without setTransactionSuccessful, the insert is rolled back, and
            // the exception leaves the method without a return.
            long packIdPuzzle = -1;
            SQLiteDatabase db = obtainDatabase();
            try {
                db.beginTransaction();
                packIdPuzzle = PuzzleInfoDao.savePuzzle(db, info);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return packIdPuzzle;
        }
    }

    /**
     * Serializes the update object to JSON with Gson and stores it as the extra puzzle's unlocked
     * info. The analytics event is sent after the lock is released, and only if the write did not
     * throw.
     */
    @Override
    public void updatePuzzleData(long puzzleId, String packName, String puzzleName, PuzzleDataUpdate puzzleDataUpdate) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            String json = new Gson().toJson(puzzleDataUpdate);
            PuzzleExtraDao.setUnlockedInfo(obtainDatabase(), puzzleId, json);
        }

        AnalyticsManager.getInstance().extraPuzzleUnlocked(packName, puzzleName, puzzleDataUpdate);
    }

    /**
     * True when PuzzleExtraDao finds an extra-puzzle row for this id.
     */
    @Override
    public boolean isEveryDayExtra(long puzzleId) {
        DatabaseThreadGuard.assertBackgroundThread();

        return PuzzleExtraDao.hasPuzzle(obtainDatabase(), puzzleId);
    }

    /**
     * The int goes to getMapByCategory as a category id. The map's keys and values come from that
     * DAO.
     */
    @Override
    public HashMap<String, ContentPackage> getPackagesMap(int value) {
        DatabaseThreadGuard.assertBackgroundThread();
        synchronized (PackageInfoDatabase.class) {
            return PackageInfoDao.getMapByCategory(obtainDatabase(), value);
        }
    }

    /**
     * Returns null when no package_info row has this id; fetchPackageById turns that null into an
     * empty Maybe.
     */
    @Override
    @Nullable
    public ContentPackage getPackageById(long id) {
        DatabaseThreadGuard.assertBackgroundThread();
        synchronized (PackageInfoDatabase.class) {
            return PackageInfoDao.getById(obtainDatabase(), id);
        }
    }

    /**
     * May return null. getCurrentPackage and getCommunityPackage rely on that null to choose their
     * fallback.
     */
    @Override
    public ContentPackage getPackageByName(String packageId) {
        DatabaseThreadGuard.assertBackgroundThread();
        synchronized (PackageInfoDatabase.class) {
            return PackageInfoDao.getByPackageId(obtainDatabase(), packageId);
        }
    }

    /**
     * isProductPurchased also calls this, so a stored package whose text id equals a product code
     * counts as a purchase.
     */
    @Override
    public boolean hasPackage(String packageId) {
        DatabaseThreadGuard.assertBackgroundThread();
        synchronized (PackageInfoDatabase.class) {
            return PackageInfoDao.existsByPackageId(obtainDatabase(), packageId);
        }
    }

    /**
     * Looks up the fixed package id SecretPuzzles. When it is not stored, this returns a package
     * built by PackageFactory without saving it here, so the result is never null. findPuzzleById
     * searches only this package.
     */
    @Override
    public ContentPackage getCurrentPackage() {
        DatabaseThreadGuard.assertBackgroundThread();

        final ContentPackage pkg = getPackageByName("SecretPuzzles");
        return pkg == null ? PackageFactory.createSecretPuzzlesPackage() : pkg;
    }

    /**
     * Same pattern as getCurrentPackage, with the fixed id CommunityImages and the community
     * factory method as fallback.
     */
    @Override
    public ContentPackage getCommunityPackage() {
        DatabaseThreadGuard.assertBackgroundThread();

        final ContentPackage pkg = getPackageByName("CommunityImages");
        return pkg == null ? PackageFactory.createCommunityPackage() : pkg;
    }

    /**
     * The DAO picks a random uncompleted puzzle id, and getPuzzleById then loads the full puzzle.
     * An id of 0 or below means none was found and gives null.
     */
    @Override
    @Nullable
    public Puzzle getSelectedPuzzle() {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            final long id = PuzzleInfoDao.getRandomUncompletedPuzzleId(obtainDatabase());
            if (id <= 0) return null;
            return getPuzzleById(id);
        }
    }

    /**
     * Same flow as getSelectedPuzzle, starting from the id of the last completed external puzzle.
     */
    @Override
    @Nullable
    public Puzzle getLastPuzzle() {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            final long id = PuzzleInfoDao.getLastCompleteExternalPuzzleId(obtainDatabase());
            if (id <= 0) return null;
            return getPuzzleById(id);
        }
    }

    /**
     * Nothing runs until subscription: Maybe.create defers the query, and each new subscription
     * queries the database again.
     */
    @Override
    public io.reactivex.Maybe<ContentPackage> observePackage(String name) {
        return io.reactivex.Maybe.create(singleEmitter -> fetchPackageByName(name, singleEmitter));
    }

    @Override
    public io.reactivex.Maybe<ContentPackage> observePackageById(long packageId) {
        return io.reactivex.Maybe.create(singleEmitter -> fetchPackageById(packageId, singleEmitter));
    }

    /**
     * Emits whatever getPuzzleById returns for this puzzle id, when subscribed.
     */
    @Override
    public io.reactivex.Single<Puzzle> observePuzzle(long packageId) {
        return io.reactivex.Single.create(singleEmitter -> fetchPackageAsync(packageId, singleEmitter));
    }

    /**
     * Despite the method name, the lookup is by package name, and the result is whatever
     * findIdByPackage returns for it.
     */
    @Override
    public long getPuzzleIdByName(String packName) {
        DatabaseThreadGuard.assertBackgroundThread();
        synchronized (PackageInfoDatabase.class) {
            return PackageInfoDao.findIdByPackage(obtainDatabase(), packName);
        }
    }

    /**
     * Only the package fetch holds the lock; the scan over its puzzles runs on the returned object
     * after the lock is released. The folder must match exactly by equals, and the first match
     * wins. A missing package, or a package with no puzzle in that folder, gives null.
     */
    @Override
    public Puzzle findPuzzleByName(String packageId, String folder) {
        DatabaseThreadGuard.assertBackgroundThread();
        final ContentPackage pack;
        synchronized (PackageInfoDatabase.class) {
            pack = PackageInfoDao.getByPackageId(obtainDatabase(), packageId);
        }
        if (pack != null) {
            for (Puzzle puzzle : pack.getPuzzles()) {
                if (puzzle.getFolder().equals(folder))
                    return puzzle;
            }
        }
        return null;
    }

    /**
     * Same lookup as findPuzzleByName, kept under a second name.
     */
    @Override
    @Nullable
    public Puzzle findPuzzleByFolder(String packageId, String folder) {
        return findPuzzleByName(packageId, folder);
    }

    @Override
    @Nullable
    public Puzzle queryPuzzle(
        int columnsCount,
        @Nullable List<PackageSource> packageTypes,
        @Nullable Clause externalClause,
        @Nullable SqlCondition sqlCondition,
        @Nullable Condition condition
    ) {
        // Every filter is optional and goes unchanged to queryRandomPuzzleId together with the
        // column count. The chosen id is then loaded in full, and an id of 0 or below means no
        // puzzle matched.
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            final long id = RandomPuzzleQueryKt.queryRandomPuzzleId(
                obtainDatabase(),
                columnsCount,
                packageTypes,
                externalClause,
                sqlCondition,
                condition
            );
            if (id <= 0) return null;
            return getPuzzleById(id);
        }
    }

    /**
     * The false here fills the same argument that getPackagesBySource takes from its isUtility
     * parameter.
     */
    @Override
    public List<ContentPackage> getPackagesBySources(PackageSource... types) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            return PackageInfoDao.getAll(obtainDatabase(), false, types);
        }
    }

    /**
     * Covers only the INTERNAL, EXTERNAL and USER sources; any other PackageSource constant is
     * left out.
     */
    @Override
    public List<ContentPackage> getPackages() {
        return getPackagesBySources(PackageSource.INTERNAL, PackageSource.EXTERNAL, PackageSource.USER);
    }

    @Override
    public List<ContentPackage> getPackagesBySource(PackageSource packageType, boolean isUtility) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            return PackageInfoDao.getAll(obtainDatabase(), isUtility, packageType);
        }
    }

    /**
     * Inserts nothing: the list goes to PuzzleExtraDao.markSeen, which updates the stored extras.
     */
    @Override
    public void saveExtraPuzzles(List<ExtraPuzzle> extraPuzzles) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            PuzzleExtraDao.markSeen(obtainDatabase(), extraPuzzles);
        }
    }

    /**
     * Returns the extras that getUnseenAvailable selects; saveExtraPuzzles is the call that passes
     * extras to markSeen.
     */
    @Override
    public List<ExtraPuzzle> getExtraPuzzles() {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            return PuzzleExtraDao.getUnseenAvailable(obtainDatabase());
        }
    }

    @Override
    public List<ExtraPuzzle> getExtraPuzzles(ContentPackage contentPackage) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            return PuzzleExtraDao.getByPackage(obtainDatabase(), contentPackage);
        }
    }

    /**
     * The count comes from SoPuzzleDao, so it is the number of social puzzle rows as that DAO
     * counts them.
     */
    @Override
    public int getPuzzleCount() {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            return SoPuzzleDao.count(obtainDatabase());
        }
    }

    @Override
    public int countCompletedBySource(PackageSource... types) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            int result = 0;
            // Calls countPuzzlesByType once for each Difficulty constant, and each of those calls
            // makes two DAO queries, so the total runs 2 × Difficulty.values().length queries
            // under one lock hold.
            for (Difficulty diff : Difficulty.values()) {
                result += countPuzzlesByType(diff, types);
            }
            return result;
        }
    }

    @Override
    public int getCompletedPuzzlesCountExcludePackageTypes(PackageSource... except) {
        // Builds the complement of except over all PackageSource constants. With except = USER,
        // every other constant, INTERNAL and EXTERNAL included, remains. An empty except keeps
        // every source, and a repeated value in except changes nothing, because removal works on a
        // set.
        Set<PackageSource> set = new HashSet<>(Arrays.asList(PackageSource.values()));

        set.removeAll(Arrays.asList(except));
        final PackageSource[] types = new PackageSource[set.size()];
        set.toArray(types);

        return countCompletedBySource(types);
    }

    @Override
    public int countPackagesBySource(PackageSource... types) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            return PackageInfoDao.countByType(obtainDatabase(), types);
        }
    }

    /**
     * The id is passed to countByCategory as a category id, not as a package row id.
     */
    @Override
    public int getPuzzleCountInPackage(long id) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            return PackageInfoDao.countByCategory(obtainDatabase(), id);
        }
    }

    /**
     * The category, condition and filter arguments are all null, so only the given sources narrow
     * the count.
     */
    @Override
    public int countPuzzlesBySources(PackageSource... types) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            return PuzzleInfoDao.countPuzzles(obtainDatabase(), null, null, null, types);

        }
    }

    /**
     * Returns countPuzzlesByCondition with a new NotCondition and no sources. The lock is taken
     * here and again inside that call, which the reentrant monitor allows.
     */
    @Override
    public int getPackageCount() {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            return countPuzzlesByCondition(new NotCondition());
        }
    }

    @Override
    public int countPuzzlesByCondition(Condition condition, PackageSource... types) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            return PuzzleInfoDao.countPuzzles(obtainDatabase(), null, condition, null, types);
        }
    }

    /**
     * The category is fixed to CategoryIdEqualsCondition(19); the caller's condition and filter
     * are added, and no source list is passed.
     */
    @Override
    public int countFilteredPuzzles(Condition condition, PuzzleFilter filter) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            return PuzzleInfoDao.countPuzzles(obtainDatabase(), new CategoryIdEqualsCondition(19), condition, filter, null);
        }
    }

    /**
     * Adds two completed counts for one difficulty, one with the DAO's boolean flag false and one
     * with it true. countCompletedBySource calls this once for each Difficulty.
     */
    public int countPuzzlesByType(Difficulty difficulty, PackageSource... types) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            final SQLiteDatabase db = obtainDatabase();
            return
                    PuzzleCompletenessDao.countCompletedPuzzles(db, difficulty, false, types) +
                            PuzzleCompletenessDao.countCompletedPuzzles(db, difficulty, true, types);
        }
    }

    /**
     * Despite the name, this counts puzzles whose category equals the given id, through the
     * countPuzzles overload that is given no sources.
     */
    @Override
    public int countPuzzlesByComplexity(int categoryId) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            return PuzzleInfoDao.countPuzzles(obtainDatabase(), new CategoryIdEqualsCondition(categoryId), null, null);
        }
    }

    /**
     * Counts EXTERNAL packages in the given category through countWithoutPuzzles, with no filter.
     */
    @Override
    public int countPackagesByType(int categoryId) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            return PackageInfoDao.countWithoutPuzzles(obtainDatabase(), new CategoryIdEqualsCondition(categoryId), null, PackageSource.EXTERNAL);
        }
    }


    /**
     * With a null filter this gives the same count as countPackagesByType(19), since both pass
     * CategoryIdEqualsCondition(19) and EXTERNAL. A non-null filter narrows that count further.
     */
    @Override
    public int countPuzzlesByFilter(@Nullable PuzzleFilter filter) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            return PackageInfoDao.countWithoutPuzzles(obtainDatabase(), new CategoryIdEqualsCondition(19), filter, PackageSource.EXTERNAL);
        }
    }

    /**
     * Only the sources reach countWithoutPuzzles; the category and filter are null.
     */
    @Override
    public int countCompletedPackages(PackageSource... types) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            return PackageInfoDao.countWithoutPuzzles(obtainDatabase(), null, null, types);
        }
    }

    /**
     * The thread check runs here and again in listPackageNames, which is called with extraOnly set
     * to false.
     */
    @Override
    public List<String> getPackageNames(PackageSource type) {
        DatabaseThreadGuard.assertBackgroundThread();

        return listPackageNames(type, false);
    }

    /**
     * Returns the int from MissionDao.deleteMission for this id. updateMissions treats a result of
     * at least 1 as the signal to insert the replacement mission.
     */
    public int countMissionsForPackage(long packageId) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            return MissionDao.deleteMission(obtainDatabase(), packageId);
        }
    }

    /**
     * Returns the text package ids that getPackageIds selects for one source and the extraOnly
     * flag.
     */
    public List<String> listPackageNames(PackageSource type, boolean extraOnly) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            return PackageInfoDao.getPackageIds(obtainDatabase(), type, extraOnly);
        }
    }

    /**
     * Only time_viewed is written. Other changed fields of the puzzle object are not stored by
     * this call.
     */
    @Override
    public void updatePuzzle(Puzzle puzzle) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            PuzzleInfoDao.updateTimeViewed(obtainDatabase(), puzzle.getId(), puzzle.getTimeViewed());
        }
    }

    /**
     * Called only inside savePackage's transaction, with the package row id that savePackage takes
     * from getOrder.
     */
    private void insertPuzzles(SQLiteDatabase database, List<ExtraPuzzle> extraPuzzles, long packId) {
        PuzzleExtraDao.insertAll(database, extraPuzzles, packId);
    }

    /**
     * Writes only last_date, reading it from the object, which saveDateAndUpdate has already set.
     */
    private void updatePuzzleInfo(Puzzle puzzle) {
        DatabaseThreadGuard.assertBackgroundThread();
        synchronized (PackageInfoDatabase.class) {
            PuzzleInfoDao.updateLastDate(obtainDatabase(), puzzle.getId(), puzzle.getLastDate());
        }
    }


    /**
     * Deleting the puzzle_info row also removes its completeness, name, description,
     * content-settings and social rows by cascade, and sets mission.id_puzzle to NULL. This relies
     * on the foreign keys that onConfigure and onOpen switch on.
     */
    @Override
    public void deletePuzzle(long id) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            PuzzleInfoDao.deletePuzzleInfo(obtainDatabase(), id);
        }
    }

    /**
     * The package's puzzles, extras, names and settings go with it by cascade; mission rows stay,
     * with id_package set to NULL.
     */
    @Override
    public void deletePackage(ContentPackage pack) {
        DatabaseThreadGuard.assertBackgroundThread();
        synchronized (PackageInfoDatabase.class) {
            PackageInfoDao.delete(obtainDatabase(), pack);
        }
    }

    /**
     * Sets the internal_hidden flag on the package with this text id.
     */
    @Override
    public void setPackageFlag(String packId, boolean hidden) {
        DatabaseThreadGuard.assertBackgroundThread();
        synchronized (PackageInfoDatabase.class) {
            PackageInfoDao.setInternalHidden(obtainDatabase(), packId, hidden);
        }
    }

    /**
     * The in-memory loading flag is set before the write, so the object already shows the new
     * state if the DAO call throws. The same boolean goes to setCloudDownloaded.
     */
    @Override
    public void updateDownloadState(DownloadablePackage contentPackage, boolean loading) {
        DatabaseThreadGuard.assertBackgroundThread();
        synchronized (PackageInfoDatabase.class) {
            SQLiteDatabase db = obtainDatabase();
            contentPackage.setLoading(loading);
            PackageInfoDao.setCloudDownloaded(db, contentPackage, loading);
        }
    }

    /**
     * Wrapped in a transaction, so all the rows that insertOrReplace writes for the package commit
     * together or not at all.
     */
    @Override
    public void savePackage(ContentPackage pack) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            SQLiteDatabase db = obtainDatabase();
            try {
                db.beginTransaction();
                PackageInfoDao.insertOrReplace(db, pack);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * One transaction covers the whole list. If any insertOrReplace throws, endTransaction without
     * setTransactionSuccessful rolls back every package already written in this call.
     */
    @Override
    public void savePackages(List<ContentPackage> packs) {
        DatabaseThreadGuard.assertBackgroundThread();
        synchronized (PackageInfoDatabase.class) {
            SQLiteDatabase db = obtainDatabase();
            try {
                db.beginTransaction();
                for (ContentPackage pack : packs) {
                    PackageInfoDao.insertOrReplace(db, pack);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    @Override
    public void savePackage(ContentPackage pack, List<ExtraPuzzle> puzzles) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            SQLiteDatabase database = obtainDatabase();
            try {
                database.beginTransaction();
                PackageInfoDao.insertOrReplace(database, pack);
                // Extras are handled only when the list is non-null and non-empty; otherwise just
                // the package is saved. refreshPackageOrder then builds puzzle rows from every
                // extra stored for the package, older ones included, inside the same transaction.
                if (puzzles != null && !puzzles.isEmpty()) {
                    insertPuzzles(database, puzzles, pack.getOrder());
                    refreshPackageOrder(database, pack);
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * Calls getAll with false and no source list.
     */
    @Override
    public List<ContentPackage> getAllPackages() {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            return PackageInfoDao.getAll(obtainDatabase(), false);
        }
    }

    /**
     * Resolves the puzzle's package id first; 0 or below means no puzzle row was found and gives
     * null. Otherwise the whole package is loaded and searched, so a single lookup reads the full
     * package.
     */
    @Override
    public Puzzle getPuzzleById(long puzzleId) {
        DatabaseThreadGuard.assertBackgroundThread();
        synchronized (PackageInfoDatabase.class) {
            final long packageId = PuzzleInfoDao.getPackageId(obtainDatabase(), puzzleId);
            if (packageId > 0) {
                return getPuzzleByPackage(packageId, puzzleId);
            }
            return null;
        }
    }

    /**
     * Only the package read holds the lock; the id scan runs after it is released. Returns null
     * when the package is missing or holds no puzzle with this id.
     */
    @Override
    public Puzzle getPuzzleByPackage(long packageId, long puzzleId) {
        DatabaseThreadGuard.assertBackgroundThread();
        final ContentPackage pack;
        synchronized (PackageInfoDatabase.class) {
            pack = PackageInfoDao.getById(obtainDatabase(), packageId);
        }
        if (pack != null) {
            for (Puzzle puzzle : pack.getPuzzles()) {
                if (puzzle.getId() == puzzleId)
                    return puzzle;
            }
        }
        return null;
    }

    /**
     * The database is written before the object, so a failing write leaves the in-memory unlock
     * type unchanged.
     */
    @Override
    public void updatePuzzleProgress(Puzzle puzzle, int unlockType) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            PuzzleInfoDao.updateUnlockType(obtainDatabase(), puzzle.getId(), unlockType);
            puzzle.setUnlockType(unlockType);
        }
    }

    @Override
    public io.reactivex.Completable updatePuzzleDate(Puzzle puzzle, Date date) {
        // The date is set on the puzzle object before it is written, and onComplete() is called only after
        // the write returns.
        return io.reactivex.Completable.create(completableEmitter -> PackageInfoDatabase.this.saveDateAndUpdate(puzzle, date, completableEmitter));
    }

    /**
     * All records commit together or none do: a throw from any savePuzzleRecord rolls back the
     * records already written in this call.
     */
    @Override
    public void saveRecords(List<PuzzleRecord> records) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            SQLiteDatabase database = obtainDatabase();
            try {
                database.beginTransaction();
                for (PuzzleRecord record : records) {
                    PuzzleCompletenessDao.savePuzzleRecord(database, record);
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * Saves one record with no explicit transaction, unlike saveRecords.
     */
    @Override
    public void savePuzzleRecord(PuzzleRecord record) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            SQLiteDatabase database = obtainDatabase();
            PuzzleCompletenessDao.savePuzzleRecord(database, record);
        }
    }

    /**
     * Reads the completeness record stored for this puzzle id.
     */
    @Override
    public PuzzleRecord getPuzzleRecord(long id) {
        DatabaseThreadGuard.assertBackgroundThread();
        synchronized (PackageInfoDatabase.class) {
            return PuzzleCompletenessDao.getPuzzleRecord(obtainDatabase(), id);
        }
    }

    private void refreshPackageOrder(SQLiteDatabase database, ContentPackage pack) {
        // builds puzzles from the package's extra puzzles, saves them and links the extras to the saved rows
        List<Puzzle> list = new ArrayList<>();
        List<ExtraPuzzle> all = PuzzleExtraDao.getByPackage(database, pack);
        for (ExtraPuzzle extra : all) {
            list.add(PuzzleFactory.createFromExtra(pack, extra));
        }
        // savePuzzles returns the new puzzle ids, and updatePuzzleIds pairs them with the extras.
        // Both lists come from the same loop, so the i-th id belongs to the i-th extra as long as
        // savePuzzles keeps the list order.
        PuzzleExtraDao.updatePuzzleIds(database, all, PuzzleInfoDao.savePuzzles(database, list));
    }

    /**
     * Despite the method name, this updates the stored mask entry for the given data through
     * MaskInfoDao.updateMask.
     */
    @Override
    public void insertPuzzleData(PuzzleData puzzleData) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            MaskInfoDao.updateMask(obtainDatabase(), puzzleData);
        }
    }

    /**
     * Inserts the downloaded mask list into mask_info under the lock.
     */
    @Override
    public void saveMasks(ArrayList<MasksResponse.MaskData> dataArrayList) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            MaskInfoDao.insertMasks(obtainDatabase(), dataArrayList);
        }
    }

    /**
     * Reads masks for one difficulty; getAllPuzzleData makes the same call with null in place of
     * the difficulty.
     */
    @Override
    public ArrayList<PuzzleData> getPuzzleData(Difficulty difficulty, boolean isCommon) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            return MaskInfoDao.queryMasks(obtainDatabase(), isCommon, difficulty);
        }
    }

    @Override
    public ArrayList<PuzzleData> getAllPuzzleData(boolean isCommon) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            return MaskInfoDao.queryMasks(obtainDatabase(), isCommon, null);
        }
    }

    /**
     * Writes the subscribe flag twice: on the package row, by its text id, and on its puzzle rows,
     * by the package row id from getOrder. Both writes run in one hold of the lock, so no other
     * method of this class runs between them.
     */
    @Override
    public void updatePackageState(ContentPackage pack, boolean isSubscribed) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            SQLiteDatabase database = obtainDatabase();
            PackageInfoDao.setSubscribe(database, pack.getPackageId(), isSubscribed);
            PuzzleInfoDao.updateSubscribeForPackage(database, pack.getOrder(), isSubscribed);
        }
    }

    /**
     * Always passes true as the flag that getActiveMissions lets the caller choose.
     */
    @Override
    public List<Mission> getMissions(RewardCalculator rewardCalculator) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            return MissionDao.getMissions(obtainDatabase(), true, rewardCalculator);
        }
    }

    @Override
    public List<Mission> getActiveMissions(boolean missionHidden, RewardCalculator rewardCalculator) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            return MissionDao.getMissions(obtainDatabase(), missionHidden, rewardCalculator);
        }
    }

    /**
     * Returns the first mission of this type as getFirstMission picks it; the reward calculator is
     * passed through unchanged.
     */
    @Override
    public Mission getMission(MissionType missionType, RewardCalculator rewardCalculator) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            return MissionDao.getFirstMission(obtainDatabase(), missionType, rewardCalculator);
        }
    }

    /**
     * Returns the new row id from saveMission; updateMissions treats -1 as a failed insert.
     */
    @Override
    public long insertMission(Mission mission) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            return MissionDao.saveMission(obtainDatabase(), mission);
        }
    }

    @Override
    public long[] insertMissions(List<Mission> missions) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            // result[i] is the id for missions.get(i), so three missions give three ids in list
            // order. A throw rolls back every insert, and no array is returned.
            long[] result = new long[missions.size()];
            SQLiteDatabase db = obtainDatabase();
            db.beginTransaction();
            try {
                for (int i = 0; i < missions.size(); i++) {
                    result[i] = MissionDao.saveMission(db, missions.get(i));
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return result;
        }
    }

    @Override
    public boolean updateMissions(List<com.rentania.utils.Pair<Mission, Mission>> missionPairs) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            SQLiteDatabase database = obtainDatabase();
            database.beginTransaction();
            try {
                for (com.rentania.utils.Pair<Mission, Mission> missionPair : missionPairs) {
                    Mission oldMission = missionPair.getFirst();
                    Mission newMission = missionPair.getSecond();
                    // Pairs are handled in order inside one transaction. countMissionsForPackage
                    // and insertMission re-enter the same monitor and reuse the same handle, so
                    // their writes join this transaction. Any failure returns false before
                    // setTransactionSuccessful, and the endTransaction in finally then rolls back
                    // every pair already applied. An empty list commits nothing and returns true.
                    if (countMissionsForPackage(oldMission.getLastProgressTime()) >= 1) {
                        long id = insertMission(newMission);
                        if (id != -1) {
                            // The new row id is stored on the new mission through
                            // setLastProgressTime, the same getter and setter pair from which the
                            // old mission's id was read.
                            newMission.setLastProgressTime(id);
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                }
                database.setTransactionSuccessful();
                return true;
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * Searches only the package from getCurrentPackage, using its getOrder as the package row id,
     * so a puzzle in any other package gives null.
     */
    @Override
    public Puzzle findPuzzleById(long id) {
        DatabaseThreadGuard.assertBackgroundThread();
        final ContentPackage pack = getCurrentPackage();
        return getPuzzleByPackage(pack.getOrder(), id);
    }

    /**
     * Only inserts, all in one transaction. Any handling of an identifier that is already stored
     * is left to SoPuzzleDao.insert.
     */
    @Override
    public void addSocialPuzzles(List<SoPuzzle> puzzles) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            SQLiteDatabase db = obtainDatabase();
            try {
                db.beginTransaction();
                for (SoPuzzle puzzle : puzzles) {
                    insertSoPuzzle(db, puzzle);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }


    /**
     * Returns the DAO's id; addSocialPuzzles and replaceSocialPuzzles both ignore it.
     */
    private long insertSoPuzzle(SQLiteDatabase db, SoPuzzle soPuzzle) {
        return SoPuzzleDao.insert(db, soPuzzle);
    }

    private void deleteSoPuzzle(SQLiteDatabase db, SoPuzzle soPuzzleInfo) {
        SoPuzzleDao.delete(db, soPuzzleInfo);
    }

    @Override
    public void replaceSocialPuzzles(List<SoPuzzle> soPuzzles) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            SQLiteDatabase db = obtainDatabase();
            try {
                db.beginTransaction();
                for (SoPuzzle soPuzzle : soPuzzles) {
                    // Each puzzle in the list is deleted and inserted again, inside one transaction.
                    deleteSoPuzzle(db, soPuzzle);
                    // so_puzzle_info uses the identifier as primary key, so the delete clears the
                    // row that this insert would otherwise duplicate.
                    insertSoPuzzle(db, soPuzzle);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    @Override
    public SoPuzzle getSocialPuzzle(String puzzleUuid) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            return SoPuzzleDao.get(obtainDatabase(), puzzleUuid);
        }
    }

    /**
     * Takes no lock or transaction itself. Each puzzle is removed by its own deletePuzzle call, so
     * a throw part-way leaves the earlier puzzles removed.
     */
    @Override
    public void removeSocialPuzzles(List<SoPuzzle> puzzles) {
        for (SoPuzzle puzzle : puzzles) {
            removeSoPuzzleCache(puzzle);
        }
    }

    /**
     * Puzzles whose getPuzzleInfo is null are skipped. Deleting the puzzle_info row cascades to
     * the so_puzzle_info rows that reference it, and the cached flag is cleared only after that
     * delete returns.
     */
    public void removeSoPuzzleCache(SoPuzzle puzzle) {
        DatabaseThreadGuard.assertBackgroundThread();

        if (puzzle.getPuzzleInfo() != null) {
            deletePuzzle(puzzle.getPuzzleId());
            puzzle.setCached(false);
        }
    }

    /**
     * Uses warnMainThreadAccess rather than assertBackgroundThread, the guard call used by the
     * other readers.
     */
    @Override
    public ArrayList<SoPuzzle> getSocialPuzzles() {
        DatabaseThreadGuard.warnMainThreadAccess();

        synchronized (PackageInfoDatabase.class) {
            return SoPuzzleDao.getAll(obtainDatabase());
        }
    }

    /**
     * Takes no lock: it works only on the puzzles already loaded into the given packages and on
     * their records.
     */
    @Override
    public List<Puzzle> getPuzzlesForPackages(final List<ContentPackage> packages) {
        DatabaseThreadGuard.assertBackgroundThread();

        final List<Puzzle> result = new ArrayList<>();
        for (ContentPackage p : packages) {
            for (Puzzle puzzle : p.getPuzzles()) {
                PuzzleRecord record = puzzle.getRecord();
                boolean isInProgress = false;
                for (Difficulty diff : Difficulty.values()) {
                    if (isInProgress) {
                        break;
                    }
                    // i == 0 calls getProgress with true and i == 1 with false, so both variants
                    // of each difficulty are checked. The first in-progress value ends both loops
                    // for that puzzle.
                    for (int i = 0; i < 2; ++i) {
                        int percentage = record.getProgress(diff, i == 0);
                        // A puzzle counts as in progress only when its progress lies strictly
                        // between the two bounds. A value equal to minProgress or maxProgress
                        // does not count.
                        if (PuzzleRecord.minProgress < percentage && percentage < PuzzleRecord.maxProgress) {
                            isInProgress = true;
                            break;
                        }
                    }
                }
                if (isInProgress) {
                    result.add(puzzle);
                }
            }
        }
        return result;
    }

    /**
     * Clears only the stored image uri of the puzzle row, then nulls the object's uri; the puzzle
     * row itself stays.
     */
    @Override
    public void removePuzzle(Puzzle puzzle) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            PuzzleInfoDao.clearUriImage(obtainDatabase(), puzzle.getId());
            puzzle.setUri(null);
        }
    }

    /**
     * Returns the extras that PuzzleExtraDao.getAvailableLocked selects.
     */
    @Override
    public List<ExtraPuzzle> getAllAvaildableAndNotChangedDailyPictures() {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            return PuzzleExtraDao.getAvailableLocked(obtainDatabase());
        }
    }

    @Override
    public int getCompletedPuzzlesCountAtAnyDifficulty() {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            return PuzzleCompletenessDao.countCompletedAtAnyDifficulty(obtainDatabase());
        }
    }

    /**
     * A product counts as purchased when a package whose text id equals the code is stored; no
     * other purchase record is read here.
     */
    @Override
    public boolean isProductPurchased(String productCode) {
        return hasPackage(productCode);
    }

    /**
     * Wraps the DAO result, so a missing extra gives an empty Optional instead of null.
     */
    @Override
    public java.util.Optional<ExtraPuzzle> findExtraPuzzle(long extraId) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            return java.util.Optional.ofNullable(PuzzleExtraDao.getById(obtainDatabase(), extraId));
        }
    }

    /**
     * Returns the completion time that PuzzleCompletenessDao works out for the package with this
     * text id.
     */
    @Override
    public long getPackCompletionTime(String packageName) {
        DatabaseThreadGuard.assertBackgroundThread();

        synchronized (PackageInfoDatabase.class) {
            return PuzzleCompletenessDao.getPackCompletionTime(obtainDatabase(), packageName);
        }
    }
}
