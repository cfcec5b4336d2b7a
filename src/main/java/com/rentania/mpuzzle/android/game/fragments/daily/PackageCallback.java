/*
 * Reports a failed package download for one package id to the presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import app.download.DownloadCallback;

class PackageCallback implements DownloadCallback {

    final DailyPresenter presenter;
    final String packageId;

    PackageCallback(DailyPresenter presenter, String packageId) {
        this.presenter = presenter;
        this.packageId = packageId;
    }

    /**
     * Success does nothing here.
     */
    @Override
    public void onSuccess() {

    }

    /**
     * Passes the stored id so the presenter clears it from downloadingIds.
     */
    @Override
    public void onError(Throwable throwable) {
        presenter.onPackageDownloadFailed(packageId);
    }
}
