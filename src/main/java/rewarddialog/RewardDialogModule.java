/*
 * Holds the reward dialog's configuration, captured once at construction, and combines it with
 * collaborators passed into its create methods to build concrete presenters, an interactor,
 * routers and helpers. The start and end times, difficulty settings and collectable flag reach
 * only RewardController. The slot, reward and progress counts, the reward source, the visibility
 * flag and the optional card reach RewardDialogPresenter. The parent fragment feeds both routers.
 * No create method caches its result, so each call constructs a new object; factory classes such
 * as RewardInteractorFactory call these methods and null-check what they return.
 */
package rewarddialog;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.brarotix.BonusStateController;
import app.level.LevelManager;
import app.level.LevelUpRepository;
import app.user.RewardCalculator;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController;
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectprogress.CollectProgressPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectprogress.CollectProgressPresenterImpl;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectprogress.PrizeRouter;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectprogress.PrizeRouterImpl;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardFactory;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardRewardSoundListener;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardRewardSoundPlayer;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.FragmentRewardDialogRouter;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardCard;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardController;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardDialogPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardDialogRouter;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardInteractor;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardPresenterImpl;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardSource;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardContract;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;
import com.rentania.mpuzzle.android.sound.SoundController;
import com.rentania.mpuzzle.database.PackagesRepository;
import difficulty.Difficulty;

// Supplies the reward dialog's presenters, routers and helpers.
public class RewardDialogModule {

    /**
     * startTime and endTime are handed unchanged to RewardController in createRewardInteractor and
     * are read nowhere else here.
     */
    private final long startTime;
    private final long endTime;
    private final Difficulty rewardSettings;
    private final boolean collectable;
    /**
     * Used twice: as a presenter argument and as the second argument of the RewardDialog built by
     * createOffersNavigator.
     */
    private final int slotCount;
    private final int rewardCount;
    private final int progressMax;
    private final RewardSource rewardSlots;
    private boolean visible;
    @Nullable
    private RewardCard rewardConfig;
    /**
     * Source of the child FragmentManager for PrizeRouterImpl and passed whole to
     * FragmentRewardDialogRouter.
     */
    private Fragment parentFragment;

    /**
     * Stores every argument by reference without validation; the slotsCount parameter becomes the
     * slotCount field.
     */
    public RewardDialogModule(Fragment parentFragment, long startTime, long endTime, Difficulty rewardSettings,
                              boolean collectable, int slotsCount, int rewardCount, int progressMax, RewardSource rewardSlots,
                              boolean visible, @Nullable RewardCard rewardConfig) {
        this.parentFragment = parentFragment;
        this.startTime = startTime;
        this.endTime = endTime;
        this.rewardSettings = rewardSettings;
        this.collectable = collectable;
        this.slotCount = slotsCount;
        this.rewardCount = rewardCount;
        this.progressMax = progressMax;
        this.rewardSlots = rewardSlots;
        this.visible = visible;
        this.rewardConfig = rewardConfig;
    }

    /**
     * Uses no module state; only the two collaborators reach RewardPresenterImpl.
     */
    public CardFactory createRewardPresenter(LevelManager levelManager, RewardCalculator rewardCalculator) {
        return new RewardPresenterImpl(levelManager, rewardCalculator);
    }

    public CollectProgressPresenter createCollectProgressPresenter(CollectEventController collectEventController,
                                                            SoundController soundController, PrizeRouter prizeRouter) {
        return new CollectProgressPresenterImpl(collectEventController, soundController, prizeRouter);
    }

    /**
     * Mixes injected collaborators with the module's stored timing and settings values, so two
     * modules with different times yield differently configured controllers.
     */
    public RewardInteractor createRewardInteractor(PackagesRepository packagesRepository, CollectEventController collectEventController,
                                            LevelManager levelManager, RewardCalculator rewardCalculator) {
        return new RewardController(packagesRepository, collectEventController, startTime, endTime, rewardSettings, collectable,
                levelManager, rewardCalculator);
    }

    /**
     * The constructor call reorders the arguments, with cardFactory ahead of rewardInteractor and
     * rewardCount ahead of slotCount, so changes here must keep that positional order intact.
     */
    public RewardContract createRewardDialogPresenter(RewardInteractor rewardInteractor, CardFactory cardFactory, CoinsCounter coinsCounter,
                                           CardRewardSoundListener cardRewardSoundListener, BonusStateController bonusStateController,
                                           RewardDialogRouter router, CollectEventController collectEventController, SoundController soundController,
                                           OffersSettings offersSettings, LevelUpRepository levelUpRepository) {
        return new RewardDialogPresenter(cardFactory, rewardInteractor, coinsCounter, cardRewardSoundListener, rewardCount, slotCount,
                progressMax, rewardSlots, bonusStateController, router, collectEventController, visible, rewardConfig, soundController, levelUpRepository);
    }

    public RewardDialogRouter createRewardRouter(AppNavigator appNavigator, MainActivity activity) {
        return new FragmentRewardDialogRouter(appNavigator, parentFragment, activity);
    }

    /**
     * Arguments are swapped relative to this method's own parameter order: soundController goes
     * first.
     */
    public CardRewardSoundListener createRewardCollectionModel(CollectEventController collectEventController, SoundController soundController) {
        return new CardRewardSoundPlayer(soundController, collectEventController);
    }

    /**
     * getChildFragmentManager runs at each call, so the parent fragment must already be attached
     * to its host, otherwise androidx throws IllegalStateException.
     */
    public PrizeRouter createCollectProgressRouter(AppNavigator appNavigator) {
        return new PrizeRouterImpl(appNavigator, parentFragment.getChildFragmentManager());
    }

    /**
     * Returns a RewardDialog, typed as a CoinsCounter, sized by the stored slotCount.
     */
    public CoinsCounter createOffersNavigator(MainActivity activity) {
        return new RewardDialog(activity, slotCount);
    }
}
