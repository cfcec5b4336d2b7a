/*
 * Holds one product tied to a level: a code, a level number, display texts and several image URLs.
 * Gson reads and writes it through the @SerializedName keys, and it can also be stored through
 * Java serialization. Each field has a plain getter and setter with no checks, so any value, null
 * included, passes through unchanged.
 */
package app.level;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class LevelProduct implements Serializable {

	/**
	 * Kept fixed so stored serialized instances stay readable after compatible changes; changing
	 * it makes older stored forms fail to deserialize.
	 */
	private static final long serialVersionUID = 169487583545894954L;

	@SerializedName("code")
	private String code;

	@SerializedName("name")
	private String name;

	@SerializedName("original_name")
	private String originalName;

	@SerializedName("description")
	private String description;

	@SerializedName("level")
	private int level;

	@SerializedName("icon_url")
	private String iconUrl;

	/**
	 * The JSON key icon_big_url maps to bigIconUrl, so the word order differs between key and
	 * field.
	 */
	@SerializedName("icon_big_url")
	private String bigIconUrl;

	@SerializedName("icon_full_url")
	private String iconFullUrl;

	@SerializedName("first_picture_url")
	private String firstPictureUrl;

	public LevelProduct() {

	}

	/**
	 * Sets only code and level; every text and URL field stays null until set.
	 */
	public LevelProduct(String code, int level) {
		this.code = code;
		this.level = level;
	}

	public String getBigIconUrl() {
		return bigIconUrl;
	}

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	public String getFirstPictureUrl() {
		return firstPictureUrl;
	}

	public String getIconFullUrl() {
		return iconFullUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public int getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}

	public String getOriginalName() {
		return originalName;
	}

	public void setBigIconUrl(String bigIconUrl) {
		this.bigIconUrl = bigIconUrl;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFirstPictureUrl(String firstPictureUrl) {
		this.firstPictureUrl = firstPictureUrl;
	}

	public void setIconFullUrl(String iconFullUrl) {
		this.iconFullUrl = iconFullUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOriginalName(String originalName) {
		this.originalName = originalName;
	}

}
