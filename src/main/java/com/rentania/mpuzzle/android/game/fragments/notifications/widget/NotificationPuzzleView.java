/*
 * Custom FrameLayout that shows a puzzle picture with a framed avatar in a notification row.
 * Construction reads the npv_minifiedMode attribute to pick one of two layouts, inflates it into
 * itself and caches the two image views. Images arrive later through Picasso by URL or as drawable
 * resources. The avatar frame is read only when loadAvatar runs, so setAvatarFrame must come first
 * to affect the next avatar load.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.rentania.mpuzzle.cn.R;
import com.squareup.picasso.Picasso;

import transformations.AvatarFrameTransformation;

public class NotificationPuzzleView extends FrameLayout {

    private ImageView puzzleView;
    private ImageView avatarView;
    private int avatarFrame;

    public NotificationPuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public NotificationPuzzleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                com.rentania.mpuzzle.android.R.styleable.NotificationPuzzleView);
        // Defaults to the full layout when the attribute is absent.
        final boolean minifiedMode = typedArray.getBoolean(com.rentania.mpuzzle.android.R.styleable.NotificationPuzzleView_npv_minifiedMode, false);
        final int layout = minifiedMode ? R.layout.notification_puzzle_view_minified : R.layout.notification_puzzle_view;
        FrameLayout.inflate(getContext(), layout, this);

        // Looked up in the inflated content: a row may give this view itself the id puzzle.
        puzzleView = getChildAt(0).findViewById(R.id.puzzle);
        avatarView = findViewById(R.id.avatar);
        // Default frame, kept until setAvatarFrame replaces it.
        avatarFrame = R.drawable.notification_frame_user_avatar;
        // Recycled only after every attribute value has been read from it.
        typedArray.recycle();
    }


    /**
     * A null URL starts no request, so the view keeps whatever it showed before, which matters
     * when rows are reused.
     */
    public void loadAvatar(String avatarUrl) {
        if (avatarUrl != null) {
            Picasso
                    .get()
                    .load(avatarUrl)
                    .transform(new AvatarFrameTransformation(getContext(), avatarFrame))
                    .into(avatarView);
        }
    }

    /**
     * Like loadAvatar, a null URL leaves the current image in place; otherwise the empty preview
     * shows until the download lands.
     */
    public void loadPuzzleImage(String puzzleImageUrl) {
        if (puzzleImageUrl != null) {
            Picasso
                    .get()
                    .load(puzzleImageUrl)
                    .placeholder(R.drawable.puzzle_selector_empty_preview)
                    .into(puzzleView);
        }
    }

    public void setPuzzleImageResource(@DrawableRes int res) {
        puzzleView.setImageResource(res);
    }

    public void setAvatarFrame(@DrawableRes int frame) {
        avatarFrame = frame;
    }

}
