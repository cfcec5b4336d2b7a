/*
 * Entry point to the shop database schema: it creates and drops the fourteen tables, registers the
 * matching DAO classes, and opens sessions. The constructor registers every DAO class so
 * daoConfigMap holds a config for each, which the DaoSession constructor reads in full; newSession
 * then wraps that map and the database in a DaoSession. The open helpers tie the schema version to
 * Android's database versioning: onCreate builds all tables, and the dev helper rebuilds them from
 * scratch on upgrade.
 */
package packtype;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.rentania.mpuzzle.android.entities.CategoryDao;
import com.rentania.mpuzzle.android.entities.CategoryTypeDao;
import com.rentania.mpuzzle.android.entities.DbNotificationDao;
import com.rentania.mpuzzle.android.entities.FeaturedDao;
import com.rentania.mpuzzle.android.entities.FeaturedMyCollectionItemDao;
import com.rentania.mpuzzle.android.entities.FeaturedPopupsItemDao;
import com.rentania.mpuzzle.android.entities.LevelProductDao;
import com.rentania.mpuzzle.android.entities.NotificationProductsSetDao;
import com.rentania.mpuzzle.android.entities.PictureDao;
import com.rentania.mpuzzle.android.entities.PriceScheduleDao;
import com.rentania.mpuzzle.android.entities.ProductBundleDao;
import com.rentania.mpuzzle.android.entities.ProductDao;
import com.rentania.mpuzzle.android.entities.PurchasedStateDao;
import com.rentania.mpuzzle.android.entities.ShopPriceDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class ShopDaoMaster extends AbstractDaoMaster {
	/**
	 * Passed to the open helper as the database version; raising it makes Android call onUpgrade
	 * on existing databases.
	 */
	public static final int SCHEMA_VERSION = 540;

	/**
	 * ifNotExists true skips tables that are already there; false makes creating an existing table
	 * fail.
	 */
	public static void createAllTables(Database db, boolean ifNotExists) {
		CategoryDao.createTable(db, ifNotExists);
		CategoryTypeDao.createTable(db, ifNotExists);
		DbNotificationDao.createTable(db, ifNotExists);
		NotificationProductsSetDao.createTable(db, ifNotExists);
		PictureDao.createTable(db, ifNotExists);
		PriceScheduleDao.createTable(db, ifNotExists);
		ProductDao.createTable(db, ifNotExists);
		ProductBundleDao.createTable(db, ifNotExists);
		PurchasedStateDao.createTable(db, ifNotExists);
		ShopPriceDao.createTable(db, ifNotExists);
		FeaturedDao.createTable(db, ifNotExists);
		FeaturedMyCollectionItemDao.createTable(db, ifNotExists);
		FeaturedPopupsItemDao.createTable(db, ifNotExists);
		LevelProductDao.createTable(db, ifNotExists);
	}
	
	/**
	 * ifExists true lets a missing table pass; false makes dropping a missing table fail.
	 */
	public static void dropAllTables(Database db, boolean ifExists) {
		CategoryDao.dropTable(db, ifExists);
		CategoryTypeDao.dropTable(db, ifExists);
		DbNotificationDao.dropTable(db, ifExists);
		NotificationProductsSetDao.dropTable(db, ifExists);
		PictureDao.dropTable(db, ifExists);
		PriceScheduleDao.dropTable(db, ifExists);
		ProductDao.dropTable(db, ifExists);
		ProductBundleDao.dropTable(db, ifExists);
		PurchasedStateDao.dropTable(db, ifExists);
		ShopPriceDao.dropTable(db, ifExists);
		FeaturedDao.dropTable(db, ifExists);
		FeaturedMyCollectionItemDao.dropTable(db, ifExists);
		FeaturedPopupsItemDao.dropTable(db, ifExists);
		LevelProductDao.dropTable(db, ifExists);
	}
	
	public static abstract class ShopOpenHelper extends DatabaseOpenHelper {
		public ShopOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
		    super(context, name, factory, SCHEMA_VERSION);
		}

		@Override
		public void onCreate(Database db) {
			Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
			// false is used because onCreate runs only on a newly created database with no tables
			// yet.
			createAllTables(db, false);
		}
	}
	
	/** WARNING: Drops all tables on upgrade! */
	public static class ShopDevOpenHelper extends ShopOpenHelper {
		public ShopDevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory);
		}

		@Override
		public void onUpgrade(Database db, int oldVersion, int newVersion) {
			Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
			// Drops with ifExists true so tables missing from the old schema don't stop the
			// rebuild; all stored rows are lost.
			dropAllTables(db, true);
			onCreate(db);
		}
	}

	public ShopDaoMaster(Database db) {
		super(db, SCHEMA_VERSION);
		// Each registration must be here for DaoSession, whose constructor clones the config of
		// all fourteen DAOs.
		registerDaoClass(CategoryDao.class);
		registerDaoClass(CategoryTypeDao.class);
		registerDaoClass(DbNotificationDao.class);
		registerDaoClass(NotificationProductsSetDao.class);
		registerDaoClass(PictureDao.class);
		registerDaoClass(PriceScheduleDao.class);
		registerDaoClass(ProductDao.class);
		registerDaoClass(ProductBundleDao.class);
		registerDaoClass(PurchasedStateDao.class);
		registerDaoClass(ShopPriceDao.class);
		registerDaoClass(FeaturedDao.class);
		registerDaoClass(FeaturedMyCollectionItemDao.class);
		registerDaoClass(FeaturedPopupsItemDao.class);
		registerDaoClass(LevelProductDao.class);
	}
	
	/**
	 * Uses the Session identity scope, so repeated loads of a row within this session return the
	 * same cached object until clearDaoCaches.
	 */
	public DaoSession newSession() {
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(db, type, daoConfigMap);
	}
}
