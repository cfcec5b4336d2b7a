/*
 * Gson-mapped top-level reply pairing a message id and status with the nested command envelope.
 */
package com.rentania.mpuzzle.android.social.objects;

public class SoResponse {
	@com.google.gson.annotations.SerializedName("msg_id")
	public String msgId;
	@com.google.gson.annotations.SerializedName("status")
	public String status;
	@com.google.gson.annotations.SerializedName("msg")
	public SoCommandEnvelope msg;
}
