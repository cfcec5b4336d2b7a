/*
 * Gson-mapped wrapper holding a single comment under the "comment" key.
 */
package com.rentania.mpuzzle.android.social.objects;

public class SoCommentHolder {
    @com.google.gson.annotations.SerializedName("comment")
    private SoComment comment;

    public SoComment getComment() {
        return comment;
    }
}
