/*
 * Shows a purchase dialog for one pack, named by a product code kept in the arguments. onCreate
 * injects the presenter through a factory built from this view and that code. onViewCreated hides
 * the purchase panel, wires the three buttons to the presenter, attaches it and asks it to load
 * the product. The presenter answers through initViews, which reveals the panel and each way to
 * buy that has a value; through updateDiscountPrice; or through onProductLoadingError, which shows
 * a toast and closes. Each of these callbacks returns early once the view is gone, and
 * onDestroyView detaches the presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.product;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.cn.R;

import app.di2.AppComponentHolder;
import buyproduct.BuyProductPresenterFactory;

/**
 * Offers one pack for sale: for coins, for money (with a lower price when a discount applies) or
 * through the shop's subscription. The pack is loaded by its code.
 */
public class BuyProductDialogFragment extends BaseDialogFragment implements ProductDialogView {

    private static final String PRODUCT_CODE_KEY = "product_code";

    View mRootView;
    View mPurchaseView;
    Button mSubscribe;
    RelativeLayout mBuyForCoins;
    TextView mBuyForCoinsText;
    Button mBuyForMoney;

    ProductDialogPresenter mDialogPresenter;

    /**
     * getProductCode reads the code with requireArguments, which throws when there are no
     * arguments, so the fragment should be made here.
     */
    public static BuyProductDialogFragment newInstance(String productCode) {
        Bundle args = new Bundle();
        args.putString(PRODUCT_CODE_KEY, productCode);
        BuyProductDialogFragment fragment = new BuyProductDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String getProductCode() {
        return requireArguments().getString(PRODUCT_CODE_KEY);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponentHolder.getInstance().getActivityComponent()
                .plus(new BuyProductPresenterFactory(this, getProductCode()))
                .inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_dialog_purchase;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept invisible, though still taking its layout space, until initViews has data, so
        // nothing can be bought before the product is known.
        mPurchaseView.setVisibility(View.INVISIBLE);
        mBuyForCoins.setOnClickListener(v -> mDialogPresenter.buyProduct());
        // The money button asks the presenter for an updated purchase offer rather than buying at
        // once.
        mBuyForMoney.setOnClickListener(v -> mDialogPresenter.updatePurchaseOffer());
        mSubscribe.setOnClickListener(v -> mDialogPresenter.openShop());
        mDialogPresenter.attachView(this);
        mDialogPresenter.loadProduct(getProductCode());
    }

    @Override
    public void onDestroyView() {
        mDialogPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void initViews(BuyProductDialogModel viewModel) {
        if (!isViewExist()) {
            return;
        }
        mPurchaseView.setVisibility(View.VISIBLE);
        // A pack already open through the subscription needs no subscription offer.
        mSubscribe.setVisibility(viewModel.isAvailable() ? View.GONE : View.VISIBLE);
        // A coin price of 0 or less hides the coins option; a price of 120 shows "120".
        if (viewModel.getCoins() > 0) {
            mBuyForCoinsText.setText(String.valueOf(viewModel.getCoins()));
            mBuyForCoins.setVisibility(View.VISIBLE);
        } else {
            mBuyForCoins.setVisibility(View.GONE);
        }
        // A null or empty price text hides the money button.
        if (!TextUtils.isEmpty(viewModel.getPrice())) {
            mBuyForMoney.setText(viewModel.getPrice());
            mBuyForMoney.setVisibility(View.VISIBLE);
        } else {
            mBuyForMoney.setVisibility(View.GONE);
        }
    }

    /** The money button takes the new price; the old one is shown struck through beside it. */
    @Override
    public void updateDiscountPrice(String oldPrice, String newPrice) {
        if (!isViewExist()) {
            return;
        }
        mBuyForMoney.setText(newPrice);
        // Looked up through the window's root view rather than a bound field; a layout without
        // discount_price leaves only the new price on screen.
        TextView discountPrice = mRootView.getRootView().findViewById(R.id.discount_price);
        if (discountPrice != null) {
            discountPrice.setText(oldPrice);
            // ORs the strike-through flag into the existing paint flags, so other flags are kept.
            discountPrice.setPaintFlags(discountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            discountPrice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProductLoadingError() {
        if (!isViewExist()) {
            return;
        }
        Toast.makeText(requireContext(), R.string.common_error_message, Toast.LENGTH_LONG).show();
        close();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public String getDialogName() {
        return "BuyProduct";
    }
}
