/*
 * Supplies the card reward sound listener: on each get it asks the collect event controller
 * provider and then the sound controller provider, and hands both to the module's
 * createRewardCollectionModel through the static provide method, which rejects a null result.
 * Nothing is cached here, so two gets give two listeners unless the module itself reuses one.
 */
package rewarddialog;

import com.rentania.mpuzzle.android.collectevent.core.CollectEventController;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardRewardSoundListener;
import com.rentania.mpuzzle.android.sound.SoundController;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provider for the sound listener built by createRewardCollectionModel, which returns a
 * CardRewardSoundPlayer.
 */
public final class CardRewardSoundListenerFactory implements Provider<CardRewardSoundListener> {

    /**
     * Module whose createRewardCollectionModel builds the result; the two provider fields feed its
     * arguments.
     */
    private final RewardDialogModule module;
    private final Provider<CollectEventController> collectEventControllerProvider;
    private final Provider<SoundController> soundControllerProvider;

    /**
     * Nothing is checked here; a null provider fails with a NullPointerException only at the first
     * get.
     */
    public CardRewardSoundListenerFactory(
            RewardDialogModule module,
            Provider<CollectEventController> collectEventControllerProvider,
            Provider<SoundController> soundControllerProvider) {
        this.module = module;
        this.collectEventControllerProvider = collectEventControllerProvider;
        this.soundControllerProvider = soundControllerProvider;
    }

    /**
     * Only forwards to the constructor; no provider is called until get.
     */
    public static CardRewardSoundListenerFactory create(RewardDialogModule module,
                                                      Provider<CollectEventController> collectEventControllerProvider,
                                                      Provider<SoundController> soundControllerProvider) {
        return new CardRewardSoundListenerFactory(module, collectEventControllerProvider, soundControllerProvider);
    }

    /**
     * The argument order here is collect controller then sound controller. CardRewardSoundPlayer
     * takes them in reverse, and the module handles the swap.
     */
    public static CardRewardSoundListener provideRewardCollectionModel(RewardDialogModule module,
                                                                       CollectEventController collectEventController,
                                                                       SoundController soundController) {
        // If createRewardCollectionModel returns null, checkNotNullFromProvides throws a
        // NullPointerException instead of returning it.
        return Preconditions.checkNotNullFromProvides(module.createRewardCollectionModel(collectEventController, soundController));
    }

    @Override
    public CardRewardSoundListener get() {
        // Both providers are resolved freshly on every get.
        return provideRewardCollectionModel(module, collectEventControllerProvider.get(), soundControllerProvider.get());
    }
}
