/*
 * Supplies a PuzzleListLoader2 by passing a social session and the packages repository to
 * UserPuzzlesModule.createFeedLoader. Unlike MainActivityDependencyFactory, it builds the loader
 * from the session rather than from an activity. get() resolves both providers and calls the
 * static provideManager, which is also usable with values already at hand.
 */
package app.factory2;

import com.rentania.mpuzzle.database.PackagesRepository;
import app.social.puzzles.PuzzleListLoader2;
import social2.SocialSession;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ManagerFactory implements Provider<PuzzleListLoader2> {

    private final UserPuzzlesModule module;
    private final Provider<SocialSession> networkProvider;
    private final Provider<PackagesRepository> databaseProvider;

    public ManagerFactory(UserPuzzlesModule module, Provider<SocialSession> networkProvider, Provider<PackagesRepository> databaseProvider) {
        this.module = module;
        this.networkProvider = networkProvider;
        this.databaseProvider = databaseProvider;
    }

    public static ManagerFactory create(UserPuzzlesModule module, Provider<SocialSession> networkProvider, Provider<PackagesRepository> databaseProvider) {
        return new ManagerFactory(module, networkProvider, databaseProvider);
    }

    public static PuzzleListLoader2 provideManager(UserPuzzlesModule module, SocialSession network, PackagesRepository database) {
        // checkNotNull throws if the module returns null, so a missing loader fails here instead
        // of inside a presenter.
        return Preconditions.checkNotNull(module.createFeedLoader(network, database));
    }

    @Override
    public PuzzleListLoader2 get() {
        // The session and repository providers are read again on every call.
        return provideManager(module, networkProvider.get(), databaseProvider.get());
    }
}
