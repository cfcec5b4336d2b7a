/*
 * Per-session set of greenDAO data access objects for the shop database, one for each of fourteen
 * tables. The constructor takes the shared configs that ShopDaoMaster registers, clones each so
 * this session gets its own identity scope, builds each DAO on its clone, and then maps every
 * entity class to its DAO so the base session's class-keyed methods can find it. clearDaoCaches
 * empties all fourteen identity scopes at once, and the getters hand out the DAOs.
 */
package packtype;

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
import com.rentania.mpuzzle.android.entities.PromoItemData;
import com.rentania.mpuzzle.android.entities.ProductBundle;
import com.rentania.mpuzzle.android.entities.PurchasedState;

import app.level.LevelProduct;
import app.model.CatalogEntity;
import app.model.content.BannerEntry;
import app.model.content.PromoEntry;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {
	/**
	 * One config per table, each a clone private to this session; clearDaoCaches resets the
	 * identity scopes held in them.
	 */
	private final DaoConfig categoryConfig;
	private final DaoConfig categoryTypeConfig;
	private final DaoConfig dbNotificationConfig;

	private final DaoConfig notificationProductsSetConfig;
	private final DaoConfig pictureConfig;
	private final DaoConfig priceScheduleConfig;
	private final DaoConfig productConfig;
	private final DaoConfig productBundleConfig;
	private final DaoConfig purchasedStateConfig;
	private final DaoConfig shopPriceConfig;
	private final DaoConfig featuredConfig;

	private final DaoConfig featuredMyCollectionItemConfig;
	private final DaoConfig featuredPopupsItemConfig;

	private final DaoConfig levelProductConfig;


	/**
	 * Each DAO is built on the matching config above and keeps a reference back to this session.
	 */
	private final CategoryDao categoryDao;
	private final CategoryTypeDao categoryTypeDao;
	private final DbNotificationDao dbNotificationDao;
	private final NotificationProductsSetDao notificationProductsSetDao;
	private final PictureDao pictureDao;
	private final PriceScheduleDao priceScheduleDao;
	private final ProductDao productDao;
	private final ProductBundleDao productBundleDao;
	private final PurchasedStateDao purchasedStateDao;
	private final ShopPriceDao shopPriceDao;
	private final FeaturedDao featuredDao;
	private final FeaturedMyCollectionItemDao featuredMyCollectionItemDao;
	private final FeaturedPopupsItemDao featuredPopupsItemDao;
	private final LevelProductDao levelProductDao;



	/**
	 * Every one of the fourteen DAO classes must have an entry in daoConfigs, as ShopDaoMaster
	 * registers them; a missing one makes get return null and the clone call throw. The
	 * IdentityScopeType given here applies to all fourteen tables.
	 */
	public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigs) {
			super(db);

		// Cloning gives this session its own copy of the shared config, and initIdentityScope then
		// creates a new identity scope of the given type on that copy.
		categoryConfig = daoConfigs.get(CategoryDao.class).clone();
		categoryConfig.initIdentityScope(type);

		categoryTypeConfig = daoConfigs.get(CategoryTypeDao.class).clone();
		categoryTypeConfig.initIdentityScope(type);

		dbNotificationConfig = daoConfigs.get(DbNotificationDao.class).clone();
		dbNotificationConfig.initIdentityScope(type);

		notificationProductsSetConfig = daoConfigs.get(NotificationProductsSetDao.class).clone();
		notificationProductsSetConfig.initIdentityScope(type);

		pictureConfig = daoConfigs.get(PictureDao.class).clone();
		pictureConfig.initIdentityScope(type);

		priceScheduleConfig = daoConfigs.get(PriceScheduleDao.class).clone();
		priceScheduleConfig.initIdentityScope(type);

		productConfig = daoConfigs.get(ProductDao.class).clone();
		productConfig.initIdentityScope(type);

		productBundleConfig = daoConfigs.get(ProductBundleDao.class).clone();
		productBundleConfig.initIdentityScope(type);

		purchasedStateConfig = daoConfigs.get(PurchasedStateDao.class).clone();
		purchasedStateConfig.initIdentityScope(type);

		shopPriceConfig = daoConfigs.get(ShopPriceDao.class).clone();
		shopPriceConfig.initIdentityScope(type);

		featuredConfig = daoConfigs.get(FeaturedDao.class).clone();
		featuredConfig.initIdentityScope(type);

		featuredMyCollectionItemConfig = daoConfigs.get(FeaturedMyCollectionItemDao.class).clone();
		featuredMyCollectionItemConfig.initIdentityScope(type);

		featuredPopupsItemConfig = daoConfigs.get(FeaturedPopupsItemDao.class).clone();
		featuredPopupsItemConfig.initIdentityScope(type);

		levelProductConfig = daoConfigs.get(LevelProductDao.class).clone();
		levelProductConfig.initIdentityScope(type);

		// DAOs are built only after all configs have their identity scopes, since each DAO takes
		// its config in its constructor.
		categoryDao = new CategoryDao(categoryConfig, this);
		categoryTypeDao = new CategoryTypeDao(categoryTypeConfig, this);
		dbNotificationDao = new DbNotificationDao(dbNotificationConfig, this);

		notificationProductsSetDao = new NotificationProductsSetDao(notificationProductsSetConfig, this);
		pictureDao = new PictureDao(pictureConfig, this);
		priceScheduleDao = new PriceScheduleDao(priceScheduleConfig, this);
		productDao = new ProductDao(productConfig, this);
		productBundleDao = new ProductBundleDao(productBundleConfig, this);
		purchasedStateDao = new PurchasedStateDao(purchasedStateConfig, this);
		shopPriceDao = new ShopPriceDao(shopPriceConfig, this);
		featuredDao = new FeaturedDao(featuredConfig, this);

		featuredMyCollectionItemDao = new FeaturedMyCollectionItemDao(featuredMyCollectionItemConfig, this);
		featuredPopupsItemDao = new FeaturedPopupsItemDao(featuredPopupsItemConfig, this);
		levelProductDao = new LevelProductDao(levelProductConfig, this);

		// The pairing decides which DAO a class-keyed session call reaches, so a PackInfo goes to
		// ShopPriceDao and a CatalogEntity to FeaturedDao.
		registerDao(Category.class, categoryDao);
		registerDao(CategoryType.class, categoryTypeDao);
		registerDao(PromoItemData.class, dbNotificationDao);
		// NotificationProductsSetDao has no getter below, so this registration is how it is
		// reached.
		registerDao(NotificationProductsSet.class, notificationProductsSetDao);
		registerDao(Picture.class, pictureDao);
		registerDao(PriceSchedule.class, priceScheduleDao);
		registerDao(com.rentania.mpuzzle.android.entities.Product.class, productDao);
		registerDao(ProductBundle.class, productBundleDao);
		registerDao(PurchasedState.class, purchasedStateDao);
		registerDao(PackInfo.class, shopPriceDao);
		registerDao(CatalogEntity.class, featuredDao);

		registerDao(BannerEntry.class, featuredMyCollectionItemDao);
		registerDao(PromoEntry.class, featuredPopupsItemDao);

		registerDao(LevelProduct.class, levelProductDao);

	}
	
	/**
	 * Clears the cached entity instances in every identity scope; objects already handed out stay
	 * as they are, and later loads build new objects from the rows rather than returning cached
	 * ones.
	 */
	public void clearDaoCaches(){
		categoryConfig.clearIdentityScope();
		categoryTypeConfig.clearIdentityScope();
		dbNotificationConfig.clearIdentityScope();

		notificationProductsSetConfig.clearIdentityScope();
		pictureConfig.clearIdentityScope();
		priceScheduleConfig.clearIdentityScope();
		productConfig.clearIdentityScope();
		productBundleConfig.clearIdentityScope();
		purchasedStateConfig.clearIdentityScope();
		shopPriceConfig.clearIdentityScope();
		featuredConfig.clearIdentityScope();

		featuredMyCollectionItemConfig.clearIdentityScope();
		featuredPopupsItemConfig.clearIdentityScope();


		levelProductConfig.clearIdentityScope();
	}

	public CategoryDao getCategoryDao() {
		return categoryDao;
	}

	public CategoryTypeDao getCategoryTypeDao() {
		return categoryTypeDao;
	}

	public DbNotificationDao getDbNotificationDao() {
		return dbNotificationDao;
	}

	/**
	 * Getters are named after the entity: getCatalogEntityDao, getBannerEntryDao and
	 * getPromoEntryDao return the Featured DAOs registered for CatalogEntity, BannerEntry and
	 * PromoEntry.
	 */
	public FeaturedDao getCatalogEntityDao() {
		return featuredDao;
	}

	public FeaturedMyCollectionItemDao getBannerEntryDao() {
		return featuredMyCollectionItemDao;
	}

	public FeaturedPopupsItemDao getPromoEntryDao() {
		return featuredPopupsItemDao;
	}

	public LevelProductDao getLevelProductDao() {
		return levelProductDao;
	}

	public PictureDao getPictureDao() {
		return pictureDao;
	}

	public PriceScheduleDao getPriceScheduleDao() {
		return priceScheduleDao;
	}

	public ProductBundleDao getProductBundleDao() {
		return productBundleDao;
	}

	/**
	 * Category.getProducts calls findByCategoryId on this DAO.
	 */
	public ProductDao getProductDao() {
		return productDao;
	}

	public PurchasedStateDao getPurchasedStateDao() {
		return purchasedStateDao;
	}

	public ShopPriceDao getShopPriceDao() {
		return shopPriceDao;
	}

}
