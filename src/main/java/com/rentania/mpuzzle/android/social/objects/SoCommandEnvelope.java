package com.rentania.mpuzzle.android.social.objects;

/**
 * Command name with its payload and an optional message.
 */
public class SoCommandEnvelope {
	@com.google.gson.annotations.SerializedName("command")
	public String command;
	@com.google.gson.annotations.SerializedName("args")
	public SoPayload args;
	@com.google.gson.annotations.SerializedName("msg")
	public String msg;
}
