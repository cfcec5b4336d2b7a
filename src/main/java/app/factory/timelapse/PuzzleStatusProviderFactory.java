/*
 * Builds a PuzzleStatusProvider from a GameModule and three injected providers. The constructor or
 * create only stores the module and the providers. get() resolves the preferences, the repository
 * and the tutorial interactor, then hands them to the static provideConfig. provideConfig calls
 * the module's provideGameTutorialManager, and Preconditions.checkNotNull throws
 * NullPointerException if that call returns null. The factory keeps no instance between calls, so
 * any sharing comes from how the providers and the module are scoped.
 */
package app.factory.timelapse;

import app.daily.TutorialInteractor;

import com.rentania.mpuzzle.android.PuzzleStatusProvider;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.database.PackagesRepository;

import dagger.internal.Preconditions;

/**
 * Builds a PuzzleStatusProvider through the module's provideGameTutorialManager. Despite its field
 * name, sessionProvider supplies a TutorialInteractor, not a session object.
 */
public final class PuzzleStatusProviderFactory implements javax.inject.Provider<PuzzleStatusProvider> {
    /**
     * The module that actually builds the PuzzleStatusProvider; every get() calls it again.
     */
    private final GameModule module;
    private final javax.inject.Provider<GamePreferences> constantsProvider;
    private final javax.inject.Provider<PackagesRepository> databaseProvider;
    private final javax.inject.Provider<TutorialInteractor> sessionProvider;

    /**
     * Only stores references and resolves no provider, so building the factory never creates any
     * dependency.
     */
    public PuzzleStatusProviderFactory(GameModule module,
                            javax.inject.Provider<GamePreferences> constantsProvider,
                            javax.inject.Provider<PackagesRepository> databaseProvider,
                            javax.inject.Provider<TutorialInteractor> sessionProvider) {

        this.module = module;
        this.constantsProvider = constantsProvider;
        this.databaseProvider = databaseProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public PuzzleStatusProvider get() {
        // Each get call asks all three providers once, in the order preferences, repository, then
        // tutorial interactor, and passes the results on positionally.
        return provideConfig(module, constantsProvider.get(), databaseProvider.get(), sessionProvider.get());
    }

    /**
     * Does the same as the constructor and gives wiring code a static way to create the factory.
     */
    public static PuzzleStatusProviderFactory create(GameModule module,
                                          javax.inject.Provider<GamePreferences> constantsProvider,
                                          javax.inject.Provider<PackagesRepository> databaseProvider,
                                          javax.inject.Provider<TutorialInteractor> sessionProvider) {
        return new PuzzleStatusProviderFactory(module, constantsProvider, databaseProvider, sessionProvider);
    }

    /**
     * The parameter order matches provideGameTutorialManager. A null result from the module is
     * turned into a failure here instead of being returned.
     */
    public static PuzzleStatusProvider provideConfig(GameModule instance,
                                                     GamePreferences constants,
                                                     PackagesRepository database,
                                                     TutorialInteractor session) {
        return Preconditions.checkNotNull(instance.provideGameTutorialManager(constants, database, session));
    }
}
