package com.rentania.mpuzzle.android.social.objects;

/**
 * A like on a puzzle with the liker's info.
 */
public class SoLike {
	@qk.c("network")
	String network;
	@qk.c("user_id")
	String userId;
	@qk.c("src")
	String src;
	@qk.c("owner_user_id")
	public String ownerUserId;
	@qk.c("owner_network")
	String ownerNetwork;
	@qk.c("identifier")
	String identifier;
	@qk.c("like_time")
	Long likeTime;
	@qk.c("userinfo")
	public SoUserInfo userInfo;
}
