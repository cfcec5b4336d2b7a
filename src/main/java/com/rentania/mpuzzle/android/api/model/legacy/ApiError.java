/*
 * Turns either server error shape into one code and description; a null argument leaves code 0 and
 * description null.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

public class ApiError {
	
	private int code;
	
	private String description;
	
	public ApiError(app.api.error.ApiError apiError) {
		// The null check keeps the defaults rather than throwing on a missing error.
		if(apiError != null) {
			code = apiError.getErrorCode();
			description = apiError.getErrorMessage();
		}
	}
	
	public ApiError(ErrorBody errorBody) {
		if(errorBody != null) {
			code = errorBody.getErrorCode();
			description = errorBody.getDescription();
		}
	}
	
	public int getCode() {
		return code;
	}
	public String getDescription() {
		return description;
	}
	
	
}
