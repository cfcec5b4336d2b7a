package com.rentania.mpuzzle.android.api.model.legacy;

import qk.c;

public class ErrorBody {
	
	/**
	 * The value -1 marks an absent key, so getErrorCode can fall back to "code".
	 */
	@c("errorCode")
	private int errorCode = -1;
	@c("code")
	private int code = -1;
	@c("description")
	private String description;

	// falls back to "code" when "errorCode" was not sent
	public int getErrorCode() {
		return errorCode<0 ? code : errorCode;
	}
	
	public String getDescription() {
		return description;
	}
}
