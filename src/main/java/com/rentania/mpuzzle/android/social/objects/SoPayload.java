package com.rentania.mpuzzle.android.social.objects;

/**
 * Command arguments; usually only some fields are set for a given command.
 */
public class SoPayload {
	@qk.c("puzzle")
	public SoPuzzle puzzle;
	@qk.c("like")
	public SoLike like;
	@qk.c("friend")
	public SoUserFriend friend;
	@qk.c("msg_id")
	public String msgId;
	@qk.c("args")
	public SoCommandArgs args;
	@qk.c("comment")
	public SoComment comment;
	@qk.c("iam")
	public String iam;

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
}
