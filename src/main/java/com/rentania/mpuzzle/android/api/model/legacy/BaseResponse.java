/*
 * Common base for responses that carry a status string and decide success themselves.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.google.gson.annotations.SerializedName;

public abstract class BaseResponse {

	@SerializedName("status")
	protected String status;

	public String getStatus() {
		return status;
	}

	public abstract boolean isSuccess();
	
	public abstract ApiError getErrorInfo();
	
}
