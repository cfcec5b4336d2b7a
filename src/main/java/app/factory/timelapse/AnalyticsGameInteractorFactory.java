/*
 * Supplies an AnalyticsGameInteractor built by GameModule.provideAnalyticsGameInteractor. get
 * resolves the repository, the tutorial puzzle provider and the preferences, in that order, and
 * forwards them to the static provideAccount. provideAccount makes the module call and rejects a
 * null result. Nothing is cached here, so whether instances are reused depends only on the
 * providers and the module.
 */
package app.factory.timelapse;

import app.daily.AnalyticsGameInteractor;

import com.rentania.mpuzzle.android.TutorialPuzzleProvider;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.database.PackagesRepository;

import dagger.internal.Preconditions;

/**
 * Builds an AnalyticsGameInteractor from a PackagesRepository, a TutorialPuzzleProvider and
 * GamePreferences, each taken from its provider on every get call.
 */
public final class AnalyticsGameInteractorFactory implements javax.inject.Provider<AnalyticsGameInteractor> {
    /**
     * Receives every provideAccount call made through get. It is never replaced after
     * construction.
     */
    private final GameModule module;
    /**
     * Despite its name, supplies the PackagesRepository, which the module receives as its first
     * argument.
     */
    private final javax.inject.Provider<PackagesRepository> databaseProvider;
    /**
     * Supplies the TutorialPuzzleProvider, passed second; the name session does not reflect that
     * type.
     */
    private final javax.inject.Provider<TutorialPuzzleProvider> sessionProvider;
    /**
     * Supplies the GamePreferences, passed last to the module.
     */
    private final javax.inject.Provider<GamePreferences> constantsProvider;

    public AnalyticsGameInteractorFactory(GameModule module,
                           javax.inject.Provider<PackagesRepository> databaseProvider,
                           javax.inject.Provider<TutorialPuzzleProvider> sessionProvider,
                           javax.inject.Provider<GamePreferences> constantsProvider) {

        // Only stores the references and calls no provider, so construction has no side effects.
        this.module = module;
        this.databaseProvider = databaseProvider;
        this.sessionProvider = sessionProvider;
        this.constantsProvider = constantsProvider;
    }

    @Override
    public AnalyticsGameInteractor get() {
        // Provider arguments are passed in the same order as the parameters of provideAccount;
        // swapping two of the same type would not be caught by the compiler.
        return provideAccount(module, databaseProvider.get(), sessionProvider.get(), constantsProvider.get());
    }

    public static AnalyticsGameInteractorFactory create(GameModule module,
                                         javax.inject.Provider<PackagesRepository> databaseProvider,
                                         javax.inject.Provider<TutorialPuzzleProvider> sessionProvider,
                                         javax.inject.Provider<GamePreferences> constantsProvider) {
        // A static twin of the constructor with the same parameter order. It returns a new factory
        // each time.
        return new AnalyticsGameInteractorFactory(module, databaseProvider, sessionProvider, constantsProvider);
    }

    /**
     * The static form lets callers that already hold the dependencies build the interactor without
     * making a factory.
     */
    public static AnalyticsGameInteractor provideAccount(GameModule instance,
                                                         PackagesRepository database,
                                                         TutorialPuzzleProvider session,
                                                         GamePreferences constants) {
        // A null result from provideAnalyticsGameInteractor fails here rather than later in a
        // consumer.
        return Preconditions.checkNotNull(instance.provideAnalyticsGameInteractor(database, session, constants));
    }
}
