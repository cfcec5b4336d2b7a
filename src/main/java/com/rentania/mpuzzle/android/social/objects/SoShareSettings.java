/*
 * Gson-mapped and Java-serializable share preferences: sharing to all and to the world default to
 * true, the network defaults to "facebook", and the user list stays null unless parsed.
 */
package com.rentania.mpuzzle.android.social.objects;

import java.io.Serializable;
import java.util.ArrayList;

public class SoShareSettings implements Serializable {
	@com.google.gson.annotations.SerializedName("share_all")
	Boolean mShareAll = true;
	@com.google.gson.annotations.SerializedName("share_world")
	Boolean mShareWorld = true;
	@com.google.gson.annotations.SerializedName("network")
	String mNetwork = "facebook";
	@com.google.gson.annotations.SerializedName("users")
	ArrayList<String> mUsers;

	public SoShareSettings() {
	}

	public void setShareWorld(Boolean shareWorld) {
		this.mShareWorld = shareWorld;
	}

	public boolean getShareWorld() {
		// Unboxes mShareWorld, so after setShareWorld(null) this throws NullPointerException.
		return mShareWorld;
	}
}
