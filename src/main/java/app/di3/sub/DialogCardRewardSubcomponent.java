/*
 * Injects two presenters into the card reward dialog on each inject call: the reward presenter and
 * a collect-progress presenter. Each has its own router built from the module and the graph. The
 * two share no instances here, and each graph getter is called again wherever it is needed.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The DialogCardReward subcomponent of the activity graph: builds the screen's objects from its
 * RewardDialogModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class DialogCardRewardSubcomponent implements reward.RewardComponent {

    private final ActivityGraph graph;
    private final rewarddialog.RewardDialogModule module;

    public DialogCardRewardSubcomponent(ActivityGraph graph, rewarddialog.RewardDialogModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.dialog.reward.DialogCardReward target) {
        // Nested factories build the reward interactor, card factory, coins counter, sound
        // listener and router before the presenter. The collect event controller, sound controller
        // and level manager are fetched from the graph several times in this one expression.
        com.rentania.mpuzzle.android.game.fragments.dialog.reward.DialogCardRewardInjector.injectPresenter(target, rewarddialog.RewardContractFactory.provideRewardDialogPresenter(module, rewarddialog.RewardInteractorFactory.provideRewardInteractor(module, graph.getPackagesRepository(), graph.getCollectEventController(), graph.getLevelManager(), graph.getRewardCalculator()), rewarddialog.CardFactoryFactory.provideRewardPresenter(module, graph.getLevelManager(), graph.getRewardCalculator()), rewarddialog.CoinsCounterFactory.provideOffersNavigator(module, graph.getMainActivity()), rewarddialog.CardRewardSoundListenerFactory.provideRewardCollectionModel(module, graph.getCollectEventController(), graph.getSoundController()), graph.getBonusStateController(), rewarddialog.RewardDialogRouterFactory.provideRewardRouter(module, graph.getAppNavigator(), graph.getMainActivity()), graph.getCollectEventController(), graph.getSoundController(), graph.getOffersSettings(), graph.getLevelUpRepository()));
        // Built after the reward presenter, with its own router over the app navigator.
        com.rentania.mpuzzle.android.game.fragments.dialog.reward.DialogCardRewardInjector.injectCollectProgressPresenter(target, rewarddialog.CollectProgressPresenterFactory.provideCollectProgressPresenter(module, graph.getCollectEventController(), graph.getSoundController(), rewarddialog.CollectProgressRouterFactory.provideCollectProgressRouter(module, graph.getAppNavigator())));
    }
}
