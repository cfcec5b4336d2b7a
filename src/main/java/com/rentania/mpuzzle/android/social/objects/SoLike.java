/*
 * Gson-mapped like record with the liker's network and id, the liked item's src and identifier,
 * its owner, the like time and the liker's user info.
 */
package com.rentania.mpuzzle.android.social.objects;

public class SoLike {
	@com.google.gson.annotations.SerializedName("network")
	String network;
	@com.google.gson.annotations.SerializedName("user_id")
	String userId;
	@com.google.gson.annotations.SerializedName("src")
	String src;
	@com.google.gson.annotations.SerializedName("owner_user_id")
	public String ownerUserId;
	@com.google.gson.annotations.SerializedName("owner_network")
	String ownerNetwork;
	@com.google.gson.annotations.SerializedName("identifier")
	String identifier;
	/**
	 * Numeric time, unlike the string times in SoActivity.
	 */
	@com.google.gson.annotations.SerializedName("like_time")
	Long likeTime;
	@com.google.gson.annotations.SerializedName("userinfo")
	public SoUserInfo userInfo;
}
