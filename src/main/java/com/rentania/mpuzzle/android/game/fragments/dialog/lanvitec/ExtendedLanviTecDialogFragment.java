/*
 * onCreate injects the billing, download and LanviTec objects and builds the presenter from them,
 * which is why injection has to come first. The view wires up the close and next buttons and
 * attaches itself to the presenter, which can then call its LanviTecView methods: showSlide,
 * openApp, showInternetError and closeWindow. Next taps go to the presenter, while the close
 * button uses the base class's close.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ToastUtils;
import com.rentania.utils.lanvitec.LanviTec;
import com.squareup.picasso.Picasso;

import app.di2.AppComponentHolder;
import packtype.PromoContent;

/**
 * Cross-promo dialog: shows the promo slides one by one; the last step opens (or installs) the
 * promoted app.
 */
public class ExtendedLanviTecDialogFragment extends BaseDialogFragment implements LanviTecView {

    private static final long SLIDE_FADE_MS = 300;

    BillingSystem mBillingSystem;
    PurchaseManager mDownloadManager;
    LanviTec mLanviTec;

    ImageView mCloseBtn;
    Button mNextBtn;
    ImageView mImageView;
    TextView mTitleView;
    TextView mTextView;
    View mContentView;

    private LanviTecPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponentHolder.getInstance().getActivityComponent().injectExtendedLanviTecDialog(this);
        mPresenter = new LanviTecPresenterImpl(mBillingSystem, mDownloadManager, mLanviTec);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_dialog_extended_cross_promo;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both listeners are in place before attachView, so the buttons work from the first slide
        // shown.
        mCloseBtn.setOnClickListener(v -> close());
        mNextBtn.setOnClickListener(v -> mPresenter.onNextClicked());
        mPresenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        // Detached before super.onDestroyView, while the views still exist.
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showSlide(PromoContent.PromoSlide slide, boolean animated) {
        mTitleView.setText(slide.title);
        mTextView.setText(slide.text);
        // The parser hands each slide's button word over as its actionUrl.
        mNextBtn.setText(slide.actionUrl);
        // An empty or null image URL clears the picture, so the previous slide's image does not
        // stay on screen.
        if (!TextUtils.isEmpty(slide.imageUrl)) {
            Picasso.get().load(slide.imageUrl).into(mImageView);
        } else {
            mImageView.setImageDrawable(null);
        }
        if (animated) {
            // Alpha is reset to 0 first so that the 300 ms fade always starts from invisible.
            // Calls without animation leave alpha as it is.
            mContentView.setAlpha(0f);
            mContentView.animate().alpha(1f).setDuration(SLIDE_FADE_MS).start();
        }
    }

    /**
     * Starts the app when it is installed, otherwise opens its store page.
     */
    @Override
    public void openApp(String packageName) {
        setActionAccepted(true);
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, and the store page is opened instead.
        Intent launch = requireContext().getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            launch = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        // Both the launch intent and the store intent get NEW_TASK, so the other app opens in its
        // own task.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(launch);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public void closeWindow() {
        // Unlike the close button, which calls close(), this dismisses directly.
        dismiss();
    }

    @Override
    public void showInternetError() {
        // Shows a short toast with the no-connection message and leaves the dialog open.
        ToastUtils.shortToast.showResource(getContext(), R.string.no_internet_connection);
    }

    @Override
    protected boolean needCloseButton() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public String getDialogName() {
        return "ExtendedLanviTecDialogFragment";
    }
}
