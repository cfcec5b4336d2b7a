package app.di3;

import campaign.CampaignManager;
import com.rentania.mpuzzle.android.PuzzleFactory;
import com.rentania.mpuzzle.android.PuzzleLaunchCallback;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.activities.navigation.PopupParamsFactory;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter;
import com.rentania.mpuzzle.database.PackagesRepository;
import intent.IntentHandlerFactory;
import inject.DependencyProvider;
import checks.Preconditions;

/**
 * Builds the object made by MainActivityModule.provideTutorialController from nine providers,
 * resolving them afresh on every get() call.
 */
public final class ScreenPresenterFactory implements DependencyProvider {

    private final MainActivityModule component;
    private final DependencyProvider<PackagesRepository> databaseProvider;
    private final DependencyProvider<PuzzleFactory> resourcesProvider;
    private final DependencyProvider<AppNavigator> navigationProvider;
    private final DependencyProvider<PuzzleLaunchCallback> settingsProvider;
    private final DependencyProvider<CollectEventController> collectEventProvider;
    private final DependencyProvider<CampaignManager> statisticsProvider;
    private final DependencyProvider<DailyRouter> dialogProvider;
    private final DependencyProvider<PopupParamsFactory> navigationDialogProvider;

    public ScreenPresenterFactory(MainActivityModule component, DependencyProvider<PackagesRepository> databaseProvider,
                                  DependencyProvider<PuzzleFactory> resourcesProvider, DependencyProvider<AppNavigator> navigationProvider, DependencyProvider<PuzzleLaunchCallback> settingsProvider, DependencyProvider<CollectEventController> collectEventProvider, DependencyProvider<CampaignManager> statisticsProvider, DependencyProvider<DailyRouter> dialogProvider, DependencyProvider<PopupParamsFactory> navigationDialogProvider) {
        this.component = component;
        this.databaseProvider = databaseProvider;
        this.resourcesProvider = resourcesProvider;
        this.navigationProvider = navigationProvider;
        this.settingsProvider = settingsProvider;
        this.collectEventProvider = collectEventProvider;
        this.statisticsProvider = statisticsProvider;
        this.dialogProvider = dialogProvider;
        this.navigationDialogProvider = navigationDialogProvider;
    }

    /**
     * Static entry point; equivalent to calling the constructor directly.
     */
    public static ScreenPresenterFactory create(MainActivityModule component, DependencyProvider<PackagesRepository> databaseProvider,
                                                DependencyProvider<PuzzleFactory> resourcesProvider, DependencyProvider<AppNavigator> navigationProvider, DependencyProvider<PuzzleLaunchCallback> settingsProvider, DependencyProvider<CollectEventController> collectEventProvider, DependencyProvider<CampaignManager> statisticsProvider, DependencyProvider<DailyRouter> dialogProvider, DependencyProvider<PopupParamsFactory> navigationDialogProvider) {
        return new ScreenPresenterFactory(component, databaseProvider, resourcesProvider, navigationProvider, settingsProvider, collectEventProvider, statisticsProvider, dialogProvider, navigationDialogProvider);
    }

    /**
     * Fails through Preconditions.checkNotNull if the module method returns null, so callers never
     * receive a null handler factory.
     */
    public static IntentHandlerFactory provideScreenPresenter(MainActivityModule component, PackagesRepository repository, PuzzleFactory resources, AppNavigator navigation, PuzzleLaunchCallback settings, CollectEventController collectEvent, CampaignManager statistics, DailyRouter dialog, PopupParamsFactory navigationDialog) {
        // Argument order must match the module method's parameter list; swapping two providers of
        // the same type would compile but wire the wrong objects.
        return Preconditions.checkNotNull(component.provideTutorialController(repository, resources, navigation, settings, collectEvent, statistics, dialog, navigationDialog));
    }

    @Override
    public IntentHandlerFactory get() {
        // Each provider is resolved in field order on every call, so no instance is cached here;
        // any sharing depends on the providers themselves.
        return provideScreenPresenter(component, databaseProvider.get(), resourcesProvider.get(), navigationProvider.get(), settingsProvider.get(), collectEventProvider.get(), statisticsProvider.get(), dialogProvider.get(), navigationDialogProvider.get());
    }
}
