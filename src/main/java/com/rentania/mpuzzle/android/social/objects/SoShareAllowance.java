/*
 * Gson-mapped answer to whether the user may share, with a result code and a server description
 * that getShareMessage turns into display text.
 */
package com.rentania.mpuzzle.android.social.objects;

import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;

public class SoShareAllowance {
	@com.google.gson.annotations.SerializedName("can_user_share")
	public Boolean canUserShare;
	@com.google.gson.annotations.SerializedName("code")
	public Integer code;
	@com.google.gson.annotations.SerializedName("desc")
	public String desc;

	public SoShareAllowance() {
	}

	public String getShareMessage() {
		String message = desc;
		// A missing code keeps the server description.
		if (code == null) {
			return message;
		}
		// Code 1 and code 2 swap in local limit-reached and banned strings; any other code, such
		// as 3, keeps desc.
		switch (code) {
			case 1 : {
				message = ResourceUtils.getInstance().getString(R.string.feed_share_limit_reached_message);
				break;
			}
			case 2 : {
				message = ResourceUtils.getInstance().getString(R.string.feed_share_banned_message);
				break;
			}
			default :
				break;
		}
		return message;
	}
}
