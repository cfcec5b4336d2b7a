/*
 * Key and name pair read by Gson, with an id that is not mapped from JSON.
 */
package packtype;

import com.google.gson.annotations.SerializedName;

public class CategoryType {
	
	@SerializedName("key")
	private String key;
	@SerializedName("name")
	private String name;
	private Long id;

	/**
	 * Empty strings, not null, remain when the JSON lacks key or name.
	 */
	public CategoryType(){
		key = "";
		name = "";
	}

	public Long getId() {
		return id;
	}

	public String getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Accepts null, clearing the id; the long overload always stores a value.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setName(String name) {
		this.name = name;
	}

	public CategoryType(String key, String name) {
		setKey(key);
		setName(name);
	}
}
