/*
 * Exposes DifficultySelectionModule.createPresenter as a typed Provider of
 * DifficultySelectionPresenter. The factory keeps the module and eight providers and reads them in
 * this order: router, PackagesRepository, PuzzleFactory, MopubAdApi, CollectEventController,
 * LevelManager, RewardCalculator, TutorialInteractor. It hands them to the static
 * provideDifficultySelection, which throws NullPointerException if createPresenter returns null.
 * The static method can also be called directly when the eight values are already at hand,
 * bypassing the providers.
 */
package app.di.difficulty;

import app.ads.mopub.MopubAdApi;
import app.daily.TutorialInteractor;
import app.level.LevelManager;
import app.user.RewardCalculator;

import com.rentania.mpuzzle.android.PuzzleFactory;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController;
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionRouter;
import com.rentania.mpuzzle.database.PackagesRepository;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the difficulty selection presenter from the router and seven service providers, all
 * passed on to the module in a fixed order.
 */
public final class DifficultySelectionPresenterFactory implements Provider<DifficultySelectionPresenter> {
    /**
     * The module is not a provider itself. Its createPresenter runs once per get().
     */
    private final DifficultySelectionModule module;
    /**
     * Supplies the DifficultySelectionRouter, the first createPresenter argument.
     */
    private final Provider<DifficultySelectionRouter> dialogProvider;
    /**
     * Supplies the PackagesRepository, the second argument.
     */
    private final Provider<PackagesRepository> databaseProvider;
    /**
     * Supplies the PuzzleFactory, the third argument.
     */
    private final Provider<PuzzleFactory> reviewProvider;
    /**
     * Supplies the MopubAdApi, the fourth argument.
     */
    private final Provider<MopubAdApi> analyticsProvider;
    /**
     * Supplies the CollectEventController, the fifth argument.
     */
    private final Provider<CollectEventController> collectEventProvider;
    /**
     * Supplies the LevelManager, the sixth argument.
     */
    private final Provider<LevelManager> eventTrackerProvider;
    /**
     * Supplies the RewardCalculator, the seventh argument.
     */
    private final Provider<RewardCalculator> rewardEventProvider;
    /**
     * Supplies the TutorialInteractor, the eighth and last argument.
     */
    private final Provider<TutorialInteractor> settingsProvider;

    /**
     * Field names do not match the provided types; each provider is stored as given and matched to
     * its parameter by position.
     */
    public DifficultySelectionPresenterFactory(DifficultySelectionModule module, Provider<DifficultySelectionRouter> dialogProvider, Provider<PackagesRepository> databaseProvider, Provider<PuzzleFactory> reviewProvider, Provider<MopubAdApi> analyticsProvider, Provider<CollectEventController> collectEventProvider, Provider<LevelManager> eventTrackerProvider, Provider<RewardCalculator> rewardEventProvider, Provider<TutorialInteractor> settingsProvider) {
        this.module = module;
        this.dialogProvider = dialogProvider;
        this.databaseProvider = databaseProvider;
        this.reviewProvider = reviewProvider;
        this.analyticsProvider = analyticsProvider;
        this.collectEventProvider = collectEventProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.rewardEventProvider = rewardEventProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Wires the factory the same way as the constructor. Each parameter is a Provider of a
     * distinct type, so a provider passed in the wrong slot fails to compile rather than reaching
     * createPresenter.
     */
    public static DifficultySelectionPresenterFactory create(DifficultySelectionModule module, Provider<DifficultySelectionRouter> dialogProvider, Provider<PackagesRepository> databaseProvider, Provider<PuzzleFactory> reviewProvider, Provider<MopubAdApi> analyticsProvider, Provider<CollectEventController> collectEventProvider, Provider<LevelManager> eventTrackerProvider, Provider<RewardCalculator> rewardEventProvider, Provider<TutorialInteractor> settingsProvider) {
        return new DifficultySelectionPresenterFactory(module, dialogProvider, databaseProvider, reviewProvider, analyticsProvider, collectEventProvider, eventTrackerProvider, rewardEventProvider, settingsProvider);
    }

    /**
     * Argument order must match DifficultySelectionModule.createPresenter, since several
     * parameters are different types in one long list and a reordering there has to be mirrored
     * here. The result passes through Preconditions.checkNotNullFromProvides.
     */
    public static DifficultySelectionPresenter provideDifficultySelection(DifficultySelectionModule module, DifficultySelectionRouter dialog, PackagesRepository database, PuzzleFactory reviewModel, MopubAdApi analytics, CollectEventController collectEventController, LevelManager eventTracker, RewardCalculator rewardEventTracker, TutorialInteractor dailyGamesController) {
        // Only createPresenter's result is null-checked. A null from any of the eight providers is
        // forwarded to the module unchanged.
        return Preconditions.checkNotNullFromProvides(module.createPresenter(dialog, database, reviewModel, analytics, collectEventController, eventTracker, rewardEventTracker, dailyGamesController));
    }

    @Override
    public DifficultySelectionPresenter get() {
        // Every provider is resolved on each call, in declaration order, so none of the
        // dependencies is shared between presenters unless its provider does so itself.
        return provideDifficultySelection(module, dialogProvider.get(), databaseProvider.get(), reviewProvider.get(), analyticsProvider.get(), collectEventProvider.get(), eventTrackerProvider.get(), rewardEventProvider.get(), settingsProvider.get());
    }
}
