/*
 * Gson-mapped user profile with country, name and a platform that defaults to "android". Latitude
 * and longitude are transient, so Gson and Java serialization both skip them despite their
 * SerializedName annotations, and they stay at 0 unless set in code.
 */
package com.rentania.mpuzzle.android.social.objects;

public class SoUserInfo {
	@com.google.gson.annotations.SerializedName("country")
	public String country;
	@com.google.gson.annotations.SerializedName("name")
	public String name;
	@com.google.gson.annotations.SerializedName("platform")
	String platform = "android";
	@com.google.gson.annotations.SerializedName("latitude")
	public transient Float latitude = 0f;
	@com.google.gson.annotations.SerializedName("longitude")
	public transient Float longitude = 0f;

	public SoUserInfo() {
	}

	public String getCountry() {
		return country;
	}

	public String getName() {
		return name;
	}

	public String getPlatform() {
		return platform;
	}

	public SoUserInfo(String country, String name) {
		this.country = country;
		this.name = name;
	}

	/**
	 * The two-argument constructor keeps the "android" default; this one replaces it.
	 */
	public SoUserInfo(String country, String name, String platform) {
		this(country, name);
		this.platform = platform;
		this.latitude = this.longitude = 0f;
	}
}
