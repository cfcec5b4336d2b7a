/*
 * Adapts module.provideIntentHandlerFactory, which takes eight dependencies, to the Provider
 * interface. The constructor and create store the module plus eight sources. get() resolves them
 * in declaration order and passes the values to the static provideScreenPresenter, which calls the
 * module and checks the result for null. The class implements the raw Provider type, so code that
 * uses it through that interface receives Object from get(). A direct call on this class returns
 * IntentHandlerFactory through the covariant override.
 */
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
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds the object made by MainActivityModule.provideIntentHandlerFactory from nine providers,
 * resolving them afresh on every get() call.
 */
public final class IntentHandlerFactoryFactory implements Provider {

    /**
     * The module that builds the handler factory; the same instance serves every get() call.
     */
    private final MainActivityModule component;
    /**
     * Supplies the PackagesRepository, the first module argument.
     */
    private final Provider<PackagesRepository> databaseProvider;
    /**
     * Supplies the PuzzleFactory, passed as the second module argument.
     */
    private final Provider<PuzzleFactory> resourcesProvider;
    /**
     * Supplies the AppNavigator, passed third.
     */
    private final Provider<AppNavigator> navigationProvider;
    /**
     * Supplies the PuzzleLaunchCallback, passed fourth.
     */
    private final Provider<PuzzleLaunchCallback> settingsProvider;
    /**
     * Supplies the CollectEventController, passed fifth.
     */
    private final Provider<CollectEventController> collectEventProvider;
    /**
     * Supplies the CampaignManager, passed sixth.
     */
    private final Provider<CampaignManager> statisticsProvider;
    /**
     * Supplies the DailyRouter, passed seventh; a DailyRouterFactory fits here because it
     * implements Provider<DailyRouter>.
     */
    private final Provider<DailyRouter> dialogProvider;
    /**
     * Supplies the PopupParamsFactory, passed last.
     */
    private final Provider<PopupParamsFactory> navigationDialogProvider;

    /**
     * Only assigns the nine references; no source is called, so building this factory creates none
     * of the dependencies.
     */
    public IntentHandlerFactoryFactory(MainActivityModule component, Provider<PackagesRepository> databaseProvider,
                                  Provider<PuzzleFactory> resourcesProvider, Provider<AppNavigator> navigationProvider, Provider<PuzzleLaunchCallback> settingsProvider, Provider<CollectEventController> collectEventProvider, Provider<CampaignManager> statisticsProvider, Provider<DailyRouter> dialogProvider, Provider<PopupParamsFactory> navigationDialogProvider) {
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
    public static IntentHandlerFactoryFactory create(MainActivityModule component, Provider<PackagesRepository> databaseProvider,
                                                Provider<PuzzleFactory> resourcesProvider, Provider<AppNavigator> navigationProvider, Provider<PuzzleLaunchCallback> settingsProvider, Provider<CollectEventController> collectEventProvider, Provider<CampaignManager> statisticsProvider, Provider<DailyRouter> dialogProvider, Provider<PopupParamsFactory> navigationDialogProvider) {
        return new IntentHandlerFactoryFactory(component, databaseProvider, resourcesProvider, navigationProvider, settingsProvider, collectEventProvider, statisticsProvider, dialogProvider, navigationDialogProvider);
    }

    /**
     * Fails through Preconditions.checkNotNull if the module method returns null, so callers never
     * receive a null handler factory.
     */
    public static IntentHandlerFactory provideScreenPresenter(MainActivityModule component, PackagesRepository repository, PuzzleFactory resources, AppNavigator navigation, PuzzleLaunchCallback settings, CollectEventController collectEvent, CampaignManager statistics, DailyRouter dialog, PopupParamsFactory navigationDialog) {
        // Argument order must match the module method's parameter list; swapping two providers of
        // the same type would compile but wire the wrong objects.
        return Preconditions.checkNotNull(component.provideIntentHandlerFactory(repository, resources, navigation, settings, collectEvent, statistics, dialog, navigationDialog));
    }

    /**
     * Arguments are evaluated left to right, so if any source throws, the sources after it are not
     * queried and the module is never called.
     */
    @Override
    public IntentHandlerFactory get() {
        // Each provider is resolved in field order on every call, so no instance is cached here;
        // any sharing depends on the providers themselves.
        return provideScreenPresenter(component, databaseProvider.get(), resourcesProvider.get(), navigationProvider.get(), settingsProvider.get(), collectEventProvider.get(), statisticsProvider.get(), dialogProvider.get(), navigationDialogProvider.get());
    }
}
