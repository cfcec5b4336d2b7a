package app.checkpoint.di;

import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;

/**
 * Provider for CoinsCounter, built only from the module.
 */
public final class GameFragmentFactory implements javax.inject.Provider<CoinsCounter> {
    private final GameCheckpointModule module;

    public GameFragmentFactory(GameCheckpointModule gameCheckpointModule) {
        this.module = gameCheckpointModule;
    }

    public static GameFragmentFactory create(GameCheckpointModule gameCheckpointModule) {
        return new GameFragmentFactory(gameCheckpointModule);
    }

    public static CoinsCounter provideGameFragment(GameCheckpointModule gameCheckpointModule) {
        // The counter comes from createRewardPresenter and is passed through Preconditions.checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(gameCheckpointModule.createRewardPresenter());
    }

    @Override
    public CoinsCounter get() {
        return provideGameFragment(module);
    }
}
