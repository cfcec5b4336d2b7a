/*
 * Builds the objects behind the random-box dialog and its reward flow, with each provider method
 * constructing one concrete implementation from the arguments it is given. The only state is the
 * Fragment passed to the constructor, which provideRewardDialog hands on to the router it builds.
 * The return types of provideRewardPresenter, provideRewardController, provideRewardDialog,
 * provideRandomBoxModel and provideRandomBoxFragment match parameter types of
 * provideRandomBoxDialog, so their results can feed it when the RandomBoxPresenter is assembled.
 */
package app.di.randombox;

import androidx.fragment.app.Fragment;

import app.level.LevelManager;
import app.level.LevelUpRepository;
import app.user.RewardCalculator;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.RandomBoxLimiter;
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.RandomBoxLimiterImpl;
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.RandomBoxPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.RandomBoxPresenterImpl;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardFactory;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.FragmentRewardDialogRouter;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardController;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardDialogRouter;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardInteractor;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardPresenterImpl;
import com.rentania.mpuzzle.android.game.fragments.packageselector.AdPopupsPolicy;
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxScheduler;
import com.rentania.mpuzzle.database.PackagesRepository;

public class RandomBoxModule {

    /**
     * Held for the module's lifetime and read only by provideRewardDialog, so every router built
     * here shares this one fragment.
     */
    private final Fragment fragment;

    public RandomBoxModule(final Fragment fragment) {this.fragment = fragment;}

    /**
     * The object is a RewardPresenterImpl built from the level manager and reward calculator, but
     * callers see it only through the CardFactory type.
     */
    public CardFactory provideRewardController(LevelManager game, RewardCalculator settings) {
        return new RewardPresenterImpl(game, settings);
    }

    /**
     * Returns a RewardController as a RewardInteractor, and gives it the packages repository in
     * addition to the level manager and calculator.
     */
    public RewardInteractor provideRewardPresenter(PackagesRepository db,
                                                   LevelManager game,
                                                   RewardCalculator settings
    ) {
        return new RewardController(db, game, settings);
    }

    /**
     * The router receives the stored fragment between the navigator and the activity, so callers
     * supply only the latter two.
     */
    public RewardDialogRouter provideRewardDialog(AppNavigator navigationManager, MainActivity activity) {
        return new FragmentRewardDialogRouter(navigationManager, fragment, activity);
    }

    /**
     * RandomBoxPresenterImpl takes the reward controller before the model, the reverse of this
     * method's parameter order; keep the mapping by name when editing either list.
     */
    public RandomBoxPresenter provideRandomBoxDialog(RewardInteractor rewardPresenter,
                                                     RandomBoxLimiter model,
                                                     CardFactory rewardController,
                                                     CoinsCounter fragment,
                                                     GamePreferences constants,
                                                     AdPopupsPolicy packageSelector,
                                                     LevelManager game,
                                                     LevelUpRepository profile,
                                                     RewardDialogRouter rewardDialog,
                                                     RewardCalculator eventTracker,
                                                     RandomboxScheduler scheduler) {
        // The CoinsCounter parameter named fragment shadows the field, so this call passes that
        // CoinsCounter and not the stored Fragment.
        return new RandomBoxPresenterImpl(rewardPresenter, rewardController, model, fragment, constants, packageSelector, game, profile, rewardDialog, eventTracker, scheduler);
    }

    /**
     * Takes no dependencies, and each call creates a separate RandomBoxLimiterImpl, so two calls
     * never share one limiter instance.
     */
    public RandomBoxLimiter provideRandomBoxModel() {
        return new RandomBoxLimiterImpl();
    }

    /**
     * Builds a RewardDialog for the activity with a fixed second argument of 0, and returns it as
     * the CoinsCounter that provideRandomBoxDialog expects.
     */
    public CoinsCounter provideRandomBoxFragment(MainActivity activity) {return new RewardDialog(activity, 0);}
}
