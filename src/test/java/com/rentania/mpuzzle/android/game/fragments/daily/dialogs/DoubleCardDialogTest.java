package com.rentania.mpuzzle.android.game.fragments.daily.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.daily2.DailyElementStatus;
import app.daily2.DailyItem;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyFragment;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyFragmentTest;
import com.rentania.mpuzzle.android.game.fragments.daily.views.DailyCardView;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionDialog;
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

import server.StandInServer;

/**
 * Job E2: a tap on a day of the downloaded month opens the day's double card; its front card is
 * the day's free puzzle, and a tap on it starts that puzzle (the difficulty choice opens).
 */
@RunWith(RobolectricTestRunner.class)
public class DoubleCardDialogTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        DailyFragmentTest.validatedNetwork();
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void dayTapShowsTheFreePuzzleToPlay() throws Exception {
        MainActivity activity = RunningApp.launch("sampleapp://365");
        DoubleCardDialog card = openTodaysCard(activity);
        ViewGroup cards = card.requireView().findViewById(R.id.cards_container);
        // The free puzzle's card is in front (added last), showing the day's date.
        DailyCardView free = (DailyCardView) cards.getChildAt(cards.getChildCount() - 1);
        assertTrue("free card dated", free.getDayLabel().getText().toString().contains("December"));
        free.performClick();
        assertNotNull("free puzzle started", RunningApp.step(() -> RunningApp.find(activity, DifficultySelectionDialog.class)));
    }

    /**
     * Job E2: the bonus card's coins button asks to confirm the price; confirming spends the coins on the server and unlocks
     * the day's bonus puzzle.
     */
    @Test
    public void confirmedCoinsUnlockTheBonusPuzzle() throws Exception {
        MainActivity activity = RunningApp.launch("sampleapp://365");
        DoubleCardDialog card = openTodaysCard(activity);
        DailyItem day = (DailyItem) card.requireArguments().getSerializable("data");
        assertNotNull("day has a bonus puzzle", day.mBonusSettings);
        // the stand-in's maintenance notice (January) has begun, which holds every purchase: none now
        MaintenanceManager.getInstance().reset();
        RunningApp.step(() -> MaintenanceManager.getInstance().getLiveData().getValue() == null);
        int coins = CoinsManager.getInstance().getTotalCoins();
        // the bonus card's coins button (DoubleCardPresenter.onPlayClick) asks to confirm them
        card.mPresenter.onPlayClick();
        ConfirmPopupFragment confirm = RunningApp.step(() -> (ConfirmPopupFragment) card.getChildFragmentManager().getFragments()
                .stream().filter(f -> f.getClass() == ConfirmPopupFragment.class).findFirst().orElse(null));
        assertNotNull("coins confirm shown", confirm);
        ViewGroup buttons = confirm.requireView().findViewById(R.id.buttons_container);
        confirmButton(buttons).performClick();
        assertTrue("bonus unlocked", RunningApp.step(() -> day.mState == DailyElementStatus.SolvedFreeUnlockedBonus));
        assertEquals("bonus price spent", coins - 30, CoinsManager.getInstance().getTotalCoins());
    }

    /** The confirm popup's buy button (the positive one, added after cancel). */
    private static View confirmButton(ViewGroup buttons) {
        return buttons.getChildAt(buttons.getChildCount() - 1);
    }

    /**
     * Job E2: tomorrow's card cannot be played yet and tells the date it opens.
     */
    @Test
    public void laterDayShowsItsOpeningDate() throws Exception {
        MainActivity activity = RunningApp.launch("sampleapp://365");
        DoubleCardDialog card = openTodaysCard(activity, 1);
        DailyItem day = (DailyItem) card.requireArguments().getSerializable("data");
        assertTrue("day dated", day.mDayMonthString != null && !day.mDayMonthString.isEmpty());
        String opens = activity.getString(R.string.daily_card_will_open_at, day.mDayMonthString);
        String shown = texts(card.requireView().findViewById(R.id.cards_container));
        assertTrue(shown, shown.contains(opens + ";"));
    }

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
        return openTodaysCard(activity, 0);
    }

    /**
     * Opens the card of the day that many days after today.
     */
    private static DoubleCardDialog openTodaysCard(MainActivity activity, int daysLater) throws Exception {
        DailyFragment daily = RunningApp.step(() -> RunningApp.find(activity, DailyFragment.class));
        TextView month = daily.requireView().findViewById(R.id.label_central);
        assertTrue("month shown", RunningApp.step(() -> month.getText().length() > 0));
        daily.requireView().findViewById(R.id.buy_button).performClick();
        DailyFragmentTest.downloadStartedPack();
        RecyclerView days = daily.requireView().findViewById(R.id.daysRecycler);
        assertTrue("days shown", RunningApp.step(() -> days.getAdapter().getItemCount() > 0));

        // Today's day of the stand-in's December 2026 (each later day opens on its date).
        Calendar now = Calendar.getInstance();
        int today = (now.get(Calendar.YEAR) == 2026 && now.get(Calendar.MONTH) == Calendar.DECEMBER
                ? now.get(Calendar.DAY_OF_MONTH) - 1 : 0) + daysLater;
        days.scrollToPosition(today);
        View day = RunningApp.step(() -> days.getLayoutManager().findViewByPosition(today));
        day.performClick();

        DoubleCardDialog card = RunningApp.step(() -> RunningApp.find(activity, DoubleCardDialog.class));
        assertNotNull("day's card shown", card);
        return card;
    }
}
