/*
 * Builds the reward dialog's RewardContract from the module plus ten providers, one per argument
 * of the module's createRewardDialogPresenter. Each get resolves all ten providers in argument
 * order and passes the results to the static provide method, which calls the module and rejects a
 * null presenter. The constructor and create only store the providers, so creating the factory
 * triggers no injection work. All of it happens on get, once for every presenter requested, and
 * the factory holds no state beyond these final references.
 */
package rewarddialog;

import app.brarotix.BonusStateController;
import app.level.LevelUpRepository;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController;
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardFactory;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardRewardSoundListener;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardDialogRouter;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardInteractor;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardContract;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;
import com.rentania.mpuzzle.android.sound.SoundController;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provider for the reward dialog presenter. It holds one provider per collaborator and resolves
 * them all lazily in get.
 */
public final class RewardContractFactory implements Provider<RewardContract> {

    /**
     * Source of createRewardDialogPresenter on every get; the factory keeps no other state.
     */
    private final RewardDialogModule module;
    private final Provider<RewardInteractor> interactorProvider;
    /**
     * CardFactoryFactory, CoinsCounterFactory and CardRewardSoundListenerFactory in this package
     * implement these three provider types; if they are the ones passed in, every get builds a
     * fresh card factory, counter and sound listener.
     */
    private final Provider<CardFactory> cardFactoryProvider;
    private final Provider<CoinsCounter> coinsCounterProvider;
    private final Provider<CardRewardSoundListener> cardRewardSoundListenerProvider;
    private final Provider<BonusStateController> bonusStateControllerProvider;
    /**
     * RewardDialogRouterFactory implements this type; if it is passed in, each presenter gets a
     * router made with the activity its provider returns at that get.
     */
    private final Provider<RewardDialogRouter> routerProvider;
    /**
     * The presenter gets these two controllers directly, and the sound listener provider may be
     * built from the same two types; whether both end up with the same instances depends on
     * whether these providers cache.
     */
    private final Provider<CollectEventController> collectEventControllerProvider;
    private final Provider<SoundController> soundControllerProvider;
    /**
     * Resolved and passed down on each get, although the module does not forward it to the
     * presenter.
     */
    private final Provider<OffersSettings> offersSettingsProvider;
    private final Provider<LevelUpRepository> levelUpRepositoryProvider;

    /**
     * Stores each provider without calling it; a null provider is only noticed when get calls it
     * and a NullPointerException is thrown.
     */
    public RewardContractFactory(
            RewardDialogModule module,
            Provider<RewardInteractor> interactorProvider,
            Provider<CardFactory> cardFactoryProvider,
            Provider<CoinsCounter> coinsCounterProvider,
            Provider<CardRewardSoundListener> cardRewardSoundListenerProvider,
            Provider<BonusStateController> bonusStateControllerProvider,
            Provider<RewardDialogRouter> routerProvider,
            Provider<CollectEventController> collectEventControllerProvider,
            Provider<SoundController> soundControllerProvider,
            Provider<OffersSettings> offersSettingsProvider,
            Provider<LevelUpRepository> levelUpRepositoryProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.cardFactoryProvider = cardFactoryProvider;
        this.coinsCounterProvider = coinsCounterProvider;
        this.cardRewardSoundListenerProvider = cardRewardSoundListenerProvider;
        this.bonusStateControllerProvider = bonusStateControllerProvider;
        this.routerProvider = routerProvider;
        this.collectEventControllerProvider = collectEventControllerProvider;
        this.soundControllerProvider = soundControllerProvider;
        this.offersSettingsProvider = offersSettingsProvider;
        this.levelUpRepositoryProvider = levelUpRepositoryProvider;
    }

    /**
     * Static factory; the argument order must match the constructor because every parameter shares
     * a generic provider type and swaps would still compile.
     */
    public static RewardContractFactory create(RewardDialogModule module,
            Provider<RewardInteractor> interactorProvider,
            Provider<CardFactory> cardFactoryProvider,
            Provider<CoinsCounter> coinsCounterProvider,
            Provider<CardRewardSoundListener> cardRewardSoundListenerProvider,
            Provider<BonusStateController> bonusStateControllerProvider,
            Provider<RewardDialogRouter> routerProvider,
            Provider<CollectEventController> collectEventControllerProvider,
            Provider<SoundController> soundControllerProvider,
            Provider<OffersSettings> offersSettingsProvider,
            Provider<LevelUpRepository> levelUpRepositoryProvider) {
        // Only forwards to the constructor; like it, no provider is called here.
        return new RewardContractFactory(module, interactorProvider, cardFactoryProvider, coinsCounterProvider,
                cardRewardSoundListenerProvider, bonusStateControllerProvider, routerProvider, collectEventControllerProvider,
                soundControllerProvider, offersSettingsProvider, levelUpRepositoryProvider);
    }

    /**
     * Static provide with already resolved dependencies. The argument order mirrors
     * createRewardDialogPresenter, and many parameter types are interfaces, so a swap may still
     * compile.
     */
    public static RewardContract provideRewardDialogPresenter(RewardDialogModule module, RewardInteractor rewardInteractor,
                                                          CardFactory cardFactory, CoinsCounter coinsCounter,
                                                          CardRewardSoundListener cardRewardSoundListener,
                                                          BonusStateController bonusStateController, RewardDialogRouter router,
                                                          CollectEventController collectEventController,
                                                          SoundController soundController, OffersSettings offersSettings,
                                                          LevelUpRepository levelUpRepository) {
        // The module builds the presenter; checkNotNullFromProvides throws a NullPointerException
        // if it is null, so get never yields null.
        return Preconditions.checkNotNullFromProvides(module.createRewardDialogPresenter(rewardInteractor, cardFactory, coinsCounter, cardRewardSoundListener,
                bonusStateController, router, collectEventController, soundController, offersSettings,
                levelUpRepository));
    }

    /**
     * Java evaluates the arguments left to right, so the interactor is resolved first and the
     * level-up repository last; if one provider throws, the later ones are never called and no
     * presenter is built.
     */
    @Override
    public RewardContract get() {
        // Every provider is resolved on each call, including the interactor and card factory, so
        // collaborators are new per get unless their providers cache.
        return provideRewardDialogPresenter(module, interactorProvider.get(), cardFactoryProvider.get(), coinsCounterProvider.get(),
                cardRewardSoundListenerProvider.get(), bonusStateControllerProvider.get(), routerProvider.get(),
                collectEventControllerProvider.get(), soundControllerProvider.get(), offersSettingsProvider.get(),
                levelUpRepositoryProvider.get());
    }
}
