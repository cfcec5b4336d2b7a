package com.rentania.mpuzzle.android.api.model.legacy;

import com.google.gson.annotations.SerializedName;

public class ErrorBody {
	
	/**
	 * The value -1 marks an absent key, so getErrorCode can fall back to "code".
	 */
	@SerializedName("errorCode")
	private int errorCode = -1;
	@SerializedName("code")
	private int code = -1;
	@SerializedName("description")
	private String description;

	// falls back to "code" when "errorCode" was not sent
	public int getErrorCode() {
		return errorCode<0 ? code : errorCode;
	}
	
	public String getDescription() {
		return description;
	}
}
