package com.rentania.mpuzzle.android.social.objects;

/**
 * Arguments attached to a social command.
 */
public class SoCommandArgs {
	@qk.c("other_arg")
	public SoActivity otherArg;
	@qk.c("network")
	public String network;
}
