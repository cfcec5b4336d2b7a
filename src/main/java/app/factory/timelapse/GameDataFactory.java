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
public final class GameDataFactory implements di.DependencyProvider<AnalyticsGameInteractor> {
    private final GameModule module;
    private final di.DependencyProvider<PackagesRepository> databaseProvider;
    private final di.DependencyProvider<TutorialPuzzleProvider> sessionProvider;
    private final di.DependencyProvider<GamePreferences> constantsProvider;

    public GameDataFactory(GameModule module,
                           di.DependencyProvider<PackagesRepository> databaseProvider,
                           di.DependencyProvider<TutorialPuzzleProvider> sessionProvider,
                           di.DependencyProvider<GamePreferences> constantsProvider) {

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

    public static GameDataFactory create(GameModule module,
                                         di.DependencyProvider<PackagesRepository> databaseProvider,
                                         di.DependencyProvider<TutorialPuzzleProvider> sessionProvider,
                                         di.DependencyProvider<GamePreferences> constantsProvider) {
        return new GameDataFactory(module, databaseProvider, sessionProvider, constantsProvider);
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
