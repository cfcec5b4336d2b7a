/*
 * Gson-mapped comment on a puzzle, carrying its text, author info, owner, a client-side hash and a
 * timestamp. The constructor fills only the text, user info, owner id, local hash and time, so the
 * other fields come only from parsed JSON; the getters and getPictureUrl read them back for
 * display.
 */
package com.rentania.mpuzzle.android.social.objects;

public class SoComment {
	@com.google.gson.annotations.SerializedName("identifier")
	String identifier;
	@com.google.gson.annotations.SerializedName("network")
	String network;
	@com.google.gson.annotations.SerializedName("user_id")
	String userId;
	@com.google.gson.annotations.SerializedName("src")
	String src;
	@com.google.gson.annotations.SerializedName("index")
	Integer index;
	@com.google.gson.annotations.SerializedName("comment")
	String comment;
	@com.google.gson.annotations.SerializedName("time")
	Long time;
	@com.google.gson.annotations.SerializedName("owner_user_id")
	public String ownerUserId;
	@com.google.gson.annotations.SerializedName("owner_network")
	String ownerNetwork;
	@com.google.gson.annotations.SerializedName("local_hash")
	String localHash;
	@com.google.gson.annotations.SerializedName("userinfo")
	SoUserInfo userInfo;

	public SoComment(String comment, SoUserInfo userInfo, String ownerUser, String localHash) {
		this.comment = comment;
		this.userInfo = userInfo;
		ownerUserId = ownerUser;
		this.localHash = localHash;

		// Stamped in milliseconds since the epoch at construction.
		time = System.currentTimeMillis();
	}

	public String getComment() {
		return comment;
	}

	public String getLocalHash() {
		return localHash;
	}

	public Long getTime() {
		return time;
	}

	public String getPictureUrl() {
		// Built from ownerUserId by plain concatenation, so a null owner gives the text "null" in
		// the path.
		return "https://graph.facebook.com/" + ownerUserId + "/picture";
	}

	public SoUserInfo getUserInfo() {
		return userInfo;
	}

	@Override
	public String toString() {
		return "SoComment{" + "mComment='" + comment + '\'' + '}';
	}
}
