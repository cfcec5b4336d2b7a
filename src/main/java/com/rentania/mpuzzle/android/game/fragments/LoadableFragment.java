/*
 * Network screen whose layout wraps the subclass content in a frame with a loading indicator.
 * Loading starts in onStart and is cancelled in onStop, so a subclass implements loadData and
 * cancelLoadData and switches the indicator when results arrive. It plays menu music as its
 * ambient track.
 */
package com.rentania.mpuzzle.android.game.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.rentania.mpuzzle.android.sound.AmbientMusicListener;
import com.rentania.mpuzzle.android.sound.SoundController;
import com.rentania.mpuzzle.cn.R;

abstract public class LoadableFragment extends NetworkFragment implements ContentView, AmbientMusicListener {
	protected FrameLayout mIndicator;
	protected FrameLayout mContent;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Replaces BaseFragment's inflation: the shared loadable layout is inflated,
		// getContentView's result is added into its content frame, and binding covers both.
		View view = inflater.inflate(R.layout.fragment_loadable, container, false);
		mIndicator = view.findViewById(R.id.indicator);
		mContent = view.findViewById(com.appsflyer.R.id.content);
		mContent.addView(getContentView(inflater, container));
		mUnbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs after NetworkFragment.onStart has registered the request client, so loadData can
		// use mClient.
		loadData();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Runs after super.onStop has unregistered and nulled mClient, so cancelLoadData must not
		// rely on it.
		cancelLoadData();
	}

	public void showIndicator() {
		// The content stays visible beneath the indicator; showContent hides only the indicator.
		mIndicator.setVisibility(View.VISIBLE);
		mContent.setVisibility(View.VISIBLE);
	}

	public void showContent() {
		mIndicator.setVisibility(View.GONE);
		mContent.setVisibility(View.VISIBLE);
	}

  protected void setIndicatorVisibility(boolean show) {
    mIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
  }

	protected abstract void loadData();

	protected abstract void cancelLoadData();

  @Override
  public void playAmbientMusic(SoundController soundController) {
    soundController.playMenuMusic();
  }
}
