/*
 * Unlocks a daily extra image for coins as a chain of three Singles. The chain runs a coin sync
 * judged by CoinsCheckCallback, then a COINS_SPEND request answered through PurchaseCallback, then
 * a database write of a PuzzleDataUpdate. Each step is built with Single.create, so nothing runs
 * until subscription, and an error in one step stops the later ones. loadUnlockedPack first looks
 * up the stored ExtraPuzzle for a package, then feeds its pack id, package id and image code into
 * the same chain.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.database.PackagesRepository;

import app.util.bundle.BundleParams;

import extras.ExtraPuzzle;

import app.request.params.ImageRequestParams;

import app.net.requests.Request;

import api.request.RequestManager;
import api.request.ServerCommand;

import puzzles.PuzzleDataUpdate;

import io.reactivex.SingleSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class DailyUnlockRepositoryImpl implements DailyUnlockRepository  {

    private PackagesRepository database;

    public DailyUnlockRepositoryImpl(PackagesRepository database) {
        this.database = database;
    }

    private Single<Request> checkCoinsObservable() {
        return Single.create(this::checkCoins);
    }

    private Single<Request> purchaseWithCoins(long packageId, String dir, String image) {
        return Single.create(emitter -> spendCoins(dir, image, packageId, emitter));
    }

    private Single<ExtraPuzzle> loadPackFromDb(long packageId) {
        return Single.create(emitter -> loadPack(packageId, emitter));
    }

    @Override
    public boolean hasEnoughCoins() {
        CoinsManager manager = CoinsManager.getInstance();
        // Reads the local total without syncing; the 100 threshold matches the one
        // CoinsCheckCallback applies after a sync.
        return manager.getTotalCoins() >= 100;
    }

    @Override
    public Single<PuzzleDataUpdate> buyExtraImage(long packageId, String dir, String image) {
        // Each flatMap ignores the previous Request and only orders the steps.
        return checkCoinsObservable()
                .flatMap(request -> purchaseCoinsStep(packageId, dir, image, request))
                .flatMap(request -> unlockWithPurchase(packageId, dir, image, request));
    }

    @Override
    public Single<PuzzleDataUpdate> loadUnlockedPack(long packageId) {
        return loadPackFromDb(packageId)
                .flatMap(this::unlockPack);
    }

    private SingleSource<PuzzleDataUpdate> unlockPack(ExtraPuzzle src) throws Exception {
        return buyExtraImage(src.getPackId(), src.getContentPackage().getPackageId(), src.getImageCode());
    }

    private SingleSource<Request> purchaseCoinsStep(long packageId, String dir, String image, Request request) throws Exception {
        return purchaseWithCoins(packageId, dir, image);
    }

    private SingleSource<PuzzleDataUpdate> unlockWithPurchase(long packageId, String dir, String image, Request request) throws Exception {
        return createExtraImage(2, packageId, dir, image);
    }

    private void spendCoins(String dir, String image, long packageId, SingleEmitter emitter) throws Exception {
        // The request tag, directory, image and package id go into the bundle sent with the spend
        // command.
        BundleParams params = new ImageRequestParams("buy_extra_image", dir, image, packageId);
        RequestManager.getInstance().enqueue(ServerCommand.COINS_SPEND, params.toBundle(), new PurchaseCallback(this, emitter));
    }

    private Single<PuzzleDataUpdate> createExtraImage(int extra, long packageId, String dir, String image) {
        return Single.create(emitter -> saveExtraImage(extra, packageId, dir, image, emitter));
    }
    
    /**
     * The update is emitted only after the database write returns. An exception from the write
     * becomes the Single's error through Single.create.
     */
    private void saveExtraImage(int extra, long packageId, String dir, String image, SingleEmitter emitter) throws Exception {
        PuzzleDataUpdate d = new PuzzleDataUpdate(extra);
        database.updatePuzzleData(packageId, dir, image, d);
        emitter.onSuccess(d);
    }

    private void loadPack(long packageId, SingleEmitter emitter) throws Exception {
        // A missing puzzle fails with ExtraUnlockError, which stops loadUnlockedPack before any
        // coin check.
        ExtraPuzzle src = database.findExtraPuzzle(packageId).orElse(null);
        if (src != null) {
            emitter.onSuccess(src);
        } else {
            emitter.onError(new ExtraUnlockError());
        }
    }

    private void checkCoins(SingleEmitter emitter) throws Exception {
        CoinsManager manager = CoinsManager.getInstance();
        // The emitter is handed to the callback, so this Single finishes only when the sync
        // reports back.
        CoinsCheckCallback callback = new CoinsCheckCallback(this, emitter);
        manager.sync(callback);
    }
}
