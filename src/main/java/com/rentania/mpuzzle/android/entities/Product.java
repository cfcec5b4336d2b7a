/*
 * Holds one product record as read by Gson from server JSON and stored through a greenDAO session.
 * Plain fields carry the server values. Category, purchase state, shop price, price schedule and
 * pictures are loaded lazily from their own DAOs, keyed by code or categoryId, and each is cached
 * next to the key it was loaded with. attach must be called with a session before any of these
 * loads or update, or they throw DaoException. Status checks such as isPurchased, isOnSchedule and
 * getDownloadText are built on those lazy getters.
 */
package com.rentania.mpuzzle.android.entities;

import com.rentania.mpuzzle.android.constansts.StoreFlavor;
import com.rentania.mpuzzle.android.entities.PurchasedState.PurchaseState;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;

import packtype.Category;
import packtype.DaoSession;
import packtype.PackInfo;
import packtype.PackType;
import packtype.Picture;
import packtype.PriceSchedule;
import server.time.ServerTime;

public class Product implements Serializable
{
	@SerializedName("id")
	private long id;

	@SerializedName("coins")
	private int coins;

	@SerializedName("type")
	private String type;

	@SerializedName("payment")
	private int payment;

	@SerializedName("is_free")
	private int isFree;

	@SerializedName("is_new")
	private boolean isNew;

	@SerializedName("pictures_count")
	private int pictureCount;

	@SerializedName("real_category_id")
	private long categoryId;

	@SerializedName("added_time")
	private Date addedTime;

	@SerializedName("available_date")
	private long availableDate;

	@SerializedName("related_list")
	private List<String> related;

	@SerializedName("price")
	private String serverPrice;

	@SerializedName("has_descriptions")
	private boolean hasDescriptions;

	@SerializedName("is_visible")
	private boolean isVisible = true;
	@SerializedName("name")
	private String name = "";
	@SerializedName("original_name")
	private String originalName = "";
	@SerializedName("description")
	private String description = "";
	@SerializedName("code")
	private String code = "";
	@SerializedName("icon_url")
	private String iconUrl = "";
	@SerializedName("icon_full_url")
	private String iconFullUrl = "";
	@SerializedName("icon_big_url")
	private String bigIconUrl = "";
	@SerializedName("first_picture_url")
	private String firstPictureUrl = "";
	@SerializedName("level")
	private int level;
	@SerializedName("weight")
	private int weight = 0;
	/**
	 * Has no SerializedName, so Gson maps it by its field name.
	 */
	private float popularity;

	/**
	 * Each cached relation below has a transient key field beside it that records which key it was
	 * loaded for, so its getter can tell when to reload.
	 */
	private Category category;
	/**
	 * Transient, so it is null after Java or Gson deserialization and the next getCategory call
	 * reloads, which needs an attached session.
	 */
	private transient Long categoryIdCache;

	private PurchasedState purchasedState;
	private transient String purchasedStateKey;

	private PackInfo priceShop;
	private transient String priceShopKey;

	private PriceSchedule priceSchedule;
	private transient String priceScheduleKey;

	private boolean isHidden;

	private List<Picture> pictures;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient ProductDao myDao;

	// Treats null, empty and "0" as no value
	private boolean isPresent(String s)
	{
		// Example: a shop price text of "0" counts as absent here, so getDownloadText falls
		// through to the server price.
		return s != null && !s.isEmpty() && !s.equals("0");
	}

	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}

	public int getLevel()
	{
		// Level is forced to 0 when StoreFlavor.isChinaBuild() is true, whatever value is stored.
		if(StoreFlavor.isChinaBuild())
			return 0;
		else
			return level;
	}

	public String getName() {
		return name;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getOriginalName() {
		return originalName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getPayment() {
		return payment;
	}

	public void setOriginalName(String originalName) {
		this.originalName = originalName;
	}

	public int getPictureCount() {
		return pictureCount;
	}

	public void setPayment(int payment) {
		this.payment = payment;
	}

	/** To-many relationship, resolved on first access. */
	public List<Picture> getPictures() {
		// Loaded once by product code. The fetch runs outside the lock and the lock only guards
		// the assignment, so if two threads race, the first list stored is kept and the other is
		// dropped. This method does not reload when code changes later.
		if (pictures == null) {
			final DaoSession daoSession = this.daoSession;
			if (daoSession == null) {
				// Thrown only when a load is needed; a value already cached is returned even after
				// the entity is detached.
				throw new DaoException("Entity is detached from DAO context");
			}
			PictureDao targetDao = daoSession.getPictureDao();
			List<Picture> pictures = targetDao.getPicturesByProductCode(code);
			synchronized (this) {
				if (this.pictures == null) {
					this.pictures = pictures;
				}
			}
		}
		return pictures;
	}

	public void setPictureCount(int pictureCount) {
		this.pictureCount = pictureCount;
	}

	public float getPopularity() {
		return popularity;
	}

	public void setPopularity(float popularity) {
		this.popularity = popularity;
	}

	/** To-one relationship, resolved on first access. */
	public PriceSchedule getPriceSchedule() {
		String __key = this.code;
		// The cached key is compared by reference. A load therefore happens on the first call and
		// whenever code has been assigned a different String object, even one with equal text. A
		// schedule loaded as null is cached too and is not fetched again while the key matches.
		if (priceScheduleKey == null || priceScheduleKey != __key) {
			final DaoSession daoSession = this.daoSession;
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			PriceScheduleDao targetDao = daoSession.getPriceScheduleDao();
			PriceSchedule priceScheduleNew = targetDao.load(__key);
			synchronized (this) {
				priceSchedule = priceScheduleNew;
				priceScheduleKey = __key;
			}
		}
		return priceSchedule;
	}

	public void setRelated(List<String> related) {
		this.related = related;
	}

	/** To-one relationship, resolved on first access. */
	public PackInfo getPriceShop() {
		String __key = this.code;
		// Same key check as getPriceSchedule: reloads from ShopPriceDao by code only when code is
		// a different String object than the one last used.
		if (priceShopKey == null || priceShopKey != __key) {
			final DaoSession daoSession = this.daoSession;
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			ShopPriceDao targetDao = daoSession.getShopPriceDao();
			PackInfo priceShopNew = targetDao.load(__key);
			synchronized (this) {
				priceShop = priceShopNew;
				priceShopKey = __key;
			}
		}
		return priceShop;
	}

	public void setServerPrice(String serverPrice) {
		this.serverPrice = serverPrice;
	}

	/** To-one relationship, resolved on first access. */
	public PurchasedState getPurchasedState() {
		String __key = this.code;
		// Same reference check on code; the loaded state, or null when no row exists, feeds
		// isPurchased, isRestored and isSubscribed.
		if (purchasedStateKey == null || purchasedStateKey != __key) {
			final DaoSession daoSession = this.daoSession;
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			PurchasedStateDao targetDao = daoSession.getPurchasedStateDao();
			PurchasedState purchasedStateNew = targetDao.load(__key);
			synchronized (this) {
				purchasedState = purchasedStateNew;
				purchasedStateKey = __key;
			}
		}
		return purchasedState;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<String> getRelated() {
		return related;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	/**
	 * Writes the current field values back through the ProductDao taken in attach, so attach with
	 * a non-null session must come first.
	 */
	public void update(){
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.update(this);
	}

	public String getServerPrice() {
		return serverPrice;
	}

	public String getPriceText()
	{
		// Gives an empty string, not null, when no shop price row exists for code.
		var pack = getPriceShop();
		return pack != null ? pack.getShopPrice() : "";
	}

	public long getPriceAmount()
	{
		var pack = getPriceShop();
		// Gives 0 when no shop price row exists; otherwise the stored micros amount, e.g. 1990000
		// for a price of 1.99.
		return pack != null ? pack.getPriceAmountMicros() : 0;
	}

	public String getType() {
		return type;
	}

	public int getWeight() {
		return weight;
	}
	
	public Boolean isSpecialCategory() {
		Category category = getCategory();
		// Goes through getCategory, so a detached product whose category is not cached throws. No
		// category gives false; otherwise the result is true only for id 19.
		return category == null ? Boolean.FALSE : category.getId() == 19;
	}

	public boolean isFree() {
		// Decided by payment against the id of PackType.FREE, not by the isFree field.
		return payment == PackType.FREE.getId();
	}

	public boolean isNew() {
		return isNew;
	}

	public boolean isPaid() {
		// Example: with payment equal to the id of PackType.PAID and coins 50 this is false; with
		// coins 0 or less it is true.
		return payment == PackType.PAID.getId() && coins <= 0;
	}

	public boolean isPurchased() {
		PurchasedState state = getPurchasedState();
		// A missing state row, or any state other than PURCHASED, gives false; RESTORED and
		// SUBSCRIBED have their own checks.
		return state != null && state.getPurchaseState() == PurchaseState.PURCHASED;
	}

	public void attach(DaoSession session) {
		this.daoSession = session;
		// Passing null detaches: both the session and the DAO are cleared, after which update and
		// any relation reload throw DaoException.
		myDao = session != null ? session.getProductDao() : null;
	}

	public boolean isRestored() {
		PurchasedState state = getPurchasedState();
		return state != null && state.getPurchaseState() == PurchaseState.RESTORED;
	}

	public boolean isOnSchedule()
	{
		PriceSchedule schedule = getPriceSchedule();
		// The instant comes from ServerTime in seconds and is handed to isActive; a missing
		// schedule gives false.
		long now = ServerTime.getServerTimeSeconds();
		return schedule != null && schedule.isActive(now);
	}


	public boolean isSubscribed()
	{
		PurchasedState state = getPurchasedState();
		return state != null && state.getPurchaseState() == PurchaseState.SUBSCRIBED;
	}

	public void setAddedTime(Date addedTime) {
		this.addedTime = addedTime;
	}

	public Date getAddedTime() {
		return addedTime;
	}

	public void setAvailableDate(long availableDate) {
		this.availableDate = availableDate;
	}

	public long getAvailableDate() {
		return availableDate;
	}

	public void setBigIconUrl(String bigIconUrl) {
		this.bigIconUrl = bigIconUrl;
	}

	public String getBigIconUrl() {
		return bigIconUrl;
	}

	/**
	 * The shop price text wins. The server price is used only when the shop text is absent per
	 * isPresent, and it is then formatted into the shop_inner_btn_paid_download string. Returns
	 * null when neither is present, so callers must handle null.
	 */
	public String getDownloadText()
	{
		String text = getPriceText();
		if(isPresent(text))
			return text;

		String serverPrice = getServerPrice();
		if(isPresent(serverPrice))
			return ResourceUtils.getInstance().getContext().getString(R.string.shop_inner_btn_paid_download, serverPrice);

		return null;
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	/** To-one relationship, resolved on first access. */
	public Category getCategory() {
		long __key = this.categoryId;
		// Unlike the String keys, this Long cache is compared with equals, so the category reloads
		// only when categoryId changes value.
		if (categoryIdCache == null || !categoryIdCache.equals(__key)) {
			final DaoSession daoSession = this.daoSession;
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			CategoryDao targetDao = daoSession.getCategoryDao();
			Category categoryNew = targetDao.load(__key);
			synchronized (this) {
				category = categoryNew;
				categoryIdCache = __key;
			}
		}
		return category;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public long getCategoryId() {
		return categoryId;
	}

	public void setCoins(int coins) {
		this.coins = coins;
	}

	public String getCode() {
		return code;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getCoins()  {
		return coins;
	}

	public String getDescription() {
		return description;
	}

	public String getFirstPictureUrl() {
		return firstPictureUrl;
	}

	public void setFirstPictureUrl(String firstPictureUrl) {
		this.firstPictureUrl = firstPictureUrl;
	}

	public Boolean getHasDescriptions() {
		return hasDescriptions;
	}

	public void setHasDescriptions(boolean hasDescriptions) {
		this.hasDescriptions = hasDescriptions;
	}

	public String getPreviewIconUrl()
	{
		// Falls back to iconUrl only when bigIconUrl is null; the default empty string is returned
		// as it is.
		return bigIconUrl != null ? bigIconUrl : iconUrl;
	}

	public void setHidden(boolean isHidden) {
		this.isHidden = isHidden;
	}

	public String getIconFullUrl() {
		return iconFullUrl;
	}

	public void setIconFullUrl(String iconFullUrl) {
		this.iconFullUrl = iconFullUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public Long getId() {
		return id;
	}

	@Override
	public String toString(){
		// Products print as their code in logs and string joins.
		return getCode();
	}

	public Integer getIsFree() {
		return isFree;
	}

	public void setId(long id) {
		this.id = id;
	}

	public boolean isHidden() {
		return isHidden;
	}

	public Boolean getIsNew() {
		return isNew;
	}

	public void setIsFree(int isFree) {
		this.isFree = isFree;
	}

	public boolean isPromo() {
		return type.equals("promo");
	}

	public void setHiddenState(boolean isHidden) {
		this.isHidden = isHidden;
	}

	public Boolean getIsVisible() {
		return isVisible;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}
}
