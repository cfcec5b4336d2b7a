package com.rentania.mpuzzle.android.social.objects;

/**
 * JSON wrapper holding one comment.
 */
public class SoCommentHolder {
    @qk.c("comment")
    private SoComment comment;

    public SoComment getComment() {
        return comment;
    }
}
