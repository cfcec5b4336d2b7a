/*
 * Connects a level-info dialog fragment to its inflated layout. Eleven view fields are filled by
 * id. Two views, the info body and the outer container, forward clicks to separate fragment
 * handlers. The container is looked up only for its listener and is stored in no fragment field,
 * so its reference lives only in this object. unbind clears the fields, detaches both listeners
 * and marks the binding as used up, so a later call throws.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelinfo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.widget.StrokedTextView;
import com.rentania.mpuzzle.cn.R;

public class LevelInfoDialogFragment_ViewBinding implements Unbinder {
    private LevelInfoDialogFragment target;

    private View viewLevelInfoBody;
    /**
     * The only handle to the container view, which has a click handler but no fragment field;
     * unbind needs it to remove that handler.
     */
    private View viewContainer;

    public LevelInfoDialogFragment_ViewBinding(final LevelInfoDialogFragment target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the handler, so a missing view reports which
        // binding failed.
        view = Utils.findRequiredView(source, R.id.level_info_body, "field 'mLevelInfoBody' and method 'onLevelInfoBodyClicked'");
        target.mLevelInfoBody = Utils.castView(view, R.id.level_info_body, "field 'mLevelInfoBody'", FrameLayout.class);
        viewLevelInfoBody = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLevelInfoBodyClicked();
            }
        });
        target.mLevelInfoContainer = Utils.findRequiredViewAsType(source, R.id.level_info_container, "field 'mLevelInfoContainer'", FrameLayout.class);
        // Kept as a plain View with no cast, so a view of any type with this id satisfies it.
        target.mStarsFlyTarget = Utils.findRequiredView(source, R.id.stars_fly_target, "field 'mStarsFlyTarget'");
        target.mLevelInfoLayout = Utils.findRequiredViewAsType(source, R.id.level_info_layout, "field 'mLevelInfoLayout'", FrameLayout.class);
        target.mLevelInfoProgressLayout = Utils.findRequiredViewAsType(source, R.id.level_info_progress_layout, "field 'mLevelInfoProgressLayout'", ConstraintLayout.class);
        target.mLevelInfoProgressBar = Utils.findRequiredViewAsType(source, R.id.level_info_progress_bar, "field 'mLevelInfoProgressBar'", ProgressBar.class);
        target.mLevelInfoStarsCount = Utils.findRequiredViewAsType(source, R.id.level_info_stars_count, "field 'mLevelInfoStarsCount'", StrokedTextView.class);
        target.mLevelInfoRing = Utils.findRequiredViewAsType(source, R.id.level_info_ring, "field 'mLevelInfoRing'", ImageView.class);
        target.mLevelInfoRingWithCard = Utils.findRequiredViewAsType(source, R.id.level_info_ring_with_card, "field 'mLevelInfoRingWithCard'", ImageView.class);
        target.mLevelInfoMaxLevelLayout = Utils.findRequiredViewAsType(source, R.id.level_info_max_level_layout, "field 'mLevelInfoMaxLevelLayout'", ConstraintLayout.class);
        target.mLevelInfoArrow = Utils.findRequiredViewAsType(source, R.id.level_info_arrow, "field 'mLevelInfoArrow'", ImageView.class);
        // Bound only for its click handler, which is why the description names a method and no
        // field.
        view = Utils.findRequiredView(source, com.evrito.mopub.R.id.container, "method 'onContainerClick'");
        viewContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContainerClick();
            }
        });
    }

    @Override
    public void unbind() {
        LevelInfoDialogFragment target = this.target;
        // Guards against a second unbind, because target is nulled just below, before any field is
        // cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLevelInfoBody = null;
        target.mLevelInfoContainer = null;
        target.mStarsFlyTarget = null;
        target.mLevelInfoLayout = null;
        target.mLevelInfoProgressLayout = null;
        target.mLevelInfoProgressBar = null;
        target.mLevelInfoStarsCount = null;
        target.mLevelInfoRing = null;
        target.mLevelInfoRingWithCard = null;
        target.mLevelInfoMaxLevelLayout = null;
        target.mLevelInfoArrow = null;

        // The listeners are removed through the kept references rather than the fragment's fields,
        // which are already null at this point.
        viewLevelInfoBody.setOnClickListener(null);
        viewLevelInfoBody = null;
        viewContainer.setOnClickListener(null);
        viewContainer = null;
    }
}
