/*
 * Gson-mapped message body whose fields are optional sections, a puzzle, like, friend, comment or
 * nested args, plus a message id and an "iam" string; which sections are present depends on the
 * message. setMsgId is the only setter.
 */
package com.rentania.mpuzzle.android.social.objects;

public class SoPayload {
	@com.google.gson.annotations.SerializedName("puzzle")
	public SoPuzzle puzzle;
	@com.google.gson.annotations.SerializedName("like")
	public SoLike like;
	@com.google.gson.annotations.SerializedName("friend")
	public SoUserFriend friend;
	@com.google.gson.annotations.SerializedName("msg_id")
	public String msgId;
	@com.google.gson.annotations.SerializedName("args")
	public SoCommandArgs args;
	@com.google.gson.annotations.SerializedName("comment")
	public SoComment comment;
	@com.google.gson.annotations.SerializedName("iam")
	public String iam;

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
}
