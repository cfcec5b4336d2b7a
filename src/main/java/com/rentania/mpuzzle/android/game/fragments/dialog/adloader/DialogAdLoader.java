/*
 * The arguments written by newInstance and any saved AdsLoadState go into an AdLoaderModule, whose
 * injection supplies the presenter. After that the fragment only relays lifecycle events and the
 * two button taps to the presenter, and it carries out the presenter's show and close calls. The
 * listener is looked up once, in onCreate, and handed to the module, so the presenter is the one
 * that reports to it. The presenter's state is written out on save and read back on recreation,
 * and startLoading is told whether this is a fresh start.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.adloader;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.cn.R;

import app.di2.AppComponentHolder;
import reward.RewardInfo;
import di.adloader.AdLoaderModule;

/**
 * The "loading video" popup in front of a rewarded (or fallback interstitial) ad: shows a loader
 * while the ad gets ready, the failure content when none comes, and on close tells the fragment
 * that opened it whether the ad was watched, interrupted or failed to load.
 */
public class DialogAdLoader extends BaseDialogFragment implements AdLoaderView {

    /** Told once, when the popup closes, how the ad went. */
    public interface AdLoaderListener {
        void onAdShown();

        void onAdWatchInterrupted();

        void onAdLoadFail();
    }

    private static final String KEY_REWARD_INFO = "reward_info";
    private static final String KEY_AD_INDEX = "ad_index";
    private static final String KEY_STATE = "ads_load_state";

    AdLoaderContract mPresenter;
    LinearLayout mContentLoader;
    LinearLayout mContentFail;
    Button mButtonOk;
    Button mButtonCancel;

    public static DialogAdLoader newInstance(RewardInfo rewardInfo, int adIndex) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_REWARD_INFO, rewardInfo);
        args.putInt(KEY_AD_INDEX, adIndex);
        DialogAdLoader dialog = new DialogAdLoader();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Checks the parent fragment, then the target fragment, then the activity, and returns the
     * first one that implements AdLoaderListener. If none of them does, it returns null and the
     * module gets no listener.
     */
    private AdLoaderListener findListener() {
        Fragment parent = getParentFragment();
        if (parent instanceof AdLoaderListener) {
            return (AdLoaderListener) parent;
        }
        if (getTargetFragment() instanceof AdLoaderListener) {
            return (AdLoaderListener) getTargetFragment();
        }
        return getActivity() instanceof AdLoaderListener ? (AdLoaderListener) getActivity() : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        // A saved state takes priority. A first creation, or a saved bundle without the key,
        // starts from a new AdsLoadState.
        AdsLoadState state = savedInstanceState != null
                ? (AdsLoadState) savedInstanceState.getSerializable(KEY_STATE) : null;
        if (state == null) {
            state = new AdsLoadState();
        }
        // The module is built on every creation, so after recreation it holds the restored state
        // and a listener that was looked up again. A missing ad index falls back to 0.
        AdLoaderModule module = new AdLoaderModule((RewardInfo) args.getSerializable(KEY_REWARD_INFO),
                args.getInt(KEY_AD_INDEX, 0), state, findListener());
        // Injection has to finish here, before onViewCreated, which is the first place mPresenter
        // is used.
        AppComponentHolder.getInstance().getActivityComponent().plus(module).inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_ad_loader;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean needCloseButton() {
        return false;
    }

    @Override
    public String getDialogName() {
        return "DialogAdLoader";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.attachView(this);
        // Passes true on a first creation and false when the popup is being restored from saved
        // state.
        mPresenter.startLoading(savedInstanceState == null);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreate reads, so the state survives recreation of the fragment.
        outState.putSerializable(KEY_STATE, mPresenter.getState());
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onPause() {
        mPresenter.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Detached before super.onDestroyView, while the views still exist.
        mPresenter.detachView();
        super.onDestroyView();
    }

    /**
     * Both click handlers only forward the tap to the presenter.
     */
    void clickButtonOk() {
        mPresenter.onOkClicked();
    }

    void clickButtonCancel() {
        mPresenter.onCancelClicked();
    }

    @Override
    public void showContentLoader() {
        // Each of these two methods leaves exactly one of the loader and fail blocks visible.
        mContentLoader.setVisibility(View.VISIBLE);
        mContentFail.setVisibility(View.GONE);
    }

    @Override
    public void showContentFail() {
        mContentLoader.setVisibility(View.GONE);
        mContentFail.setVisibility(View.VISIBLE);
    }

    /** Reports the result to the opener, then closes the popup. */
    @Override
    public void closeWindow() {
        mPresenter.notifyResult();
        close();
    }
}
