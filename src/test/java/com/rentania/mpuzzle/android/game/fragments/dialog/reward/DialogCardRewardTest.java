package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.rentania.mpuzzle.android.GameFragment;
import com.rentania.mpuzzle.android.GameScreen;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsRepository;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.dialog.feedback.FeedbackDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.android.widget.SwipeRatingBar;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.di2.AppComponentHolder;
import app.di2.DaggerAppComponent;
import server.StandInServer;
import testing.Finger;

/**
 * When a puzzle is solved on the game screen, the reward dialog deals its cards: the coins
 * card shows the solve's coins with its coin content, the stars card the solve's stars with its
 * star images; the solve's coins are credited to the balance, the top bar and the game server.
 * A returning player's third solve
 * brings the rate prompt once the reward cards are closed; its stars are chosen by touch, and a low
 * rating asks for feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogCardRewardTest {

    private StandInServer server;
    /**
     * Kept as a field so tearDown can stop the game screen of the activity the test started.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // A fresh process has no request manager yet; one left by an earlier test keeps that
        // test's login controller, so this start's post-login setup (game config, coins) would never run.
        java.lang.reflect.Field requests = api.request.RequestManager.class.getDeclaredField("INSTANCE");
        requests.setAccessible(true);
        requests.set(null, null);
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        // the game screen's render surface runs the engine on its own thread: stop it with the test
        GameScreen.stop(activity);
        server.stop();
    }

    /** The reward dialog once it has dealt its cards. */
    private DialogCardReward dealtCards() throws InterruptedException {
        // Polls until the dialog exists, has a view and that view holds card_text, which marks the
        // cards as dealt; until then it returns null.
        return GameScreen.await(activity, () -> {
            DialogCardReward found = RunningApp.find(activity, DialogCardReward.class);
            return found != null && found.getView() != null
                    && found.getView().findViewById(R.id.card_text) != null ? found : null;
        });
    }

    @Test
    public void solvedPuzzleDealsRewardCards() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        activity = HomeScreen.start();
        // the start's coin sync has answered: the first-launch bonus is on the server, whose balance is the player's
        CoinsManager coinsManager = CoinsManager.getInstance();
        // Synced means the first-launch reward flag is set and the pending operations JSON is an
        // empty array. before is read only then, so the start's bonus is not mistaken for the
        // solve's coins.
        assertTrue("start's coins synced", HomeScreen.await(() -> GamePreferences.getInstance().isHaveFirstLaunchReward()
                && "[]".equals(coinsManager.getOperationsJson())));
        int before = coinsManager.getTotalCoins();
        GameFragment game = GameScreen.start(activity);
        GameScreen.solve(game);

        DialogCardReward dialog = dealtCards();
        assertNotNull("reward dialog dealt its cards", dialog);
        View root = dialog.requireView();
        ViewGroup coins = root.findViewById(R.id.card_coins);
        ViewGroup stars = root.findViewById(R.id.card_stars);
        assertNotNull("coins card dealt", coins);
        assertNotNull("stars card dealt", stars);
        // The expected values come from the dialog's own arguments rather than fixed numbers, so
        // the test holds for whatever the solve awarded.
        int coinCount = dialog.requireArguments().getInt("key_coins");
        assertEquals(String.valueOf(coinCount), ((TextView) coins.findViewById(R.id.card_text)).getText().toString());
        View coin = coins.findViewById(R.id.coin_1);
        assertNotNull("coin content inflated", coin);
        // A ViewStub still standing at this id would mean the coin image was never inflated.
        assertFalse("coin image inflated", coin instanceof ViewStub);

        int starCount = dialog.requireArguments().getInt("key_stars");
        assertEquals(String.valueOf(starCount), ((TextView) stars.findViewById(R.id.card_text)).getText().toString());
        View star = stars.findViewById(R.id.star1);
        assertNotNull("star content present", star);
        assertFalse("star image inflated", star instanceof ViewStub);
        // The first star shows only when the solve earned stars; with none it is invisible but
        // keeps its space.
        assertEquals(starCount > 0 ? View.VISIBLE : View.INVISIBLE, star.getVisibility());

        // the player turns down the bonus video; the solve's coins are on the server and in the top bar
        View close = GameScreen.await(activity, () -> {
            View button = dialog.getView() == null ? null : dialog.getView().findViewById(R.id.close);
            return button != null && button.isShown() ? button : null;
        });
        assertNotNull("bonus offer shown", close);
        Finger.tap(close);
        // Requires both a balance equal to before plus the card's coins and an empty operations
        // list, which shows the credit reached the server and not only the local total.
        assertTrue("the solve's coins credited and synced", GameScreen.await(activity, () ->
                coinsManager.getTotalCoins() == before + coinCount && "[]".equals(coinsManager.getOperationsJson())));
        TextView shown = activity.getTopBarFragment().requireView().findViewById(R.id.coins_count);
        // The top bar's text is compared as a string: for example, 100 before plus 20 won must
        // read 120.
        assertTrue("top bar shows the balance", GameScreen.await(activity,
                () -> shown.getText().toString().equals(String.valueOf(before + coinCount))));
    }

    @Test
    public void thirdSolveBringsRatePrompt() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        activity = HomeScreen.start();
        // a returning player has solved two puzzles, counted as each solve does
        GamePreferences.getInstance().increaseRateItSolvedPuzzles();
        GamePreferences.getInstance().increaseRateItSolvedPuzzles();
        // and has the game config that turns the prompt on, which the start fetches after login
        GameConfigsRepository configs = ((DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent())
                .bindings.getGameConfigsRepository();
        // Waits for the post-login fetch of the prompt config, without which the prompt does not
        // show.
        assertNotNull("game config fetched", HomeScreen.await(configs::getRatePromptConfig));
        GameFragment game = GameScreen.start(activity);
        GameScreen.solve(game);

        DialogCardReward cards = dealtCards();
        assertNotNull("reward cards dealt first", cards);
        // Checked at once after the cards are dealt: the prompt must not be up while they are.
        assertNull("the prompt waits behind the cards", RunningApp.find(activity, RateItDialogFragment.class));
        // the player turns down the bonus video, which closes the cards
        View close = GameScreen.await(activity, () -> {
            View button = cards.getView() == null ? null : cards.getView().findViewById(R.id.close);
            return button != null && button.isShown() ? button : null;
        });
        assertNotNull("bonus offer shown", close);
        Finger.tap(close);
        RateItDialogFragment prompt = GameScreen.await(activity, () -> RunningApp.find(activity, RateItDialogFragment.class));
        assertNotNull("rate prompt shown", prompt);

        // the player watches the hand rate, then touches the stars: 5 offer the store, 2 ask for feedback
        SwipeRatingBar bar = prompt.requireView().findViewById(R.id.rating_bar);
        Button rate = prompt.requireView().findViewById(R.id.rate_it_button);
        // The stars are touched only after the hand has gone.
        assertTrue("hand done", GameScreen.await(activity, () -> prompt.requireView().findViewById(R.id.hand).getVisibility() == View.GONE));
        touch(bar, 5);
        assertEquals(activity.getString(R.string.rate_it_on_google_play), rate.getText().toString());
        touch(bar, 2);
        assertEquals(activity.getString(R.string.rate_it_feedback), rate.getText().toString());
        // With two stars chosen, the tap opens the feedback dialog rather than the store.
        Finger.tap(rate);
        assertNotNull("feedback asked", GameScreen.await(activity, () -> RunningApp.find(activity, FeedbackDialogFragment.class)));
    }

    /** A tap on the prompt's window at the given star of the bar, whose stars each take a fifth of its width. */
    private static void touch(SwipeRatingBar bar, int star) {
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // x is the centre of the chosen fifth. For a bar at window x 40 that is 500 px wide, star
        // 5 gives 40 + 4.5 × 100 = 490 and star 2 gives 190. y is the bar's vertical middle.
        float x = at[0] + (star - 0.5f) * bar.getWidth() / 5, y = at[1] + bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            bar.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
