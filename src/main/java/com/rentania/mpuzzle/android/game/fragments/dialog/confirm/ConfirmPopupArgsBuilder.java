/*
 * Fluent builder for a confirmation popup's argument Bundle: setters store the titles,
 * descriptions, button texts, optional button layouts, request code and orientation, and build
 * writes them under fixed string keys. Button texts start as the localized yes and no strings; the
 * Res setters resolve string resources immediately through ResourceUtils.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.confirm;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;

public class ConfirmPopupArgsBuilder {

    private  String title;
    private  String description;
    private  String title2;
    private  String description2;
    private String positiveButtonText;
    private String negativeButtonText;
    private int requestCode;
    private boolean vertical;
    /**
     * Layout resource ids; 0 means unset.
     */
    private int positiveButtonLayout;
    private int negativeButtonLayout;

    public ConfirmPopupArgsBuilder() {
        this.positiveButtonText = ResourceUtils.getInstance().getString(R.string.popup_yes);
        this.negativeButtonText = ResourceUtils.getInstance().getString(R.string.popup_no);
    }

    public Bundle build() {
        Bundle args = new Bundle();
        // Text fields that were never set are written as null values, so their keys are present in
        // the bundle even then.
        args.putBoolean("is_vertical", vertical);
        args.putInt("request_code", requestCode);
        args.putString("title", title);
        args.putString("description", description);
        args.putString("title2", title2);
        args.putString("description2", description2);
        args.putString("positive_btn", positiveButtonText);
        args.putString("negative_btn", negativeButtonText);
        // Only positive ids are written; a layout of 0 leaves the key out of the bundle entirely.
        if (positiveButtonLayout > 0)
            args.putInt("positive_btn_layout", positiveButtonLayout);
        if (negativeButtonLayout > 0)
            args.putInt("negative_btn_layout", negativeButtonLayout);

        return args;
    }

    /**
     * The string is resolved now, so a later setDescription overwrites it, and the reverse holds
     * too.
     */
    public ConfirmPopupArgsBuilder setDescriptionRes(@StringRes int descriptionResId) {
        this.description = ResourceUtils.getInstance().getString(descriptionResId);
        return this;
    }

    public ConfirmPopupArgsBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public ConfirmPopupArgsBuilder setDescription2(String description2) {
        this.description2 = description2;
        return this;
    }

    public ConfirmPopupArgsBuilder setNegativeButtonText(String textFail) {
        this.negativeButtonText = textFail;
        return this;
    }

    /**
     * Records the layout, then delegates to the text setter so one call sets both.
     */
    public ConfirmPopupArgsBuilder setNegativeButton(String textFail, @LayoutRes int negativeButtonLayout) {
        this.negativeButtonLayout = negativeButtonLayout;
        return setNegativeButtonText(textFail);
    }

    public ConfirmPopupArgsBuilder setPositiveButtonText(String textySuccess) {
        this.positiveButtonText = textySuccess;
        return this;
    }

    public ConfirmPopupArgsBuilder setPositiveButton(String textySuccess, @LayoutRes int positiveButtonLayout) {
        this.positiveButtonLayout = positiveButtonLayout;
        return setPositiveButtonText(textySuccess);
    }

    public ConfirmPopupArgsBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public ConfirmPopupArgsBuilder setTitleRes(@StringRes int titleResId) {
        this.title = ResourceUtils.getInstance().getString(titleResId);
        return this;
    }

    public ConfirmPopupArgsBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmPopupArgsBuilder setTitle2(String title2) {
        this.title2 = title2;
        return this;
    }

    /**
     * Orientation defaults to false and cannot be cleared once this is called.
     */
    public ConfirmPopupArgsBuilder setVertical() {
        this.vertical = true;
        return this;
    }

}
