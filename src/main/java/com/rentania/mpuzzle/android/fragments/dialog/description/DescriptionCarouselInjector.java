/*
 * Sets the package-private presenter field of a DescriptionCarouselDialogFragment from code
 * outside the fragment.
 */
package com.rentania.mpuzzle.android.fragments.dialog.description;

public final class DescriptionCarouselInjector
{
    public static void injectPresenter(DescriptionCarouselDialogFragment fragment, DescriptionDialogView presenter)
    {
        fragment.mPresenter = presenter;
    }
}
