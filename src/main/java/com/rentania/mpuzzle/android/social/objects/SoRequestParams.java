/*
 * Gson-mapped request parameters naming a network, "facebook" unless changed, and an id; setNid
 * returns this so calls chain, as in new SoRequestParams().setNid(id).
 */
package com.rentania.mpuzzle.android.social.objects;

public class SoRequestParams {
	@com.google.gson.annotations.SerializedName("nw")
	String nw = "facebook";
	@com.google.gson.annotations.SerializedName("nid")
	String nid;

	public SoRequestParams() {
	}

	public SoRequestParams setNid(String nid) {
		this.nid = nid;
		return this;
	}
}
