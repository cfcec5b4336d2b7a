/*
 * Error reply whose errorCode arrives as a string, not a number.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {
	
	@SerializedName("description")
	private String description;	
	
	@SerializedName("errorCode")
	private String errorCode;

	public String getErrorCode() {
		return errorCode;
	}
	
}
