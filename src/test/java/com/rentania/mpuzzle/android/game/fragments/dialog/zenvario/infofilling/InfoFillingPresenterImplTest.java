/*
 * Drives InfoFillingPresenterImpl directly against the graph's ZenvaRioManager and ZenvaRioPrefs,
 * without any screen. presenter() subscribes lists to the manager's state and block events. It
 * then builds the presenter with an error callback and a view that each count their calls. Each
 * submission then shows up as errors, exits, stored prefs and emitted blocks.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.infofilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.di2.AppComponentHolder;
import app.di2.DaggerAppComponent;
import zenvario.BlockType;
import zenvario.ResidentIdCardValidator;
import zenvario.ZenvaRioManager;
import zenvario.ZenvaRioPrefs;
import zenvario.ZenvaRioState;

/**
 * A new player gets the anti-addiction intro; the real-name form rejects bad input and
 * registers valid input, after which a minor is blocked and an adult is not.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoFillingPresenterImplTest {

    /**
     * These initializers run once per test, since JUnit creates a new instance for each test
     * method.
     */
    private final DaggerAppComponent graph = (DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent();
    private final ZenvaRioManager manager = graph.zenvaRioManagerProvider.get();
    private final ZenvaRioPrefs prefs = graph.zenvaRioPrefsProvider.get();
    private final List<ZenvaRioState> states = new ArrayList<>();
    private final List<BlockType> blocks = new ArrayList<>();
    private int errors;
    private int exits;

    /**
     * Subscribes before the first refresh or submit, so no emitted state or block is missed.
     */
    private InfoFillingPresenterImpl presenter() {
        manager.getStateEvents().subscribe(states::add);
        manager.getBlockEvents().subscribe(blocks::add);
        InfoFillingPresenterImpl presenter = new InfoFillingPresenterImpl(new ResidentIdCardValidator(), manager, () -> errors++);
        presenter.attachView(() -> exits++);
        return presenter;
    }

    @Test
    public void introThenRejectsBadInputAndRegistersMinorWhoIsBlocked() {
        InfoFillingPresenterImpl presenter = presenter();
        manager.refresh();
        assertEquals(List.of(ZenvaRioState.INTRO), states);

        // Three rejected inputs: a blank name, an ID that differs from the valid one in its last
        // character, and a blank phone. Each counts one error and leaves the state at INTRO.
        presenter.submitInfo("  ", "110105201501010017", "13800000000");
        presenter.submitInfo("Li Lei", "110105201501010018", "13800000000");
        presenter.submitInfo("Li Lei", "110105201501010017", " ");
        assertEquals(3, errors);
        assertEquals(ZenvaRioState.INTRO, prefs.getState());

        // Spaces around a valid name are accepted, and the view is exited once.
        presenter.submitInfo(" Li Lei ", "110105201501010017", "13800000000");
        assertEquals(1, exits);
        assertEquals(ZenvaRioState.REGISTERED, prefs.getState());
        assertNotNull(prefs.getUserInfo());
        assertEquals(List.of(BlockType.NON_ADULT), blocks);
    }

    @Test
    public void adultIsRegisteredWithoutBlock() {
        InfoFillingPresenterImpl presenter = presenter();
        presenter.submitInfo("Han Meimei", "110105199001010010", "13800000000");
        assertEquals(ZenvaRioState.REGISTERED, prefs.getState());
        assertTrue(blocks.isEmpty());
        // registered players no longer get the intro
        manager.refresh();
        // After registration, a refresh emits no state.
        assertTrue(states.isEmpty());
    }
}
