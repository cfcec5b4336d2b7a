package com.rentania.mpuzzle.android.api.model.legacy;

import qk.c;

/**
 * Here errorCode is kept as a string, unlike ErrorBody, which holds an int.
 */
public class ErrorResponse {
	
	@c("description")
	private String description;	
	
	@c("errorCode")
	private String errorCode;

	public String getErrorCode() {
		return errorCode;
	}
	
}
