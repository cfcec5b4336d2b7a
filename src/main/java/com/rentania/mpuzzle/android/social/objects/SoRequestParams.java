package com.rentania.mpuzzle.android.social.objects;

/**
 * Request parameters naming the network and the user's network id.
 */
public class SoRequestParams {
	@qk.c("nw")
	String nw = "facebook";
	@qk.c("nid")
	String nid;

	public SoRequestParams() {
	}

	public SoRequestParams setNid(String nid) {
		this.nid = nid;
		return this;
	}
}
