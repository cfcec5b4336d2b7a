/*
 * Dagger factory whose get() asks the module's createRewardPresenter for a CoinsCounter each time
 * and rejects null.
 */
package app.checkpoint.di;

import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;

/**
 * Provider for CoinsCounter, built only from the module.
 */
public final class CoinsCounterFactory implements javax.inject.Provider<CoinsCounter> {
    /**
     * The only dependency; no providers are needed.
     */
    private final GameCheckpointModule module;

    public CoinsCounterFactory(GameCheckpointModule gameCheckpointModule) {
        this.module = gameCheckpointModule;
    }

    public static CoinsCounterFactory create(GameCheckpointModule gameCheckpointModule) {
        return new CoinsCounterFactory(gameCheckpointModule);
    }

    public static CoinsCounter provideGameFragment(GameCheckpointModule gameCheckpointModule) {
        // The counter comes from createRewardPresenter and is passed through Preconditions.checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(gameCheckpointModule.createRewardPresenter());
    }

    @Override
    public CoinsCounter get() {
        // Builds anew on each call; nothing is cached in this factory.
        return provideGameFragment(module);
    }
}
