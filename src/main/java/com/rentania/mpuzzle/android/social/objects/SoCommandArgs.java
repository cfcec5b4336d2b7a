/*
 * Gson-mapped command arguments: a nested activity under "other_arg" and a network name.
 */
package com.rentania.mpuzzle.android.social.objects;

public class SoCommandArgs {
	@com.google.gson.annotations.SerializedName("other_arg")
	public SoActivity otherArg;
	@com.google.gson.annotations.SerializedName("network")
	public String network;
}
