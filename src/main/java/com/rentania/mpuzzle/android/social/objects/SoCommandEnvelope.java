/*
 * Gson-mapped command wrapper; command is read from "command" or "type" and args from "args" or
 * "content", while writing uses the first name of each.
 */
package com.rentania.mpuzzle.android.social.objects;

public class SoCommandEnvelope {
	@com.google.gson.annotations.SerializedName(value = "command", alternate = {"type"})
	public String command;
	@com.google.gson.annotations.SerializedName(value = "args", alternate = {"content"})
	public SoPayload args;
	@com.google.gson.annotations.SerializedName("msg")
	public String msg;
}
