/*
 * Binds five text and layout views of a confirm popup's inflated layout into the fragment's fields
 * by id, with no click handlers; unbind nulls the same five fields.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.confirm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ConfirmPopupFragment_ViewBinding implements Unbinder {
    private ConfirmPopupFragment target;

    public ConfirmPopupFragment_ViewBinding(ConfirmPopupFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is absent or the
        // view has another type, so an incomplete layout fails at bind time.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mDescription = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.description, "field 'mDescription'", TextView.class);
        target.mTitle2 = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.title2, "field 'mTitle2'", TextView.class);
        target.mButtonsContainer = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.buttons_container, "field 'mButtonsContainer'", LinearLayout.class);
        target.mDescription2 = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.description2, "field 'mDescription2'", TextView.class);
    }

    @Override
    public void unbind() {
        ConfirmPopupFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitle = null;
        target.mDescription = null;
        target.mTitle2 = null;
        target.mButtonsContainer = null;
        target.mDescription2 = null;
    }
}
