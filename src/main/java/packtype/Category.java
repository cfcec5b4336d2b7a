/*
 * Catalog category read from JSON by Gson and registered with CategoryDao as a database entity,
 * carrying display texts, images, a type and a sort weight. Equality and hashing use only the id,
 * while compareTo orders by weight. Products load lazily: attachSession stores a DaoSession, and
 * the first getProducts call with no list set asks that session's ProductDao for this category's
 * products and keeps the result. Calling setProducts with a list skips the database.
 */
package packtype;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class Category implements Serializable, Comparable<Category> {
	
	private static final long serialVersionUID = -1588901103172066322L;
	
	@SerializedName("id")
	private long id;
	@SerializedName("icon_url")
	private String iconUrl;
	@SerializedName("image")
	private String image;
	@SerializedName("image_url")
	private String imageUrl;
	@SerializedName("label")
	private String label;
	@SerializedName("localized_image")
	private String localizedImage;
	@SerializedName("localized_name")
	private String localizedName;
	@SerializedName("localized_image_url")
	private String localizedImageUrl;
	@SerializedName("name")
	private String name;
	@SerializedName("is_promotional")
	private boolean isPromotional;
	@SerializedName("type")
	private int type;
	@SerializedName("weight")
	private int weight;
	@SerializedName("banner_icon_url")
	private String bannerIconUrl;
	/**
	 * Texts of the category screen: its title, the title and text shown while it has no products,
	 * and the search hint. They come with the catalog and are not stored in the database.
	 */
	@SerializedName("title")
	private String title;
	@SerializedName("empty_title")
	private String emptyTitle;
	@SerializedName("empty_text")
	private String emptyText;
	@SerializedName("search_text")
	private String searchText;

	/**
	 * Transient, so a deserialized category comes back without a session and needs attachSession
	 * or setProducts before getProducts, or that call throws.
	 */
	private transient DaoSession daoSession;
	/**
	 * Null means not loaded yet; getProducts fills it once and then returns the same list on each
	 * call.
	 */
	private List<com.rentania.mpuzzle.android.entities.Product> products;

	public boolean isPromotional() {
		return isPromotional;
	}

	public void setBannerIconUrl(String bannerIconUrl) {
		this.bannerIconUrl = bannerIconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setPromotional(boolean promotional) {
		isPromotional = promotional;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setLocalizedImage(String localizedImage) {
		this.localizedImage = localizedImage;
	}

	public void setLocalizedImageUrl(String localizedImageUrl) {
		this.localizedImageUrl = localizedImageUrl;
	}

	public void setLocalizedName(String localizedName) {
		this.localizedName = localizedName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProducts(List<com.rentania.mpuzzle.android.entities.Product> products) {
		this.products = products;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	/**
	 * A null session leaves the category detached, so getProducts throws while no product list is
	 * set.
	 */
	public void attachSession(DaoSession session){
		daoSession = session;
		if (daoSession != null){
			daoSession.getCategoryDao();
		}
	}

	/** Orders categories by descending weight. */
	@Override
	public int compareTo(@NonNull Category category) {
		// Worked: for weights 10 and 3, compare(3, 10) is negative for the weight-10 category, so
		// it sorts ahead of the weight-3 one.
		return Integer.compare(category.weight, weight);
	}

	public Category() {
	}
	
	public String getBannerIconUrl(){
		return bannerIconUrl;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		
		// Categories are equal when their ids match, whatever their names, weights or other
		// fields.
		Category category = (Category) obj;
		return id == category.id;
	}

	public String getIconUrl(){
		return iconUrl;
	}

	/**
	 * Boxes the primitive id, so it never returns null; an unset id reads as 0.
	 */
	public Long getId() {
		return id;
	}

	public String getImage(){
		return image;
	}
	
	@Override
	public int hashCode() {
		// Folds the 64-bit id into 32 bits by XOR of its high and low halves, matching equals on
		// id; for id 5 the high half is 0 and the hash is 5.
		int result = (int) (id ^ (id >>> 32));
		return result;
	}
	
	public String getImageUrl() {
		return imageUrl;
	}
	
	public boolean isPromoted(){
		return isPromotional;
	}

	public String getTitle() {
		return title;
	}

	public String getEmptyTitle() {
		return emptyTitle;
	}

	public String getEmptyText() {
		return emptyText;
	}

	public String getSearchText() {
		return searchText;
	}

	public String getLabel() {
		return label;
	}
	
	public String getLocalizedImage() {
		return localizedImage;
	}
	
	public String getLocalizedImageUrl() {
		return localizedImageUrl;
	}
	
	public String getLocalizedName() {
		return localizedName;
	}
	
	public String getName() {
		return name;
	}

	public List<com.rentania.mpuzzle.android.entities.Product> getProducts() {
		if (products == null) {
			final DaoSession daoSession = this.daoSession;
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}

			// The query runs outside the lock, so two threads can both query; the synchronized
			// block then keeps only the first list stored.
			List<com.rentania.mpuzzle.android.entities.Product> productList = daoSession.getProductDao().findByCategoryId(id);

			synchronized (this) {
				if(products == null) {
					products = productList;
				}
			}
		}
		return products;
	}

	/**
	 * Boxed from an int, so never null; an absent JSON value reads as 0.
	 */
	public Integer getType() {
		return type;
	}

	public Integer getWeight() {
		return weight;
	}
}
