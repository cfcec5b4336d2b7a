/*
 * Dagger factory for CheckpointPresenter that stores the module and six providers. get() resolves
 * every provider and passes the values to the static provideGameCheckpointDialog, which calls
 * GameCheckpointModule.createPresenter and throws on a null result. No instance is kept, so each
 * get() makes a new createPresenter call.
 */
package app.checkpoint.di;

import app.ads.mopub.MopubAdApi;
import app.drabera.SignedDataStore;
import app.user.RewardCalculator;
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;
import com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint.CheckpointPresenter;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import vip.VipAccountStorage;

/**
 * Provider for CheckpointPresenter with six dependencies. Field names do not match the types they
 * hold, so go by the generic types.
 */
public final class CheckpointPresenterFactory implements javax.inject.Provider<CheckpointPresenter> {
    private final GameCheckpointModule module;
    /**
     * Supplies the MopubAdApi, the first argument.
     */
    private final javax.inject.Provider<MopubAdApi> dataProvider;
    /**
     * Supplies the CoinsCounter, which CoinsCounterFactory in this package can provide from the
     * module.
     */
    private final javax.inject.Provider<CoinsCounter> fragmentProvider;
    /**
     * Supplies the CoinsManager.
     */
    private final javax.inject.Provider<CoinsManager> coinsProvider;
    /**
     * Supplies the VipAccountStorage.
     */
    private final javax.inject.Provider<VipAccountStorage> settingsProvider;
    /**
     * Supplies the SignedDataStore.
     */
    private final javax.inject.Provider<SignedDataStore> timerProvider;
    /**
     * Supplies the RewardCalculator, the last argument.
     */
    private final javax.inject.Provider<RewardCalculator> imageProvider;

    /**
     * Argument order must match the field types: ad API, coins counter, coins manager, VIP
     * storage, signed store, reward calculator.
     */
    public CheckpointPresenterFactory(GameCheckpointModule module, javax.inject.Provider<MopubAdApi> dataProvider, javax.inject.Provider<CoinsCounter> fragmentProvider, javax.inject.Provider<CoinsManager> coinsProvider, javax.inject.Provider<VipAccountStorage> settingsProvider, javax.inject.Provider<SignedDataStore> timerProvider, javax.inject.Provider<RewardCalculator> imageProvider) {
        // Stored as given; a null provider only surfaces at get().
        this.module = module;
        this.dataProvider = dataProvider;
        this.fragmentProvider = fragmentProvider;
        this.coinsProvider = coinsProvider;
        this.settingsProvider = settingsProvider;
        this.timerProvider = timerProvider;
        this.imageProvider = imageProvider;
    }

    public static CheckpointPresenterFactory create(GameCheckpointModule gameCheckpointModule, javax.inject.Provider<MopubAdApi> mopubAdProvider, javax.inject.Provider<CoinsCounter> rewardPresenterProvider, javax.inject.Provider<CoinsManager> coinsProvider, javax.inject.Provider<VipAccountStorage> settingsProvider, javax.inject.Provider<SignedDataStore> timerViewProvider, javax.inject.Provider<RewardCalculator> imageViewProvider) {
        // The parameter names differ from the constructor's, but the positions match one to one,
        // so each provider lands in the same field.
        return new CheckpointPresenterFactory(gameCheckpointModule, mopubAdProvider, rewardPresenterProvider, coinsProvider, settingsProvider, timerViewProvider, imageViewProvider);
    }

    /**
     * Callable without providers; the timerView and imageView parameters hold a SignedDataStore
     * and a RewardCalculator.
     */
    public static CheckpointPresenter provideGameCheckpointDialog(GameCheckpointModule gameCheckpointModule, MopubAdApi mopubAdApi, CoinsCounter coinsCounter, CoinsManager coinsMgr, VipAccountStorage vipManager, SignedDataStore timerView, RewardCalculator imageView) {
        // createPresenter takes the six dependencies in the same order as this method's
        // parameters; the result goes through Preconditions.checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(gameCheckpointModule.createPresenter(mopubAdApi, coinsCounter, coinsMgr, vipManager, timerView, imageView));
    }

    @Override
    public CheckpointPresenter get() {
        // All six providers are read anew on each get(); swapping two providers of the same
        // position would pass the wrong type and fail to compile.
        return provideGameCheckpointDialog(module, dataProvider.get(), fragmentProvider.get(), coinsProvider.get(), settingsProvider.get(), timerProvider.get(), imageProvider.get());
    }
}
