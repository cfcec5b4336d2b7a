/*
 * Shows a dialog with one product's name, a pluralized puzzle count and a three-column grid of
 * previews. newInstance stores the product code in the arguments. onCreate injects the presenter.
 * onViewCreated shows the progress bar, attaches the view and asks the presenter to load that
 * code. The presenter answers with showProduct or onProductLoadingError; each returns early once
 * the view is gone, hides the progress bar, and then either fills the dialog or shows a toast and
 * closes it.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle.puzzlesinpackdialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;

import app.di2.AppComponentHolder;
import app.productinfo.ProductInfoModule;

/**
 * Lists the puzzles of one pack: its name, how many puzzles it holds and their previews. The pack
 * is loaded by its code; a progress bar shows until it arrives.
 */
public class PuzzlesInPackDialog extends BaseDialogFragment implements PuzzlesInPackView {

    private static final String PRODUCT_CODE_KEY = "product_code";
    private static final int COLUMNS = 3;

    TextView mTitle;
    TextView mPuzzlesCount;
    RecyclerView mPuzzlesRecycleView;
    ProgressBar mProgressBar;

    /**
     * Used from onViewCreated on, so the injection in onCreate must have filled it by then.
     */
    PuzzlesInPackPresenter mPresenter;

    public static PuzzlesInPackDialog newInstance(String productCode) {
        Bundle args = new Bundle();
        args.putString(PRODUCT_CODE_KEY, productCode);
        PuzzlesInPackDialog dialog = new PuzzlesInPackDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponentHolder.getInstance().getActivityComponent().plus(new ProductInfoModule()).inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_dialog_puzzles_in_pack;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPuzzlesRecycleView.setLayoutManager(new GridLayoutManager(requireContext(), COLUMNS));
        mProgressBar.setVisibility(View.VISIBLE);
        mPresenter.attachView(this);
        // requireArguments throws when the dialog was created without arguments; a bundle without
        // the key passes a null code.
        mPresenter.loadProduct(requireArguments().getString(PRODUCT_CODE_KEY));
    }

    @Override
    public void onDestroyView() {
        mPresenter.detachView();
        super.onDestroyView();
    }

    void onCloseClick() {
        close();
    }

    @Override
    public void showProduct(Product product) {
        // A result can arrive after the view is gone; in that case the views are left untouched.
        if (!isViewExist()) {
            return;
        }
        mProgressBar.setVisibility(View.GONE);
        mTitle.setText(product.getName());
        int count = product.getPictureCount();
        // The count is both the plural selector and the format argument, so a count of 1 and a
        // count of 12 use different plural forms of puzzles_count.
        mPuzzlesCount.setText(ResourceUtils.getInstance().getQuantityString(R.plurals.puzzles_count, count, count));
        mPuzzlesRecycleView.setAdapter(new PuzzlesInPackAdapter(product.getPictures()));
    }

    @Override
    public void onProductLoadingError() {
        if (!isViewExist()) {
            return;
        }
        mProgressBar.setVisibility(View.GONE);
        Toast.makeText(requireContext(), R.string.common_error_message, Toast.LENGTH_LONG).show();
        // On error the dialog closes, so it offers no retry.
        close();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public String getDialogName() {
        return "PuzzlesInPack";
    }
}
