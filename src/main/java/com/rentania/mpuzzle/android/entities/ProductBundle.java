/*
 * Holds a bundle of products, as read by Gson and stored through a greenDAO session, with member
 * products listed by their codes. Its shop price and purchase state are loaded lazily by the
 * bundle's code and cached next to that code. attach must be called with a session before these
 * loads or update. setPurchasedState ties the two relations together by replacing the code with
 * the state's code.
 */
package com.rentania.mpuzzle.android.entities;

import com.rentania.mpuzzle.android.entities.PurchasedState.PurchaseState;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

import packtype.DaoSession;
import packtype.PackInfo;

public class ProductBundle implements Serializable
{
	/**
	 * A fixed version id keeps Java-serialized bundles readable across builds as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = -4072533590385456896L;

	@SerializedName("id")
	private long id;

	@SerializedName("code")
	private String code;

	@SerializedName("paid")
	private Boolean paid;

	@SerializedName("name")
	private String name;

	@SerializedName("original_name")
	private String originalName;

	@SerializedName("weight")
	private Integer weight;

	@SerializedName("coins_price")
	private Long coinsPrice;

	@SerializedName("products_count")
	private Integer productsCount;

	/**
	 * Holds product codes, not Product objects; productsCount is a separate server value and is
	 * not computed from this list here.
	 */
	@SerializedName("products")
	private List<String> productList;

	@SerializedName("appearance")
	private String appearance;

	@SerializedName("disappear_time")
	private String disappearTime;

	@SerializedName("discount_percent")
	private int discountPercent;

	@SerializedName("icon_url")
	private String iconUrl;

	@SerializedName("small_icon_url")
	private String smallIconUrl;

	/**
	 * The transient keys are not serialized, so a deserialized bundle reloads price and state on
	 * first access and must be attached first.
	 */
	private PackInfo price;
	private transient String priceKey;

	private PurchasedState purchasedState;
	private transient String purchasedStateKey;

	/** Used to resolve relations */
	private transient DaoSession session;

	/** Used for active entity operations. */
	private transient ProductBundleDao productBundleDao;

	public void setDisappearTime(String disappearTime) {
		this.disappearTime = disappearTime;
	}

	public void setDiscountPercent(int discountPercent) {
		this.discountPercent = discountPercent;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOriginalName(String originalName) {
		this.originalName = originalName;
	}

	public void setPaid(Boolean paid) {
		this.paid = paid;
	}

	public void setProducts(List<String> productList) {
		this.productList = productList;
	}

	public void setProductsCount(Integer productsCount) {
		this.productsCount = productsCount;
	}

	/**
	 * Replaces code with the state's code and stores that same String as purchasedStateKey, so the
	 * next getPurchasedState returns this object without a database load. priceKey no longer
	 * matches, so the next getPrice reloads by the new code. A null state sets both code and the
	 * key to null.
	 */
	public void setPurchasedState(PurchasedState purchasedState) {
		synchronized (this) {
			this.purchasedState = purchasedState;
			String purchasedStateCode = purchasedState == null ? null : purchasedState.getCode();
			this.code = purchasedStateCode;
			this.purchasedStateKey = purchasedStateCode;
		}
	}

	public void setSmallIconUrl(String smallIconUrl) {
		this.smallIconUrl = smallIconUrl;
	}

	public void setWeight(Integer weight) {
		this.weight = weight;
	}

	public void update(){
		if (productBundleDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		productBundleDao.update(this);
	}

	public void attach(DaoSession session) {
		this.session = session;
		productBundleDao = session != null ? session.getProductBundleDao() : null;
	}

	public String getAppearance() {
		return appearance;
	}

	public String getCode() {
		return code;
	}

	public Long getCoinsPrice() {
		return coinsPrice;
	}

	public String getDisappearTime() {
		return disappearTime;
	}

	public int getDiscountPercent() {
		return discountPercent;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getOriginalName() {
		return originalName;
	}

	public Boolean getPaid() {
		return paid;
	}

	/** To-one relationship, resolved on first access. */
	public PackInfo getPrice() {
		String __key = this.code;
		// Reference comparison: reloads when code has been replaced by another String object, even
		// one with equal text. A null result is cached until the key changes.
		if (priceKey == null || priceKey != __key) {
			final DaoSession daoSession = this.session;
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			ShopPriceDao targetDao = daoSession.getShopPriceDao();
			PackInfo priceNew = targetDao.load(__key);
			synchronized (this) {
				price = priceNew;
				priceKey = __key;
			}
		}
		return price;
	}

	public List<String> getProducts() {
		return productList;
	}

	public Integer getProductsCount() {
		return productsCount;
	}

	/** To-one relationship, resolved on first access. */
	public PurchasedState getPurchasedState() {
		String __key = this.code;
		// Same check as getPrice; right after setPurchasedState the key is the same object as
		// code, so the state passed in is returned.
		if (purchasedStateKey == null || purchasedStateKey != __key) {
			final DaoSession daoSession = this.session;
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

	public String getSmallIconUrl() {
		return smallIconUrl;
	}

	public Integer getWeight() {
		return weight;
	}

	/**
	 * Returns FALSE, never null, when no state exists for the code.
	 */
	public Boolean isRestored() {
		PurchasedState state = getPurchasedState();
		if(state != null)
			return state.getPurchaseState() == PurchaseState.RESTORED;
		return Boolean.FALSE;
	}

	public void setAppearance(String appearance) {
		this.appearance = appearance;
	}

	/**
	 * A new code makes both cached relations stale; they reload on next access, which needs an
	 * attached session.
	 */
	public void setCode(String code) {
		this.code = code;
	}

	public void setCoinsPrice(Long coinsPrice) {
		this.coinsPrice = coinsPrice;
	}
	
}
