/*
 * Injects its presenter in onCreate through a StatisticModule built with the device key store. It
 * attaches itself as the presenter's view in onViewCreated and detaches in onDestroyView, so the
 * presenter drives it only while the views exist. The presenter pushes data through the
 * StatisticView methods: visibility of the social block and the loading overlay, the id, and the
 * statistics. The long-click and Facebook login handlers are package-visible, so view bindings in
 * the same package can call them.
 */
package com.rentania.mpuzzle.android.game.fragments.statistic;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.login.LoginManager;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.cn.R;

import java.util.Arrays;

import api.request.DeviceKeyStore;
import app.di.statistic.StatisticModule;
import app.di2.AppComponentHolder;

/**
 * Player statistics screen: the account id (long press copies it), the level reached and the
 * number of completed puzzles, and the Facebook sign-in block. The views are bound by
 * StatisticFragment_ViewBinding; the presenter is set by StatisticPresenterInjector.
 */
public class StatisticFragment extends BaseFragment implements StatisticView {

    /**
     * Also used as the clipboard label when the id is copied.
     */
    public static final String FRAGMENT_NAME = "StatisticFragment";

    /**
     * Package-visible so that an injector in the same package can set it; it is null until inject
     * runs in onCreate.
     */
    StatisticContract mPresenter;

    /**
     * Unset until bound after inflation, and the StatisticView methods rely on them being bound.
     */
    ScrollView mScroll;
    FrameLayout mSocialInfo;
    LinearLayout mFbLoginLayout;
    RelativeLayout mFbInfoLayout;
    TextView mMagicPuzzlesIdTextView;
    TextView mFbProfileName;
    ImageView mAvatar;
    TextView mFbLoginDescription;
    TextView mStatisticPlayedTime;
    TextView mStatisticTotalCompletedPuzzles;
    FrameLayout mLoading;

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injected here, so the presenter exists before onViewCreated attaches the view.
        AppComponentHolder.getInstance().getActivityComponent()
                .plus(new StatisticModule(DeviceKeyStore.getInstance(requireContext())))
                .inject(this);
    }

    @Override
    protected View getContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_statistic, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached after super.onViewCreated, once the views exist, so the presenter can call the
        // show methods straight away.
        mPresenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter made in onCreate stays in the field, so a later onViewCreated attaches the
        // same instance again.
        mPresenter.detachView();
    }

    @Override
    public void setSocialInfoVisibility(boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden block takes no space in the layout.
        mSocialInfo.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMagicPuzzlesId(String id) {
        mMagicPuzzlesIdTextView.setText(id);
    }

    /**
     * The completed count is the sum over all entries of the completed-puzzles map.
     */
    @Override
    public void showStatistic(StatisticData data) {
        // Shown as the plain decimal value, with no unit formatting.
        mStatisticPlayedTime.setText(String.valueOf(data.getPlayedTime()));
        int completed = 0;
        // A null map and null entries count as zero. Example: {a=3, b=null, c=4} shows 7.
        if (data.getCompletedPuzzles() != null) {
            for (Integer count : data.getCompletedPuzzles().values()) {
                if (count != null) {
                    completed += count;
                }
            }
        }
        mStatisticTotalCompletedPuzzles.setText(String.valueOf(completed));
    }

    @Override
    public void setLoadingVisibility(boolean isVisible) {
        mLoading.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Copies the shown id to the clipboard, so the player can send it to support.
     */
    boolean onMagicPuzzleIdLongClick() {
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService can return null; the long press then counts as not handled.
        if (clipboard == null) {
            return false;
        }
        // Copies whatever the text view currently shows, so copying before the id loads copies
        // that text instead.
        clipboard.setPrimaryClip(ClipData.newPlainText(FRAGMENT_NAME, mMagicPuzzlesIdTextView.getText()));
        return true;
    }

    void onFbLoginClick() {
        // This fragment is passed as the caller, so the login result returns through it. The
        // requested permissions are a fixed list.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email", "user_friends"));
    }
}
