/*
 * Builds a FeedPuzzlesPresenter through UserPuzzlesModule.createPresenter from a router, a puzzle
 * list loader, the packages repository, a social session and a signed data store. The constructor
 * only stores the module and five providers, and nothing is resolved until get() runs. get() pulls
 * one value from each provider and passes them to the static provideFeedPuzzlesPresenterAlt, which
 * can also be called directly with ready values. On either path a null presenter is rejected.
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

public final class FeedPuzzlesPresenterAltFactory implements Provider<FeedPuzzlesPresenter> {

    private final UserPuzzlesModule module;
    /**
     * Despite its name, this provider yields the FeedRouter that becomes createPresenter's first
     * argument, for example one made by FeedPuzzlesViewFactory.
     */
    private final Provider<FeedRouter> puzzlesProvider;
    /**
     * Supplies the PuzzleListLoader2, such as the one ManagerFactory builds from a social session
     * and the repository.
     */
    private final Provider<PuzzleListLoader2> dataProvider;
    private final Provider<PackagesRepository> databaseProvider;
    private final Provider<SocialSession> networkProvider;
    private final Provider<SignedDataStore> settingsProvider;

    public FeedPuzzlesPresenterAltFactory(UserPuzzlesModule module, Provider<FeedRouter> puzzlesProvider, Provider<PuzzleListLoader2> dataProvider, Provider<PackagesRepository> databaseProvider, Provider<SocialSession> networkProvider, Provider<SignedDataStore> settingsProvider) {
        this.module = module;
        this.puzzlesProvider = puzzlesProvider;
        this.dataProvider = dataProvider;
        this.databaseProvider = databaseProvider;
        this.networkProvider = networkProvider;
        this.settingsProvider = settingsProvider;
    }

    public static FeedPuzzlesPresenterAltFactory create(UserPuzzlesModule module, Provider<FeedRouter> puzzlesProvider, Provider<PuzzleListLoader2> dataProvider, Provider<PackagesRepository> databaseProvider, Provider<SocialSession> networkProvider, Provider<SignedDataStore> settingsProvider) {
        return new FeedPuzzlesPresenterAltFactory(module, puzzlesProvider, dataProvider, databaseProvider, networkProvider, settingsProvider);
    }

    public static FeedPuzzlesPresenter provideFeedPuzzlesPresenterAlt(UserPuzzlesModule module, FeedRouter router, PuzzleListLoader2 puzzleListLoader, PackagesRepository database, SocialSession network, SignedDataStore settings) {
        // checkNotNull throws if the module returns null, so callers of get() never receive a null
        // presenter.
        return Preconditions.checkNotNull(module.createPresenter(router, puzzleListLoader, database, network, settings));
    }

    @Override
    public FeedPuzzlesPresenter get() {
        // The providers are read in createPresenter's parameter order: router, loader, repository,
        // session, store. A fresh read happens on every call.
        return provideFeedPuzzlesPresenterAlt(module, puzzlesProvider.get(), dataProvider.get(), databaseProvider.get(), networkProvider.get(), settingsProvider.get());
    }
}
