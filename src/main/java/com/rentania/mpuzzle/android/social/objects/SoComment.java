package com.rentania.mpuzzle.android.social.objects;

/**
 * A comment on a puzzle, as serialized for the social API.
 */
public class SoComment {
	@qk.c("identifier")
	String identifier;
	@qk.c("network")
	String network;
	@qk.c("user_id")
	String userId;
	@qk.c("src")
	String src;
	@qk.c("index")
	Integer index;
	@qk.c("comment")
	String comment;
	@qk.c("time")
	Long time;
	@qk.c("owner_user_id")
	public String ownerUserId;
	@qk.c("owner_network")
	String ownerNetwork;
	@qk.c("local_hash")
	String localHash;
	@qk.c("userinfo")
	SoUserInfo userInfo;

	/**
	 * The creation time is stamped locally at construction.
	 */
	public SoComment(String comment, SoUserInfo userInfo, String ownerUser, String localHash) {
		this.comment = comment;
		this.userInfo = userInfo;
		ownerUserId = ownerUser;
		this.localHash = localHash;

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
		// Builds the profile picture URL from the owner id; a null id yields the text "null" in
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
