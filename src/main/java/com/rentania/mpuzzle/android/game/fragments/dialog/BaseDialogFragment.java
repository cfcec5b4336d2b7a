/*
 * Gives dialog fragments a shared frame, sounds, an optional blurred backdrop and window setup.
 * onAttach stores the host activity and its navigator. onCreateView inflates the base frame, may
 * add a blur view to the activity's shared container, places the subclass content in the inner
 * container, and wires the close button. onStart sizes the window and sets the dimming.
 * onDestroyView removes the blur view, and onDestroy reports the close with the accepted flag.
 * Subclasses supply isFullScreen, getDialogName and their content.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rentania.mpuzzle.android.GameFragment;
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.TopBarOwner;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageAndPuzzleSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment;
import com.rentania.mpuzzle.android.sound.AmbientMusicListener;
import com.rentania.mpuzzle.android.sound.MusicAndSoundManager;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.ViewUtils;

import analytics.AnalyticsManager;

public abstract class BaseDialogFragment extends DialogFragment implements TopBarOwner {

    /**
     * Stays false unless a subclass marks the action accepted; it is reported in onDestroy.
     */
    private boolean mActionAccepted = false;
    /**
     * Non-null only after onCreateView added it to the activity's container, which tells
     * onDestroyView to remove it.
     */
    private View bluerBackgroundView = null;

    @Nullable
    protected ViewGroup mContainerView;
    private View mBaseView;
    private Unbinder mUnbinder;
    protected AppNavigator mNavigation;
    protected FragmentLikeActivity mActivity;

    /**
     * The fully qualified class name is used, so each subclass has exactly one tag.
     */
    public static String getFragmentTag(Class<? extends BaseDialogFragment> cls) {
        return cls.getName();
    }

    @Deprecated
    @LayoutRes
    protected int getContentLayoutId() {
        return -1;
    }

    protected boolean needDarkBackground() {
        return true;
    }

    /**
     * By default, windowed dialogs get the blur and full-screen ones get the close button.
     */
    protected boolean needBlurBackground() {
        return !isFullScreen();
    }

    @Override
    public boolean topBarAlwaysOnTop() {
        return true;
    }

    protected boolean needCloseButton() {
        return isFullScreen();
    }

    @DrawableRes
    protected int getCloseBtnResourceId() {
        return R.drawable.cross_btn;
    }

    public void close() {
        dismiss();
    }

    @Override
    public void dismiss() {
        playDismissSound();
        dismissAllowingStateLoss();
    }

    protected void setActionAccepted(boolean actionAccepted) {
        mActionAccepted = actionAccepted;
    }

    public boolean isActionAccepted() {
        return mActionAccepted;
    }

    @Nullable
    protected View.OnClickListener getBaseListener() {
        // The base frame sits around the content, so tapping outside it closes the dialog when it
        // is cancelable.
        return view -> {
            if (isCancelable()) {
                close();
            }
        };
    }

    protected View.OnClickListener getCloseListener() {
        return view -> {
            if(isCancelable()) {
                close();
            }
        };
    }

    protected int getContainerHorizontalOffset() {
        return 0;
    }

    protected boolean isViewExist() {
        return getView() != null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentLikeActivity, otherwise this cast throws.
        mActivity = (FragmentLikeActivity) context;
        mNavigation = mActivity.getNavigation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The show sound plays only on first creation, not when the fragment is recreated from
        // saved state.
        if (savedInstanceState == null) {
            playShowSound();
        }
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BaseDialogFragmentWithEnterExitAnimation);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        CrashLogger.setCustomKey("DialogFragmentCreateView", getDialogName());

        mBaseView = inflater.inflate(R.layout.fragment_dialog_base, container, false);
        setBaseListener(getBaseListener());

        final ViewGroup globalBlurContainer = getBlurContainer();
        if (globalBlurContainer != null) {
            // The blur needs both the current screen to allow it and the subclass to want it.
            if (canShowBlurBackground() && needBlurBackground()) {
                globalBlurContainer.setVisibility(View.VISIBLE);
                bluerBackgroundView = createBlurView(inflater.getContext());
                globalBlurContainer.addView(bluerBackgroundView);
                ViewCompat.setBackground(bluerBackgroundView, null);
                bluerBackgroundView.setVisibility(View.VISIBLE);

                final View rootView = mActivity.findViewById(com.evrito.mopub.R.id.root);
                final float downScaleFactor = 0.25f;
                final float blurRadius = 10;

                // Blurring waits for the next pre-draw so the root view is laid out; it is sampled
                // at a quarter size with radius 10.
                ViewUtils.runOnNextPreDraw(rootView, () -> {
                    BlurViewBitmapFactory.INSTANCE.blurBackground(mActivity.findViewById(com.evrito.mopub.R.id.root), bluerBackgroundView, downScaleFactor, (int) blurRadius);
                });

            } else {
                globalBlurContainer.setVisibility(View.INVISIBLE);
            }
        }

        mContainerView = mBaseView.findViewById(com.evrito.mopub.R.id.container);
        int horizontalOffset = getContainerHorizontalOffset();
        // Only the left margin is changed; the other margins are cleared.
        if (horizontalOffset != 0) {
            ((ViewGroup.MarginLayoutParams) mContainerView.getLayoutParams()).setMargins(horizontalOffset, 0, 0, 0);
        }

        ImageButton closeButton = mBaseView.findViewById(R.id.close);
        closeButton.setImageResource(getCloseBtnResourceId());
        closeButton.setOnClickListener(getCloseListener());

        if (isFullScreen()) {
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER
            );
            mContainerView.setLayoutParams(containerParams);
        }

        closeButton.setVisibility(needCloseButton() ? View.VISIBLE : View.GONE);

        // Subclasses supply content either by overriding getContentView or through
        // getContentLayoutId.
        View contentView = getContentView(inflater, mContainerView);
        mContainerView.addView(contentView);

        // Binding runs after the content is added, so bound fields can resolve views inside it.
        mUnbinder = ButterKnife.bind(this, mBaseView);
        return mBaseView;
    }

    protected abstract boolean isFullScreen();

    @Override
    public void onDestroy() {
        super.onDestroy();
        sendDialogClosedEvent(mActionAccepted);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (bluerBackgroundView != null) {
            bluerBackgroundView.setVisibility(View.GONE);
            final ViewGroup globalBlurContainer = getBlurContainer();
            if (globalBlurContainer != null) {
                globalBlurContainer.removeView(bluerBackgroundView);
                globalBlurContainer.setVisibility(View.INVISIBLE);
            }
        }

        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public abstract String getDialogName();

    @Override
    public void onPause() {
        super.onPause();
        // The music delegate is registered only between onResume and onPause.
        if (this instanceof AmbientMusicListener) {
            MusicAndSoundManager.getInstance().removeDelegate((AmbientMusicListener) this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this instanceof AmbientMusicListener) {
            MusicAndSoundManager.getInstance().addDelegate(2, (AmbientMusicListener) this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window setup is skipped while the host activity is finishing.
        if (mActivity != null && !mActivity.isFinishing()) {
            setupWindowLayout();
        }
    }

    protected void playDismissSound() {
        MusicAndSoundManager.getInstance().playDefaultButtonOpen();
        MusicAndSoundManager.getInstance().playSoundById(R.raw.default_popup);
    }

    protected void playShowSound() {
        MusicAndSoundManager.getInstance().playSoundById(R.raw.default_popup);
    }

    private void setBaseListener(@Nullable View.OnClickListener listener) {
        mBaseView.setOnClickListener(listener);
    }

    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getContentLayoutId(), container, false);
    }

    protected void sendDialogClosedEvent(boolean actionApprove) {
        String dialogName = getDialogName();
        // An empty dialog name sends no analytics event.
        if (!dialogName.isEmpty()) {
            AnalyticsManager.getInstance().dialogClosed(dialogName, actionApprove);
        }
    }

    protected void setupWindowLayout() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window != null) {
            // The window fills the screen, and the base frame positions the content inside it.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // Without a dark background, dimming is turned on with amount 0, so nothing behind is
            // darkened.
            if (!needDarkBackground()) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.dimAmount = 0f;
                params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(params);
            }

            // With a blur and a dark background, the dim is 0.4; with a dark background and no
            // blur, the window's own dim setting is left as it is.
            if (canShowBlurBackground() && needBlurBackground() && needDarkBackground()) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.dimAmount = 0.4f;
                params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(params);
            }
        }

    }

    public String getFragmentTag() {
        return getFragmentTag(this.getClass());
    }

    private boolean canShowBlurBackground() {
        // The blur is off while the host shows a puzzle selector, the game or the
        // package-and-puzzle selector.
        final Fragment contentFragment = mActivity.getContentFragment();
        return !(contentFragment instanceof PuzzleSelectorFragment)
                && !(contentFragment instanceof GameFragment)
                && !(contentFragment instanceof PackageAndPuzzleSelectorFragment);
    }

    private View createBlurView(Context baseContext) {
        View view = new View(baseContext);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Nullable
    private ViewGroup getBlurContainer() {
        // Returns null before onAttach, and callers then skip the blur container.
        if (mActivity == null) {
            return null;
        }
        return mActivity.findViewById(R.id.dialogBlurBackgroundContainer);
    }
}
