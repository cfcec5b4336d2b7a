package com.rentania.mpuzzle.android.social.objects;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Sharing preferences; both flags default to true.
 */
public class SoShareSettings implements Serializable {
	@qk.c("share_all")
	Boolean mShareAll = true;
	@qk.c("share_world")
	Boolean mShareWorld = true;
	@qk.c("network")
	String mNetwork = "facebook";
	@qk.c("users")
	ArrayList<String> mUsers;

	public SoShareSettings() {
	}

	public void setShareWorld(Boolean shareWorld) {
		this.mShareWorld = shareWorld;
	}

	/**
	 * Unboxing throws if the flag was set to null.
	 */
	public boolean getShareWorld() {
		return mShareWorld;
	}
}
