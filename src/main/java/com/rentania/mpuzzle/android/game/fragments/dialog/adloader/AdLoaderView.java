/*
 * Display actions the presenter drives: loader, failure panel, closing.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.adloader;

interface AdLoaderView {

    void showContentLoader();

    void showContentFail();

    void closeWindow();

}
