/*
 * Supplies a PuzzleListLoader2 through GameModule.provideFeedLoader, reached by the static
 * provideNotifier. The name provideNotifier matches neither the module method nor the result type.
 * get resolves the activity first, then the repository, and passes both on. Nothing is stored
 * between calls.
 */
package app.factory.timelapse;

import app.social.puzzles.PuzzleListLoader2;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.database.PackagesRepository;

import dagger.internal.Preconditions;

/**
 * Builds a PuzzleListLoader2 from the current MainActivity and a PackagesRepository, fetched from
 * their providers on each get call.
 */
public final class PuzzleListLoader2Factory implements javax.inject.Provider<PuzzleListLoader2> {
    /**
     * The receiver of provideFeedLoader. It is set once in the constructor.
     */
    private final GameModule module;
    private final javax.inject.Provider<MainActivity> activityProvider;
    /**
     * Supplies the PackagesRepository, the second argument to the module.
     */
    private final javax.inject.Provider<PackagesRepository> databaseProvider;

    public PuzzleListLoader2Factory(GameModule module,
                                javax.inject.Provider<MainActivity> activityProvider,
                                javax.inject.Provider<PackagesRepository> databaseProvider) {

        // Only stores the references. Neither provider runs until get.
        this.module = module;
        this.activityProvider = activityProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public PuzzleListLoader2 get() {
        // The activity is taken from activityProvider at call time, so each loader gets whatever
        // activity that provider returns at that moment.
        return provideNotifier(module, activityProvider.get(), databaseProvider.get());
    }

    public static PuzzleListLoader2Factory create(GameModule module,
                                              javax.inject.Provider<MainActivity> activityProvider,
                                              javax.inject.Provider<PackagesRepository> databaseProvider) {
        // Mirrors the constructor, parameter for parameter. It returns a new factory on each call.
        return new PuzzleListLoader2Factory(module, activityProvider, databaseProvider);
    }

    /**
     * The activity comes before the repository, as provideFeedLoader expects. The two types
     * differ, so a swap would not compile.
     */
    public static PuzzleListLoader2 provideNotifier(GameModule instance,
                                                    MainActivity activity,
                                                    PackagesRepository database) {
        // The module method behind this is provideFeedLoader; a null from it is rejected here.
        return Preconditions.checkNotNull(instance.provideFeedLoader(activity, database));
    }
}
