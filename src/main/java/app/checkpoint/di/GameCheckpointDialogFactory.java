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
public final class GameCheckpointDialogFactory implements kn.a_2<CheckpointPresenter> {
    private final GameCheckpointModule module;
    private final kn.a_2<MopubAdApi> dataProvider;
    private final kn.a_2<CoinsCounter> fragmentProvider;
    private final kn.a_2<CoinsManager> coinsProvider;
    private final kn.a_2<VipAccountStorage> settingsProvider;
    private final kn.a_2<SignedDataStore> timerProvider;
    private final kn.a_2<RewardCalculator> imageProvider;

    /**
     * Argument order must match the field types: ad API, coins counter, coins manager, VIP
     * storage, signed store, reward calculator.
     */
    public GameCheckpointDialogFactory(GameCheckpointModule module, kn.a_2<MopubAdApi> dataProvider, kn.a_2<CoinsCounter> fragmentProvider, kn.a_2<CoinsManager> coinsProvider, kn.a_2<VipAccountStorage> settingsProvider, kn.a_2<SignedDataStore> timerProvider, kn.a_2<RewardCalculator> imageProvider) {
        this.module = module;
        this.dataProvider = dataProvider;
        this.fragmentProvider = fragmentProvider;
        this.coinsProvider = coinsProvider;
        this.settingsProvider = settingsProvider;
        this.timerProvider = timerProvider;
        this.imageProvider = imageProvider;
    }

    public static GameCheckpointDialogFactory create(GameCheckpointModule gameCheckpointModule, kn.a_2<MopubAdApi> mopubAdProvider, kn.a_2<CoinsCounter> rewardPresenterProvider, kn.a_2<CoinsManager> coinsProvider, kn.a_2<VipAccountStorage> settingsProvider, kn.a_2<SignedDataStore> timerViewProvider, kn.a_2<RewardCalculator> imageViewProvider) {
        return new GameCheckpointDialogFactory(gameCheckpointModule, mopubAdProvider, rewardPresenterProvider, coinsProvider, settingsProvider, timerViewProvider, imageViewProvider);
    }

    public static CheckpointPresenter provideGameCheckpointDialog(GameCheckpointModule gameCheckpointModule, MopubAdApi mopubAdApi, CoinsCounter coinsCounter, CoinsManager coinsMgr, VipAccountStorage vipManager, SignedDataStore timerView, RewardCalculator imageView) {
        // createPresenter takes the six dependencies in the same order as this method's
        // parameters; the result goes through xm.b_2.e.
        return xm.b_2.e(gameCheckpointModule.createPresenter(mopubAdApi, coinsCounter, coinsMgr, vipManager, timerView, imageView));
    }

    @Override
    public CheckpointPresenter get() {
        // All six providers are read anew on each get(); swapping two providers of the same
        // position would pass the wrong type and fail to compile.
        return provideGameCheckpointDialog(module, dataProvider.get(), fragmentProvider.get(), coinsProvider.get(), settingsProvider.get(), timerProvider.get(), imageProvider.get());
    }
}
