/*
 * Produces a FeedPuzzlesPresenter through FeedPuzzlesModule.createPresenter, combining a router, a
 * puzzle list loader, the packages repository, a social session and a signed data store. The
 * constructor only keeps the module and five providers. get() resolves each provider and forwards
 * the values to the static provideFeedPuzzlesPresenter, which also serves callers that already
 * hold the dependencies. It mirrors FeedPuzzlesPresenterAltFactory except that the work goes to
 * FeedPuzzlesModule instead of UserPuzzlesModule.
 */
package app.factory2;

import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FeedPuzzlesPresenter;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FeedRouter;
import com.rentania.mpuzzle.database.PackagesRepository;
import app.drabera.SignedDataStore;
import app.social.puzzles.PuzzleListLoader2;
import social2.SocialSession;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class FeedPuzzlesPresenterFactory implements Provider<FeedPuzzlesPresenter> {

    private final FeedPuzzlesModule module;
    /**
     * Holds the FeedRouter source, for example one made by FeedPuzzlesListFactory, despite the
     * field's name.
     */
    private final Provider<FeedRouter> puzzlesProvider;
    /**
     * Supplies the loader, such as the one MainActivityDependencyFactory builds from an activity
     * and the repository.
     */
    private final Provider<PuzzleListLoader2> dataProvider;
    private final Provider<PackagesRepository> databaseProvider;
    private final Provider<SocialSession> networkProvider;
    private final Provider<SignedDataStore> settingsProvider;

    public FeedPuzzlesPresenterFactory(FeedPuzzlesModule module, Provider<FeedRouter> puzzlesProvider, Provider<PuzzleListLoader2> dataProvider, Provider<PackagesRepository> databaseProvider, Provider<SocialSession> networkProvider, Provider<SignedDataStore> settingsProvider) {
        this.module = module;
        this.puzzlesProvider = puzzlesProvider;
        this.dataProvider = dataProvider;
        this.databaseProvider = databaseProvider;
        this.networkProvider = networkProvider;
        this.settingsProvider = settingsProvider;
    }

    public static FeedPuzzlesPresenterFactory create(FeedPuzzlesModule module, Provider<FeedRouter> puzzlesProvider, Provider<PuzzleListLoader2> dataProvider, Provider<PackagesRepository> databaseProvider, Provider<SocialSession> networkProvider, Provider<SignedDataStore> settingsProvider) {
        return new FeedPuzzlesPresenterFactory(module, puzzlesProvider, dataProvider, databaseProvider, networkProvider, settingsProvider);
    }

    public static FeedPuzzlesPresenter provideFeedPuzzlesPresenter(FeedPuzzlesModule module, FeedRouter router, PuzzleListLoader2 puzzleListLoader, PackagesRepository database, SocialSession network, SignedDataStore settings) {
        // A null result from the module makes checkNotNull throw rather than return.
        return Preconditions.checkNotNull(module.createPresenter(router, puzzleListLoader, database, network, settings));
    }

    @Override
    public FeedPuzzlesPresenter get() {
        // Each call resolves all five providers again before delegating.
        return provideFeedPuzzlesPresenter(module, puzzlesProvider.get(), dataProvider.get(), databaseProvider.get(), networkProvider.get(), settingsProvider.get());
    }
}
