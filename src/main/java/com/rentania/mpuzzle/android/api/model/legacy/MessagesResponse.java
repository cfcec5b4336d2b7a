/*
 * Response holding the list read from the JSON "messages" array.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import java.util.List;

import com.rentania.mpuzzle.android.social.objects.SoResponse;

import com.google.gson.annotations.SerializedName;

public class MessagesResponse {

	@SerializedName("messages")
	public List<SoResponse> messages;
}
