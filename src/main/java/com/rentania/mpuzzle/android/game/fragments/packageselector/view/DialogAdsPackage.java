/*
 * Shows one Product in a small dialog that does not fill the screen. createBundle stores the
 * product in the arguments, and onViewCreated reads it back, fills in the name and picture, and
 * wires the two buttons. Close only closes the dialog. Get marks the action as accepted, dismisses
 * the dialog and then asks the navigation to open the product's category.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import packtype.Product;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.cn.R;
import com.squareup.picasso.Picasso;


/**
 * Shows a package offered from the shelf's ad tiles, with its picture and name; Get opens the
 * package's category in the shop.
 */
public class DialogAdsPackage extends BaseDialogFragment {

    private static final String BUNDLE_PRODUCT = "product";

    Button mGetBtn;
    ImageView mCloseBtn;
    ImageView mPackageImage;
    TextView mPackageName;


    /**
     * Product must be Serializable for putSerializable to compile. onViewCreated reads it back
     * under the same key, so a dialog whose arguments were built some other way closes at once.
     */
    public static Bundle createBundle(Product product) {
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_PRODUCT, product);
        return args;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.package_selector_dialog_item_ads;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public String getDialogName() {
        return "DialogAdsPackage";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Missing arguments and a missing product both end up as null here, and the dialog then
        // closes before it touches any view.
        Product product = getArguments() != null ? (Product) getArguments().getSerializable(BUNDLE_PRODUCT) : null;
        if (product == null) {
            close();
            return;
        }
        mPackageName.setText(product.getName());
        String image = product.getPicture();
        // Picasso rejects an empty path but accepts null as meaning no image, so an empty picture
        // string becomes null and only the placeholder is shown.
        Picasso.get()
                .load(TextUtils.isEmpty(image) ? null : image)
                .placeholder(R.drawable.puzzle_selector_empty_preview)
                .into(mPackageImage);

        mCloseBtn.setOnClickListener(v -> close());
        mGetBtn.setOnClickListener(v -> {
            // The accepted flag is set before dismiss, so it is already true while the dismissal
            // is handled. The category opens last, after the dialog is gone.
            setActionAccepted(true);
            dismiss();
            mNavigation.openCategory(product.getCategoryId(), false);
        });
    }
}
