package com.rentania.mpuzzle.android.social.objects;

/**
 * Command name with its payload and an optional message.
 */
public class SoCommandEnvelope {
	@qk.c("command")
	public String command;
	@qk.c("args")
	public SoPayload args;
	@qk.c("msg")
	public String msg;
}
