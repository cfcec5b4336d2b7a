/*
 * Gson-mapped list of comments; getComments returns the parsed list itself, which is null when the
 * key is absent.
 */
package com.rentania.mpuzzle.android.social.objects;

import java.util.ArrayList;

public class SoCommentList {
	@com.google.gson.annotations.SerializedName("comments")
	private ArrayList<SoComment> comments;

	public ArrayList<SoComment> getComments() {
		return comments;
	}
}
