/*
 * Extends the base package-selector binding with the carousel, puzzle-name, cloud and delete views
 * of a PackageAndPuzzleSelectorFragment. The constructor lets the superclass bind its fields
 * first, then looks up its own views. It also sends the cloud button's clicks to onCloudClick
 * through a debouncing listener. unbind() clears this layer's fields, detaches that listener, then
 * hands over to the superclass, so one call clears both layers.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.view;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.RenraLorTabShimmerFrame;
import com.rentania.mpuzzle.android.widget.CircleProgressBar;
import com.rentania.mpuzzle.cn.R;

public class PackageAndPuzzleSelectorFragment_ViewBinding extends PackageSelectorFragment_ViewBinding {
	private PackageAndPuzzleSelectorFragment target;

	/**
	 * Kept only so unbind() can remove the click listener set on it.
	 */
	private View cloudButtonView;

	@UiThread
	public PackageAndPuzzleSelectorFragment_ViewBinding(final PackageAndPuzzleSelectorFragment target, View source) {
		super(target, source);

		this.target = target;

		target.carouselSurfaceView = Utils.findRequiredViewAsType(source, R.id.puzzle_selector_carousel, "field 'carouselSurfaceView'", GLSurfaceView.class);
		target.mPuzzleNameEdit = Utils.findRequiredViewAsType(source, R.id.name_puzzle_edit, "field 'mPuzzleNameEdit'", EditText.class);
		target.mPuzzleName = Utils.findRequiredViewAsType(source, R.id.name_puzzle, "field 'mPuzzleName'", TextView.class);
		target.mCloudLayout = Utils.findRequiredViewAsType(source, R.id.cloud_layout, "field 'mCloudLayout'", FrameLayout.class);
		// Found as a plain View first, because the same view is needed both for the cast field and
		// for setting the listener.
		View view = Utils.findRequiredView(source, R.id.cloud_btn, "field 'mCloudBtn' and method 'onCloudClick'");
		target.mCloudBtn = Utils.castView(view, R.id.cloud_btn, "field 'mCloudBtn'", ImageView.class);
		cloudButtonView = view;
		// DebouncingOnClickListener ignores further clicks until the current one has been handled,
		// so a quick double tap calls onCloudClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onCloudClick();
			}
		});

		target.mCloudDownloadProgressBar = Utils.findRequiredViewAsType(source, R.id.cloud_download_progress_bar, "field 'mCloudDownloadProgressBar'", CircleProgressBar.class);
		target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'mDeleteBtn'", ImageView.class);
		target.mNavigationTabRenraLor = Utils.findRequiredViewAsType(source, R.id.navigation_tab_cross_bonus, "field 'mNavigationTabRenraLor'", RenraLorTabShimmerFrame.class);
	}

	@Override
	public void unbind() {
		PackageAndPuzzleSelectorFragment target = this.target;
		// A second unbind() throws here, before the superclass is reached.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.carouselSurfaceView = null;
		target.mPuzzleNameEdit = null;
		target.mPuzzleName = null;
		target.mCloudLayout = null;
		target.mCloudBtn = null;
		target.mCloudDownloadProgressBar = null;
		target.mDeleteBtn = null;
		target.mNavigationTabRenraLor = null;

		cloudButtonView.setOnClickListener(null);
		cloudButtonView = null;

		// Runs last, after this layer's fields are cleared; the superclass does its own null check
		// on its own target.
		super.unbind();
	}
}
