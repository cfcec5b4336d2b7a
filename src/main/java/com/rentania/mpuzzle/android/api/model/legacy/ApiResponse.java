/*
 * Response whose success depends only on whether the JSON held an "error" object.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.google.gson.annotations.SerializedName;

public class ApiResponse extends BaseResponse {

	@SerializedName("error")
	private ErrorBody error;

	@Override
	public ApiError getErrorInfo() {
		// Builds a new ApiError on every call, even when error is null.
		return new ApiError(error);
		
	}
	
	@Override
	public boolean isSuccess() {
		return error == null;
	}
	
}
