/*
 * Shows a non-fullscreen, cancelable dialog with a continue-subscription button and a purchase
 * button. It forwards their clicks and any confirm-popup results to an injected presenter.
 * Arguments are read in onCreate before injection, and the view is attached and the product
 * requested in onViewCreated. Teardown detaches the view, then releases the presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.ending;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupArgsBuilder;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;
import com.rentania.mpuzzle.cn.R;

import app.di2.AppComponentHolder;
import app.providers.subscribe.SubscribeEndingModule;
import analytics.Location2;

public class SubscribeDialogFragmentEnding extends BaseDialogFragment
        implements ConfirmPopupFragment.ConfirmPopupListener, SubscribeEndingView {

    /**
     * Null until onCreate reads it from the arguments. If no arguments were set it stays null and
     * is passed as is to loadProduct.
     */
    public String mPackageId = null;

    private static final String BUNDLE_BUY_DATA_ID = "buy_data_id";
    private static final String BUNDLE_SUBSCRIBE_LOCATION = "subscribe_location";


    private Location2 mLocation;

    @BindView(R.id.subscribe_buy_product)
    TextView mBuyProductDescription;

    @BindView(R.id.continue_subscribe)
    Button mContinueSubscribeButton;

    @BindView(R.id.purchase_product)
    Button mPurchaseProduct;

    SubscribeEndingPresenter mPresenter;

    /**
     * Starts from the confirm popup's argument bundle, then adds the location and package id that
     * onCreate reads back.
     */
    public static Bundle createBundle(String packageId, Location2 location) {
        Bundle args = new ConfirmPopupArgsBuilder().build();

        args.putSerializable(BUNDLE_SUBSCRIBE_LOCATION, location);
        args.putString(BUNDLE_BUY_DATA_ID, packageId);
        return args;
    }

    public void buyProduct() {
        mPresenter.purchase();
    }

    public void continueSubscribe() {
        mPresenter.continueSubscribe();
    }

    @Override
    public void onConfirmPopupResult(int requestCode, ConfirmPopupFragment.ConfirmResult result) {
        mPresenter.onConfirmResult(requestCode, result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The location must be read before injection because the module is built with it. With no
        // arguments, both location and package id stay null.
        Bundle params = getArguments();
        if (params != null) {
            mLocation = (Location2) params.getSerializable(BUNDLE_SUBSCRIBE_LOCATION);
            mPackageId = params.getString(BUNDLE_BUY_DATA_ID);
        }
        // The presenter used in the later callbacks comes from this injection, built with the
        // child fragment manager and the location.
        AppComponentHolder.getInstance().getActivityComponent()
                .subscribeEndingModule(new SubscribeEndingModule(this.getChildFragmentManager(), mLocation))
                .inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mPresenter.release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        mPresenter.detachView();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_dialog_subscribe_ending;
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
        return "SubscribeDialogFragmentEnding";
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mContinueSubscribeButton.setOnClickListener(v -> continueSubscribe());
        mPurchaseProduct.setOnClickListener(v -> buyProduct());

        // The view is attached before loadProduct so the load callback has a view to update or
        // dismiss.
        mPresenter.attachView(this);
        mPresenter.loadProduct(mPackageId);

        setCancelable(true);
    }

    @Override
    public void updatePayment(boolean isFree) {
        // A free product hides both the description and the purchase button, leaving only
        // continue-subscription.
        mBuyProductDescription.setVisibility(isFree ? View.GONE : View.VISIBLE);
        mPurchaseProduct.setVisibility(isFree ? View.GONE : View.VISIBLE);
    }
}
