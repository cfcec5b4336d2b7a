/*
 * Response whose success comes from the inherited status string, with errors taken from a "reason"
 * object.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ValidationResponse extends BaseResponse {
	
	@SerializedName("returns")
	private List<response.ApiResponse> returns;
	
	@SerializedName("reason")
	private app.api.error.ApiError reason;	
	
	@SerializedName( value =  "salt" )
	private String salt;
	
	@SerializedName("location")
	public String location;

	@Override
	public ApiError getErrorInfo() {
		// Wraps reason, so a missing reason gives code 0 and a null description.
		return new ApiError(reason);
	}

	@Override
	public boolean isSuccess() {
		// Only the exact status "err" counts as failure; any other value counts as success.
		return !status.equals("err");
	}

	public List<response.ApiResponse> getReturns() {
		return returns;
	}

	
	
}
