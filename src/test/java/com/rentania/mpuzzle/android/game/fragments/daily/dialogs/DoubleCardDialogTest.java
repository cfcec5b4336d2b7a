package com.rentania.mpuzzle.android.game.fragments.daily.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.daily2.DailyElementStatus;
import app.daily2.DailyItem;

import com.rentania.mpuzzle.android.GameFragment;
import com.rentania.mpuzzle.android.GameScreen;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyFragment;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyFragmentTest;
import com.rentania.mpuzzle.android.game.fragments.daily.views.DailyCardView;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.DialogCardReward;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.utils.maintenance.MaintenanceManager;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Calendar;

import app.gamearea.PuzzleGameScene;
import app.scene.SceneManager;

import server.StandInServer;
import testing.Finger;

/**
 * A tap on a day of the downloaded month opens the day's double card; its front card is
 * the day's free puzzle, and a tap on it starts that puzzle (the difficulty choice opens).
 */
@RunWith(RobolectricTestRunner.class)
public class DoubleCardDialogTest {

    /**
     * Started before the network is set up and the app launches.
     */
    private StandInServer server;
    /**
     * Assigned by the test that starts a game, so tearDown can stop that game's engine.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Without a validated network, the daily router shows its no-internet page in place of the
        // calendar.
        DailyFragmentTest.validatedNetwork();
        // Frames come only as the test's step calls move the clock on.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        // the game screen's render surface runs the engine on its own thread: stop it with the test
        GameScreen.stop(activity);
        // Stopped after the game screen, so the engine's thread ends first.
        server.stop();
    }

    @Test
    public void dayTapShowsTheFreePuzzleToPlay() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        // The deep link opens the daily calendar directly.
        MainActivity activity = RunningApp.launch("sampleapp://365");
        DoubleCardDialog card = openTodaysCard(activity);
        ViewGroup cards = card.requireView().findViewById(R.id.cards_container);
        // The free puzzle's card is in front (added last), showing the day's date.
        DailyCardView free = (DailyCardView) cards.getChildAt(cards.getChildCount() - 1);
        // Checks for the month name only, so the check holds whatever the day number is.
        assertTrue("free card dated", free.getDayLabel().getText().toString().contains("December"));
        Finger.tap(free);
        // The difficulty choice opening is taken as the sign that the puzzle has started.
        assertNotNull("free puzzle started", RunningApp.step(() -> RunningApp.find(activity, DifficultySelectionDialog.class)));
    }

    /**
     * After the day's free puzzle is solved and its reward cards closed, the player leaves
     * the game and the day's card comes back with the bonus card locked; its coins button asks to
     * confirm the price, and confirming spends the coins on the server and unlocks the bonus puzzle.
     */
    @Test
    public void freeSolveLeadsToTheBonusForCoins() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        activity = RunningApp.launch("sampleapp://365");
        DoubleCardDialog card = openTodaysCard(activity);
        ViewGroup cards = card.requireView().findViewById(R.id.cards_container);
        // The last child is the front free card, as in the first test.
        Finger.tap(cards.getChildAt(cards.getChildCount() - 1));
        DifficultySelectionDialog difficulty = RunningApp.step(() -> RunningApp.find(activity, DifficultySelectionDialog.class));
        // Lets 500 ms pass, so the Play tap is not dropped by the tap guard as too soon after the
        // card tap.
        HomeScreen.run(500);
        Finger.tap(difficulty.requireView().findViewById(R.id.button));
        // a tap made while a popup comes or goes is dropped by the navigation's transition guard:
        // the player taps Play again while the dialog still shows
        int[] steps = {0};
        GameFragment game = RunningApp.step(() -> {
            GameFragment started = RunningApp.find(activity, GameFragment.class);
            // Re-taps only on every 40th poll with no game yet (the 40th, the 80th and so on), and
            // only while the dialog is still attached and its button visible.
            if (started == null && ++steps[0] % 40 == 0 && difficulty.isAdded() && difficulty.getView() != null
                    && difficulty.requireView().findViewById(R.id.button).isShown()) {
                Finger.tap(difficulty.requireView().findViewById(R.id.button));
            }
            return started;
        });
        assertNotNull("free puzzle started", game);
        // The game is solved only after the scene manager's menu scene exists and its primaryTray
        // field is set; both are read by reflection.
        assertTrue("scene loaded", RunningApp.step(() -> {
            PuzzleGameScene scene = ((SceneManager) GameScreen.field(game, "mSceneManager")).getMenuManager();
            return scene != null && GameScreen.field(scene, "primaryTray") != null;
        }));
        GameScreen.solve(game);
        // the player turns down the reward cards' bonus video, which closes them
        View close = RunningApp.step(() -> {
            DialogCardReward reward = RunningApp.find(activity, DialogCardReward.class);
            View button = reward == null || reward.getView() == null ? null : reward.getView().findViewById(R.id.close);
            return button != null && button.isShown() ? button : null;
        });
        assertNotNull("reward cards dealt", close);
        Finger.tap(close);
        // Waits for the reward dialog to be gone, so the back key below acts on the game and not
        // on that dialog.
        assertTrue("reward cards closed", RunningApp.step(() -> RunningApp.find(activity, DialogCardReward.class) == null));
        // the player leaves the finished game with the device's back key
        activity.onBackPressed();
        DoubleCardDialog back = RunningApp.step(() -> RunningApp.find(activity, DoubleCardDialog.class));
        assertNotNull("the day's card back", back);
        // The day's DailyItem is read from the dialog's "data" argument; the same object is polled
        // later for its state.
        DailyItem day = (DailyItem) back.requireArguments().getSerializable("data");
        assertEquals(DailyElementStatus.SolvedFreeLockedBonus, day.mState);
        // the stand-in's maintenance notice (January) has begun, which holds every purchase: none now
        MaintenanceManager.getInstance().reset();
        RunningApp.step(() -> MaintenanceManager.getInstance().getLiveData().getValue() == null);
        // The balance before the purchase, compared after the purchase.
        int coins = CoinsManager.getInstance().getTotalCoins();
        // the bonus card turns to its locked front, whose button opens the bonus puzzle
        Button open = RunningApp.step(() -> {
            DailyCardView bonus = (DailyCardView) GameScreen.field(back, "mExtraCard");
            Button button = bonus == null ? null : bonus.getOpenPuzzleBtn();
            return button != null && button.isShown() && button.hasOnClickListeners() ? button : null;
        });
        assertNotNull("bonus card's open button", open);
        // the button's coins route (DoubleCardPresenter.onPlayClick, taken when no video is offered) asks to confirm them
        back.mPresenter.onPlayClick();
        // Matches the exact class, so a subclass of ConfirmPopupFragment does not count.
        ConfirmPopupFragment confirm = RunningApp.step(() -> (ConfirmPopupFragment) back.getChildFragmentManager().getFragments()
                .stream().filter(f -> f.getClass() == ConfirmPopupFragment.class).findFirst().orElse(null));
        assertNotNull("coins confirm shown", confirm);
        ViewGroup buttons = confirm.requireView().findViewById(R.id.buttons_container);
        Finger.tap(confirmButton(buttons));
        // Polls the DailyItem taken from the arguments until the server's answer has unlocked the
        // bonus.
        assertTrue("bonus unlocked", RunningApp.step(() -> day.mState == DailyElementStatus.SolvedFreeUnlockedBonus));
        // The balance must drop by exactly the 30 coins the test expects as the bonus price.
        assertEquals("bonus price spent", coins - 30, CoinsManager.getInstance().getTotalCoins());
    }

    /** The confirm popup's buy button (the positive one, added after cancel). */
    private static View confirmButton(ViewGroup buttons) {
        // Relies on the buy button being the container's last child.
        return buttons.getChildAt(buttons.getChildCount() - 1);
    }

    /**
     * Tomorrow's card cannot be played yet and tells the date it opens.
     */
    @Test
    public void laterDayShowsItsOpeningDate() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = RunningApp.launch("sampleapp://365");
        // The card one day after today.
        DoubleCardDialog card = openTodaysCard(activity, 1);
        DailyItem day = (DailyItem) card.requireArguments().getSerializable("data");
        // The label must exist and be non-empty; otherwise the expected text below would not name
        // a date.
        assertTrue("day dated", day.mDayMonthString != null && !day.mDayMonthString.isEmpty());
        // The expected text is built from the app's own format string, so the test follows any
        // change to the wording.
        String opens = activity.getString(R.string.daily_card_will_open_at, day.mDayMonthString);
        String shown = texts(card.requireView().findViewById(R.id.cards_container));
        // Appending ";" matches the end of a text view's text, so a longer text that only starts
        // with the expected string does not pass.
        assertTrue(shown, shown.contains(opens + ";"));
    }

    /**
     * Joins every TextView's text in depth-first order, each followed by ";"; a view that is
     * neither a TextView nor a ViewGroup gives an empty string.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + ";";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private static DoubleCardDialog openTodaysCard(MainActivity activity) throws Exception {
        // Zero days later means today's card.
        return openTodaysCard(activity, 0);
    }

    /**
     * Opens the card of the day that many days after today.
     */
    public static DoubleCardDialog openTodaysCard(MainActivity activity, int daysLater) throws Exception {
        // Waits for the calendar fragment, then for its month label to show text before tapping
        // buy.
        DailyFragment daily = RunningApp.step(() -> RunningApp.find(activity, DailyFragment.class));
        TextView month = daily.requireView().findViewById(R.id.label_central);
        assertTrue("month shown", RunningApp.step(() -> month.getText().length() > 0));
        Finger.tap(daily.requireView().findViewById(R.id.buy_button));
        // The buy tap only queues the download service, and this runs it until the daily pack's
        // download starts.
        DailyFragmentTest.downloadStartedPack();
        RecyclerView days = daily.requireView().findViewById(R.id.daysRecycler);
        assertTrue("days shown", RunningApp.step(() -> days.getAdapter().getItemCount() > 0));

        // Today's day of the stand-in's December 2026 (each later day opens on its date).
        Calendar now = Calendar.getInstance();
        int today = (now.get(Calendar.YEAR) == 2026 && now.get(Calendar.MONTH) == Calendar.DECEMBER
                ? now.get(Calendar.DAY_OF_MONTH) - 1 : 0) + daysLater;
        // Scrolls first, so the target row gets laid out and findViewByPosition can return it.
        days.scrollToPosition(today);
        View day = RunningApp.step(() -> days.getLayoutManager().findViewByPosition(today));
        Finger.tap(day);

        // The dialog opens after the tap, so the test polls for it.
        DoubleCardDialog card = RunningApp.step(() -> RunningApp.find(activity, DoubleCardDialog.class));
        assertNotNull("day's card shown", card);
        return card;
    }
}
