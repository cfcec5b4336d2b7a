/*
 * Holds the "gdpr_status" string exactly as the server sent it.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.google.gson.annotations.SerializedName;

public class GdprStatusResponse {
	@SerializedName("gdpr_status")
	public String gdprStatus;
}
