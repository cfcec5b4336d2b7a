/*
 * Checks whether a stored content package can be unlocked through a subscription and, when it can,
 * updates its state in the packages repository. unlockPack wraps the check in an RxJava Single
 * that does the database work on the I/O scheduler and delivers the PackUnlockResult on the
 * Android main thread.
 */
package com.rentania.mpuzzle.android.market.downloader;

import app.config2.ContentPackage;
import app.config2.DownloadablePackage;

import app.user.PuzzleAccessChecker;

import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.mpuzzle.database.PackUnlockResult;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class PackUnlocker {
    private PackagesRepository database;

    public PackUnlocker(PackagesRepository database) {
        this.database = database;
    }

    /**
     * A package missing from the database gives PACK_NOT_EXIST; an exception thrown here reaches
     * subscribers through onError.
     */
    private void tryUnlock(final String packId, SingleEmitter emitter) throws Exception {
        ContentPackage contentPackage = database.getPackageByName(packId);

        if (contentPackage != null) {
            if (PuzzleAccessChecker.getInstance().canUnlockBySubscription(contentPackage)) {
                revokeExternalPack(packId);
                emitter.onSuccess(PackUnlockResult.SUBSCRIBE_PACK_WAS_UNLOCKED);
            } else {
                emitter.onSuccess(PackUnlockResult.SUBSCRIBE_PACK_WAS_ALREADY_UNCLOCKED_OR_NOT_EXTERNAL);
            }
        } else {
            emitter.onSuccess(PackUnlockResult.PACK_NOT_EXIST);
        }
    }

    /**
     * Looks the package up again and sets its state to false only when it is a
     * DownloadablePackage; other package kinds are left as they are but are still reported as
     * unlocked.
     */
    private void revokeExternalPack(String packId) {
        ContentPackage expansionPack = database.getPackageByName(packId);
        if (expansionPack instanceof DownloadablePackage) {
            database.updatePackageState(expansionPack, false);
        }
    }

    public Single<PackUnlockResult> unlockPack(final String packId) {
        return Single.<PackUnlockResult>create(emitter -> tryUnlock(packId, emitter))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
