/*
 * Shows the missions tutorial as a dialog. onCreate injects the presenter through the activity
 * component with a MissionsTutorialModule, so the presenter exists before onViewCreated uses it.
 * onViewCreated attaches the presenter, hides the description on low-RAM devices, makes the begin
 * button close the dialog, starts both animations and plays the chest sound. onDestroyView
 * detaches the presenter again.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.rentania.mpuzzle.android.databinding.FragmentMissionsTutorialBinding;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.sound.MusicAndSoundManager;
import com.rentania.mpuzzle.cn.R;

import device.DeviceHelper;
import app.di.mission.MissionsTutorialModule;
import app.di2.AppComponentHolder;

public class MissionsTutorialFragment extends BaseDialogFragment implements MissionsTutorialView {

	/**
	 * Package-private so MissionsTutorialInjector can assign it; it is null until inject(this)
	 * runs in onCreate.
	 */
	MissionsTutorialPresenter mPresenter;

	/**
	 * Kept so onViewCreated can reach the inflated views.
	 */
	private FragmentMissionsTutorialBinding vb;

	@Override
	protected View getContentView(LayoutInflater inflater, ViewGroup container) {
		vb = FragmentMissionsTutorialBinding.inflate(inflater);
		return vb.getRoot();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setStyle(DialogFragment.STYLE_NORMAL, R.style.MissionsTutorialDialogFragmentTheme);

		AppComponentHolder.getInstance()
				.getActivityComponent()
				.plus(new MissionsTutorialModule())
				.inject(this);
	}

	@Override
	protected boolean needBlurBackground() {
		return false;
	}

	@Override
	protected boolean isFullScreen() {
		return false;
	}

	@Override
	public String getDialogName() {
		return "MissionsTutorialFragment";
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with attachView in onViewCreated, so a recreated view attaches again.
		mPresenter.detachView();

	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mPresenter.attachView(this);

		// the description is only shown on devices that are not low on memory
		boolean isNotLowRamDevice = DeviceHelper.isNotLowRamDevice();
		vb.description.setVisibility(isNotLowRamDevice ? View.VISIBLE : View.GONE);
		vb.begin.setOnClickListener(v -> close());

		// The animator only holds the views; nothing animates until its methods are called.
		MissionsTutorialAnimator anim = new MissionsTutorialAnimator(vb.pinkLight, vb.content, vb.shine, vb.stars);
		// Both calls wait half the animation time, so the light and the content slide start
		// together whichever is called first.
		anim.animatePinkLight();
		anim.animateContent();


		MusicAndSoundManager.INSTANCE.playSoundById(R.raw.missions_show_chest);
	}

}
