/*
 * Binds the decoration, cloud, delete and puzzle-list views of a PuzzleSelectorFragment's layout
 * to its fields, and sends cloud button clicks to onCloudClick through a debouncing listener.
 * Every lookup is required and throws if the view is missing or of the wrong type. unbind() works
 * once, clearing the fields and detaching that listener. Unlike the package-and-puzzle binding, it
 * has no superclass binding to chain to.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.widget.CircleProgressBar;
import com.rentania.mpuzzle.cn.R;

public class PuzzleSelectorFragment_ViewBinding implements Unbinder {
	private PuzzleSelectorFragment target;

	/**
	 * Held so unbind() can detach the listener; null after unbind().
	 */
	private View cloudButtonView;

	@UiThread
	public PuzzleSelectorFragment_ViewBinding(final PuzzleSelectorFragment target, View source) {
		this.target = target;

		target.mLeftDecoration = Utils.findRequiredViewAsType(source, R.id.left_decoration, "field 'mLeftDecoration'", ImageView.class);
		target.mRightDecoration = Utils.findRequiredViewAsType(source, R.id.right_decoration, "field 'mRightDecoration'", ImageView.class);
		target.mCloudLayout = Utils.findRequiredViewAsType(source, R.id.cloud_layout, "field 'mCloudLayout'", FrameLayout.class);
		// Looked up untyped once, so the same view serves both the cast field and the listener.
		View view = Utils.findRequiredView(source, R.id.cloud_btn, "field 'mCloudBtn' and method 'onCloudClick'");
		target.mCloudBtn = Utils.castView(view, R.id.cloud_btn, "field 'mCloudBtn'", ImageView.class);
		cloudButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onCloudClick();
			}
		});

		target.mCloudDownloadProgressBar = Utils.findRequiredViewAsType(source, R.id.cloud_download_progress_bar, "field 'mCloudDownloadProgressBar'", CircleProgressBar.class);
		target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'mDeleteBtn'", ImageView.class);
		target.mPuzzlesList = Utils.findRequiredViewAsType(source, R.id.puzzles_list, "field 'mPuzzlesList'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PuzzleSelectorFragment target = this.target;
		// A second call throws here, so the listener removal below never sees a null
		// cloudButtonView.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLeftDecoration = null;
		target.mRightDecoration = null;
		target.mCloudLayout = null;
		target.mCloudBtn = null;
		target.mCloudDownloadProgressBar = null;
		target.mDeleteBtn = null;
		target.mPuzzlesList = null;

		cloudButtonView.setOnClickListener(null);
		cloudButtonView = null;
	}
}
