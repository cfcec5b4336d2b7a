/*
 * Gson-mapped picture entry with URLs for its icon, opened icon, image and full image, a position,
 * a description and an available date, plus a productCode with no JSON name annotation.
 */
package packtype;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Picture implements Serializable{
	
	private static final long serialVersionUID = -4719848878406240449L;
	
	/**
	 * Boxed, so it stays null when the JSON has no available_date, unlike the primitive id and
	 * position which default to 0.
	 */
	@SerializedName("available_date")
	private Long availableDate;
	@SerializedName("description")
	private String description;
	@SerializedName("full_url")
	private String fullUrl;
	@SerializedName("icon")
	private String icon;
	@SerializedName("id")
	private long id;
	@SerializedName("image")
	private String image;
	@SerializedName("name")
	private String name;
	@SerializedName("opened_icon")
	private String openedIcon;
	/**
	 * Defaults to 0 when absent, so pictures sent without a position all share 0.
	 */
	@SerializedName("position")
	private int position;

	private String productCode;

	public Long getAvailableDate() {
		return availableDate;
	}

	public String getDescription() {
		return description;
	}

	public String getFullUrl() {
		return fullUrl;
	}

	public String getIcon() {
		return icon;
	}

	public long getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getName() {
		return name;
	}

	public String getOpenedIcon() {
		return openedIcon;
	}

	public int getPosition() {
		return position;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setAvailableDate(Long availableDate) {
		this.availableDate = availableDate;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFullUrl(String fullUrl) {
		this.fullUrl = fullUrl;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOpenedIcon(String openedIcon) {
		this.openedIcon = openedIcon;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
}
