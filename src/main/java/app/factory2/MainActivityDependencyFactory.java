/*
 * Supplies a PuzzleListLoader2 by handing the MainActivity and the packages repository to
 * FeedPuzzlesModule.createFeedLoader. The constructor stores only the module and two providers.
 * get() resolves both providers and calls the static provideActivityDependency, which callers may
 * also invoke with their own values. Its loader is the kind FeedPuzzlesPresenterFactory expects
 * through its loader provider.
 */
package app.factory2;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.database.PackagesRepository;
import app.social.puzzles.PuzzleListLoader2;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class MainActivityDependencyFactory implements Provider<PuzzleListLoader2> {

    private final FeedPuzzlesModule module;
    private final Provider<MainActivity> activityProvider;
    private final Provider<PackagesRepository> databaseProvider;

    public MainActivityDependencyFactory(FeedPuzzlesModule module, Provider<MainActivity> activityProvider, Provider<PackagesRepository> databaseProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.databaseProvider = databaseProvider;
    }

    public static MainActivityDependencyFactory create(FeedPuzzlesModule module, Provider<MainActivity> activityProvider, Provider<PackagesRepository> databaseProvider) {
        return new MainActivityDependencyFactory(module, activityProvider, databaseProvider);
    }

    public static PuzzleListLoader2 provideActivityDependency(FeedPuzzlesModule module, MainActivity activity, PackagesRepository database) {
        // The activity comes first and the repository second, matching createFeedLoader's
        // parameters. A null loader makes checkNotNull throw.
        return Preconditions.checkNotNull(module.createFeedLoader(activity, database));
    }

    @Override
    public PuzzleListLoader2 get() {
        // Both providers are read on each call, so the loader is built from their current values.
        return provideActivityDependency(module, activityProvider.get(), databaseProvider.get());
    }
}
