package rewarddialog;

import com.rentania.mpuzzle.android.collectevent.core.CollectEventController;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardRewardSoundListener;
import com.rentania.mpuzzle.android.sound.SoundController;
import provision.DependencyProvider;
import checks.ProvidedChecks;

/**
 * Provider for the sound listener built by createRewardCollectionModel, which returns a
 * CardRewardSoundPlayer.
 */
public final class RewardCollectionModelFactory implements DependencyProvider<CardRewardSoundListener> {

    private final RewardDialogModule module;
    private final DependencyProvider<CollectEventController> collectEventControllerProvider;
    private final DependencyProvider<SoundController> soundControllerProvider;

    public RewardCollectionModelFactory(
            RewardDialogModule module,
            DependencyProvider<CollectEventController> collectEventControllerProvider,
            DependencyProvider<SoundController> soundControllerProvider) {
        this.module = module;
        this.collectEventControllerProvider = collectEventControllerProvider;
        this.soundControllerProvider = soundControllerProvider;
    }

    public static RewardCollectionModelFactory create(RewardDialogModule module,
                                                      DependencyProvider<CollectEventController> collectEventControllerProvider,
                                                      DependencyProvider<SoundController> soundControllerProvider) {
        return new RewardCollectionModelFactory(module, collectEventControllerProvider, soundControllerProvider);
    }

    /**
     * The argument order here is collect controller then sound controller. CardRewardSoundPlayer
     * takes them in reverse, and the module handles the swap.
     */
    public static CardRewardSoundListener provideRewardCollectionModel(RewardDialogModule module,
                                                                       CollectEventController collectEventController,
                                                                       SoundController soundController) {
        return ProvidedChecks.checkProvided(module.createRewardCollectionModel(collectEventController, soundController));
    }

    @Override
    public CardRewardSoundListener get() {
        // Both providers are resolved freshly on every get.
        return provideRewardCollectionModel(module, collectEventControllerProvider.get(), soundControllerProvider.get());
    }
}
