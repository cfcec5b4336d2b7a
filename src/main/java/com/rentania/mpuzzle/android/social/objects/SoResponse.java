package com.rentania.mpuzzle.android.social.objects;

/**
 * Top-level reply: message id, status and inner envelope.
 */
public class SoResponse {
	@qk.c("msg_id")
	public String msgId;
	@qk.c("status")
	public String status;
	@qk.c("msg")
	public SoCommandEnvelope msg;
}
