/*
 * Base screen fragment that ties each screen to its hosting FragmentLikeActivity. onAttach caches
 * the activity and its navigator, and onViewCreated applies the screen's background and optional
 * corner decorations. onStart refreshes the top bar, while onResume and onPause register and
 * remove the ambient music delegate for screens that implement AmbientMusicListener. Subclasses
 * override small hooks such as background resource, fit mode, back sound and decorations to change
 * this behaviour.
 */
package com.rentania.mpuzzle.android.game.fragments;

import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import analytics.AnalyticsManager;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.mpuzzle.android.sound.AmbientMusicListener;
import com.rentania.mpuzzle.android.sound.MusicAndSoundManager;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.CrashLogger;

public abstract class BaseFragment extends Fragment implements TopBarOwner
{
  protected boolean mIsAttached;
  /**
   * Assigned in onAttach. setBackground, getTopBar, onStop and onDestroyView all rely on attach
   * having happened.
   */
  protected FragmentLikeActivity mActivity = null;
  protected AppNavigator mNavigation;
  /**
   * True only when the fragment was created without saved state. It is reset to false when the
   * view is destroyed, so a view rebuilt from the back stack sees false.
   */
  protected boolean mFirstStart;
  protected Unbinder mUnbinder;

  public boolean onHardwareBackPressed()
  {
    return false;
  }

  public void onPressOutsideEnabledArea(RectF rect)
  {
  }

  protected void setBackground()
  {
    mActivity.setBackgroundResource(getBackgroundResource(), isFitXYBackground());
  }

  protected void setVipVisibility(boolean withAnimation)
  {
    mActivity.showAndAnimateVipStatusCrown(withAnimation);
  }

  protected boolean isFitXYBackground()
  {
    return true;
  }

  public int getBackButtonSoundId()
  {
    return R.raw.default_btn_open;
  }

  protected int getBackgroundResource()
  {
    return R.drawable.main_bg;
  }

  public void initGlobalCornerDecorations(decor.CornerDecorations cornerDecorations, ImageView decorLeft, ImageView decorRight)
  {

  }

  public boolean needGlobalCornerDecorations()
  {
    return false;
  }

  protected GamePreferences getAppSettings()
  {
    return mActivity.getAppSettings();
  }

  private boolean isNestedFragment()
  {
    return getParentFragment() != null;
  }

  protected boolean isViewNotExist()
  {
    return getView() == null;
  }

  @Nullable
  protected TopBarFragment getTopBar()
  {
    return mActivity.getTopBarFragment();
  }

  protected void updateTopBar()
  {
    TopBarFragment topBar = getTopBar();
    // Skips the update when the activity has no top bar or its view is gone, so
    // updateTopBar(TopBarFragment) can assume a live view.
    if (topBar == null || topBar.isViewNotExist())
      return;

    updateTopBar(topBar);
  }

  public abstract String getFragmentName();

  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);
    // Throws ClassCastException when the host context is not a FragmentLikeActivity.
    mActivity = (FragmentLikeActivity) context;
    mNavigation = mActivity.getNavigation();
    mIsAttached = true;
    DisplayMetrics metrics = mActivity.getResources().getDisplayMetrics();
    Display display = mActivity.getWindowManager().getDefaultDisplay();
    // getMetrics fills the given metrics object from the window manager's default display.
    display.getMetrics(metrics);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // A page view is reported only on a fresh creation, not on restore after a configuration
    // change, and only for a non-empty name. getFragmentName must not return null.
    if (savedInstanceState == null)
    {
      String fragmentName = getFragmentName();
      if (!fragmentName.isEmpty())
      {
        AnalyticsManager.getInstance().pageOpened(fragmentName);
      }
    }

    mFirstStart = savedInstanceState == null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    // The screen name is recorded as a crash key before inflation, so a crash while the view is
    // being built is tagged with it.
    CrashLogger.setCustomKey("FragmentCreateView", getFragmentName());
    View view = getContentView(inflater, container);
    // Binding uses the returned view. The unbinder is released in onDestroyView.
    mUnbinder = ButterKnife.bind(this, view);
    return view;
  }

  protected View getContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
    return inflater.inflate(getLayoutId(), container, false);
  }

  @Deprecated
  protected int getLayoutId() {
    return -1;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    if (needGlobalCornerDecorations())
    {
      ImageView decorationLeft = (ImageView) getActivity().findViewById(R.id.global_corner_decor_left);
      ImageView decorationRight = (ImageView) getActivity().findViewById(R.id.global_corner_decor_right);
      decor.CornerDecorations cornerDecorations = decor.CornerDecorationsProvider.getCornerDecorations();

      // Decorations are shown only when both views exist in the activity layout and the provider
      // supplies decorations. Alpha is animated to 1 here and back to 0 in onDestroyView.
      if (decorationLeft != null && decorationRight != null && cornerDecorations != null)
      {
        decorationLeft.setVisibility(View.VISIBLE);
        decorationRight.setVisibility(View.VISIBLE);
        decorationLeft.animate().alpha(1.0f);
        decorationRight.animate().alpha(1.0f);
        initGlobalCornerDecorations(cornerDecorations, decorationLeft, decorationRight);
      }
    }

    setBackground();
  }

  @Override
  public void onStart()
  {
    super.onStart();
    updateTopBar();
  }

  protected void updateTopBar(TopBarFragment topBar)
  {
    topBar.updateTopBar();
    // Only a top-level fragment takes over the top bar. A nested fragment refreshes the bar's
    // content but neither shows it nor resets it to defaults.
    if (!isNestedFragment())
    {
      mActivity.showTopBar(this);
      topBar.setDefault();
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    if (this instanceof AmbientMusicListener) {
      // Adding here and removing in onPause keep the music delegate registered only while the
      // screen is resumed.
      MusicAndSoundManager.INSTANCE.addDelegate(1, (AmbientMusicListener) this);
    }
  }

  @Override
  public void onPause()
  {
    super.onPause();

    if (this instanceof AmbientMusicListener) {
      MusicAndSoundManager.INSTANCE.removeDelegate((AmbientMusicListener) this);
    }
  }

  @Override
  public void onStop()
  {
    super.onStop();

    // Stops the activity's metronome whenever any screen leaves the started state.
    mActivity.stopMetronome();
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    if (mUnbinder != null)
      mUnbinder.unbind();
    // Reset so that a later view recreation of this instance is not treated as a first start.
    mFirstStart = false;

    if (needGlobalCornerDecorations())
    {
      ImageView decorationLeft = (ImageView) getActivity().findViewById(R.id.global_corner_decor_left);
      ImageView decorationRight= (ImageView) getActivity().findViewById(R.id.global_corner_decor_right);

      if (decorationLeft != null && decorationRight != null)
      {
        decorationLeft.animate().alpha(0.f);
        decorationRight.animate().alpha(0.f);
      }
    }

    // Clears the activity's deep-link marker when it names this screen, matched by the class-name
    // tag.
    if (mActivity.isOpenedFromDeepLink(getFragmentTag())) {
      mActivity.resetDeepLinkFragment();
    }
  }

  @Override
  public void onDetach()
  {
    mIsAttached = false;
    super.onDetach();
  }

  public String getFragmentTag() {
    return getFragmentTag(getClass());
  }

  /**
   * The tag is the class's fully qualified name, so all instances of one class share a tag.
   */
  public static String getFragmentTag(Class<? extends BaseFragment> fragmentClass) {
    return fragmentClass.getName();
  }

  @Override
  public boolean topBarAlwaysOnTop() {
    return true;
  }

}
