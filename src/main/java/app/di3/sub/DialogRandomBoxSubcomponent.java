/*
 * Injects the random box dialog's presenter through injectMembers, the interface method, with
 * inject as a second entry point that forwards to it. Each call builds a fresh object tree from
 * RandomBoxModule factories and activity-graph services.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The DialogRandomBox subcomponent of the activity graph: builds the screen's objects from its
 * RandomBoxModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class DialogRandomBoxSubcomponent implements app.di.randombox.RandomBoxInjector {

    private final ActivityGraph graph;
    private final app.di.randombox.RandomBoxModule module;

    public DialogRandomBoxSubcomponent(ActivityGraph graph, app.di.randombox.RandomBoxModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void injectMembers(com.rentania.mpuzzle.android.game.fragments.dialog.randombox.DialogRandomBox target) {
        // Four helpers are built first: a reward interactor, a limiter that needs only the module,
        // a card factory, and a coins counter from the main activity. The reward dialog router is
        // built later, between the level-up repository and the reward calculator. The randombox
        // scheduler is the last argument.
        com.rentania.mpuzzle.android.game.fragments.dialog.randombox.RandomBoxInjector.injectPresenter(target, app.di.randombox.RandomBoxPresenterFactory.provideRandomBoxDialog(module, app.di.randombox.RewardInteractorFactory.provideRewardPresenter(module, graph.getPackagesRepository(), graph.getLevelManager(), graph.getRewardCalculator()), app.di.randombox.RandomBoxLimiterFactory.provideRandomBoxModel(module), app.di.randombox.CardFactoryFactory.provideRewardController(module, graph.getLevelManager(), graph.getRewardCalculator()), app.di.randombox.CoinsCounterFactory.provideRandomBoxFragment(module, graph.getMainActivity()), graph.getGamePreferences(), graph.getAdPopupsPolicy(), graph.getLevelManager(), graph.getLevelUpRepository(), app.di.randombox.RewardDialogRouterFactory.provideRewardDialog(module, graph.getAppNavigator(), graph.getMainActivity()), graph.getRewardCalculator(), graph.getRandomboxScheduler()));
    }
    /** The name the screen calls; same as injectMembers. */
    public void inject(com.rentania.mpuzzle.android.game.fragments.dialog.randombox.DialogRandomBox target) {
        injectMembers(target);
    }
}
