/*
 * Builds a RandomboxTimer from a GameModule and providers of VIP account storage, game preferences
 * and a RandomboxScheduler. get() resolves the three providers in that order and passes them to
 * the static provideRandombox. provideRandombox calls the module's provideInGameGiftManager and
 * rejects a null result with Preconditions.checkNotNull. The only state is the final fields set at
 * construction.
 */
package app.factory.timelapse;

import vip.VipAccountStorage;

import com.rentania.mpuzzle.android.RandomboxTimer;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxScheduler;

import dagger.internal.Preconditions;

/**
 * Builds a RandomboxTimer through the module's provideInGameGiftManager. Despite its field name,
 * puzzleProvider supplies a VipAccountStorage, not puzzle data.
 */
public final class RandomboxTimerFactory implements javax.inject.Provider<RandomboxTimer> {
    /**
     * Holds the creation logic; this factory only forwards the resolved dependencies to it.
     */
    private final GameModule module;
    private final javax.inject.Provider<VipAccountStorage> puzzleProvider;
    private final javax.inject.Provider<GamePreferences> constantsProvider;
    private final javax.inject.Provider<RandomboxScheduler> schedulerProvider;

    /**
     * Only stores the module and the providers; nothing is resolved until get() runs.
     */
    public RandomboxTimerFactory(GameModule module,
                            javax.inject.Provider<VipAccountStorage> puzzleProvider,
                            javax.inject.Provider<GamePreferences> constantsProvider,
                            javax.inject.Provider<RandomboxScheduler> schedulerProvider) {

        this.module = module;
        this.puzzleProvider = puzzleProvider;
        this.constantsProvider = constantsProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public RandomboxTimer get() {
        // The VIP storage, preferences and scheduler are taken from their providers on every get
        // call, so sharing between timers depends on how those providers are scoped.
        return provideRandombox(module, puzzleProvider.get(), constantsProvider.get(), schedulerProvider.get());
    }

    /**
     * Does the same as the constructor and gives wiring code a static way to create the factory.
     */
    public static RandomboxTimerFactory create(GameModule module,
                                          javax.inject.Provider<VipAccountStorage> puzzleProvider,
                                          javax.inject.Provider<GamePreferences> constantsProvider,
                                          javax.inject.Provider<RandomboxScheduler> schedulerProvider) {
        return new RandomboxTimerFactory(module, puzzleProvider, constantsProvider, schedulerProvider);
    }

    /**
     * The static entry takes the dependencies directly. Checking the result for null means a
     * RandomboxTimer consumer never receives null from this path.
     */
    public static RandomboxTimer provideRandombox(GameModule instance,
                                                  VipAccountStorage vipAccount,
                                                  GamePreferences constants,
                                                  RandomboxScheduler scheduler) {
        // Order matters here: the module takes the VIP storage first, then the preferences, then
        // the scheduler, which matches this method's parameters.
        return Preconditions.checkNotNull(instance.provideInGameGiftManager(vipAccount, constants, scheduler));
    }
}
