package com.rentania.mpuzzle.android.game.fragments.dialog.levelinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryFragment;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.di2.AppComponentHolder;
import app.di3.ActivityGraph;
import app.di3.DaggerActivityComponent;
import app.level.LevelManager;
import app.level.LevelUpInfo;
import app.level.LevelUpRepository;
import com.rentania.mpuzzle.android.game.fragments.dialog.levelup.LevelUpDialogFragment;
import io.reactivex.schedulers.Schedulers;
import reward.PlayAction;
import com.rentania.mpuzzle.android.activities.RunningApp;
import difficulty.Difficulty;
import server.StandInServer;

/**
 * Job G5: the top bar's stars open the level info under them: the stars gained in the level of
 * the stars it spans, its progress bar and text; a tap on its body goes on to the shop's level
 * category. A level-up then gives its card: level 2's is the pack the
 * shop names for that level.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelInfoDialogFragmentTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static LevelInfoDialogFragment open(MainActivity activity) throws InterruptedException {
        activity.findViewById(R.id.stars_root).performClick();
        LevelInfoDialogFragment dialog = HomeScreen.await(() -> {
            LevelInfoDialogFragment shown = RunningApp.find(activity, LevelInfoDialogFragment.class);
            return shown != null && shown.getView() != null ? shown : null;
        });
        assertNotNull("level info shown", dialog);
        return dialog;
    }

    @Test
    public void showsTheLevelsStarsAndProgressAndOpensTheShop() throws Exception {
        MainActivity activity = HomeScreen.start();
        HomeScreen.open(activity);
        LevelManager levels = AppComponentHolder.getInstance().getAppComponent().getLevelManager();
        // Half a star (a beginner puzzle) of the two that level 1 spans.
        levels.tryAddStars(Difficulty.BEGINNER.getIndex(false), 1f);

        LevelInfoDialogFragment dialog = open(activity);
        View view = dialog.requireView();
        assertEquals("1/4", ((TextView) view.findViewById(R.id.level_info_stars_count)).getText().toString());
        assertEquals(25, ((ProgressBar) view.findViewById(R.id.level_info_progress_bar)).getProgress());
        TextView text = view.findViewById(R.id.level_info_description);
        assertTrue(text.isShown() && text.getText().length() > 0);

        // The app store's billing is connected at the start: the body's tap opens the shop's level category.
        view.findViewById(R.id.level_info_body).performClick();
        assertNotNull("shop opened", HomeScreen.await(() -> activity.getContentFragment() instanceof ShopCategoryFragment ? true : null));
        assertEquals(28, activity.getContentFragment().getArguments().getInt("category"));

        assertTrue("level up", levels.tryAddStars(Difficulty.ADVANCED.getIndex(true), 1f));
        assertTrue(levels.isNeedLevelUp());
        Field graph = DaggerActivityComponent.class.getDeclaredField("graph");
        graph.setAccessible(true);
        LevelUpRepository repository = ((ActivityGraph) graph.get(AppComponentHolder.getInstance().getActivityComponent()))
                .getLevelUpRepository();
        LevelUpInfo info = HomeScreen.await(() -> repository.getNextLevelUpInfo().subscribeOn(Schedulers.io()).blockingGet());
        assertNotNull("level 2's reward", info);
        assertEquals(PlayAction.PACK, info.getReward().getLevelUpRewardType());
        assertEquals("00000210", info.getReward().getLevelRewardProduct().getCode());
        activity.getNavigation().openAlbum(info, 0, activity.getSupportFragmentManager());
        LevelUpDialogFragment card = HomeScreen.await(() -> {
            LevelUpDialogFragment shown = RunningApp.find(activity, LevelUpDialogFragment.class);
            return shown != null && shown.getView() != null ? shown : null;
        });
        assertNotNull("level-up card shown", card);
        assertEquals("2", ((TextView) card.requireView().findViewById(R.id.level_up_card_level_number)).getText().toString());
        HomeScreen.run(1000);
    }
}
