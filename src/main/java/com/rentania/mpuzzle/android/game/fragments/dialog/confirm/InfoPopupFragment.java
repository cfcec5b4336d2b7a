/*
 * Confirmation popup variant for showing information: its bundle puts a localized OK with its own
 * button layout as the positive button and sets the negative text to null, and it replaces the
 * result-listener setup with an empty body.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.confirm;

import android.os.Bundle;

import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;

public class InfoPopupFragment extends ConfirmPopupFragment {

    @Override
    protected void setupResultListener() {
        //do nothing
    }

    /**
     * Passes null for the second title and description.
     */
    public static Bundle createBundle(String title, String description) {
        return createBundle(title, description, null, null);
    }

    public static Bundle createBundle(String title, String description, String title2, String description2) {

        return new ConfirmPopupArgsBuilder()
                .setTitle(title)
                .setDescription(description)
                .setTitle2(title2)
                .setDescription2(description2)
                .setPositiveButton(ResourceUtils.getInstance().getString(R.string.popup_ok), R.layout.popup_btn_orange)
                .setNegativeButtonText(null)
                .build();
    }

}
