/*
 * Walks the anti-addiction dialogs on a real launch. A first start shows the intro, its Register
 * button opens the real-name form, and the form's answer depends on the ID number typed. Helpers
 * find dialogs through RunningApp, search their windows for a button by its label, and type into a
 * field only after a tap has moved focus to it. The activity field is set by openForm, so every
 * lookup needs openForm to run first.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.zenvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.InfoPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.block.ZenvaRioBlockDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.info.ZenvaRioIntroDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.infofilling.ZenvaRioInfoFillingDialogFragment;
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
import zenvario.ZenvaRioState;

/**
 * A first start shows the anti-addiction intro; its Register opens the real-name form,
 * which rejects a wrong ID number; a registered adult plays on, a registered minor is blocked and
 * the block's button leads back to the form.
 */
@RunWith(RobolectricTestRunner.class)
public class ZenvaRioDialogsTest {

    private StandInServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Searches the view tree depth-first for the first Button whose label equals text exactly, and
     * returns null if none matches.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View content(DialogFragment dialog) {
        // Starts from the dialog window's decor view, so buttons outside the fragment's own view
        // are found too.
        return dialog.requireDialog().getWindow().getDecorView();
    }

    private <T extends DialogFragment> T shown(Class<T> type) throws InterruptedException {
        // Depends on the activity field, which openForm sets.
        return RunningApp.await(() -> RunningApp.find(activity, type));
    }

    private ZenvaRioInfoFillingDialogFragment openForm() throws Exception {
        // No registeredAdult call comes before this launch, so it is a first start.
        activity = RunningApp.launch(null);
        ZenvaRioIntroDialogFragment intro = shown(ZenvaRioIntroDialogFragment.class);
        assertNotNull("intro on a first start", intro);
        // The Register button is found by its label from the string resources, not by its id.
        Finger.tap(button(content(intro), activity.getString(R.string.anti_addiction_intro_register)));
        ZenvaRioInfoFillingDialogFragment form = shown(ZenvaRioInfoFillingDialogFragment.class);
        assertNotNull("Register opens the form", form);
        return form;
    }

    /** The player taps the field and types: the text goes where the tap put the focus. */
    private static void type(EditText field, String text) {
        Finger.tap(field);
        View focused = field.getRootView().findFocus();
        // Fails if the tap left focus on another view, so the text always goes where the tap put
        // the focus.
        assertSame("the tapped field takes the typing", field, focused);
        ((EditText) focused).setText(text);
    }

    private static void submit(ZenvaRioInfoFillingDialogFragment form, String name, String id) {
        View view = form.requireView();
        type(view.findViewById(R.id.nameInput), name);
        type(view.findViewById(R.id.idInput), id);
        // Every submission uses the same phone number; only the name and the ID vary.
        type(view.findViewById(R.id.phoneInput), "13800000000");
        Finger.tap(view.findViewById(R.id.submitBtn));
    }

    @Test
    public void adultRegistersAndPlaysOn() throws Exception {
        ZenvaRioInfoFillingDialogFragment form = openForm();
        // a wrong check digit: the form says so and stays
        submit(form, "Han Meimei", "110105199001010011");
        // After the first submission the info popup must appear while the form stays added.
        InfoPopupFragment told = shown(InfoPopupFragment.class);
        assertNotNull("incorrect input told", told);
        assertTrue(form.isAdded());
        // Taps OK in the popup's window, then waits until no InfoPopupFragment remains, so the
        // second submit meets the form alone.
        Finger.tap(button(content(told), activity.getString(R.string.popup_ok)));
        assertTrue("told closed", RunningApp.until(() -> RunningApp.find(activity, InfoPopupFragment.class) == null));

        // Same ID with only the last character changed; this one is accepted and the form closes.
        submit(form, "Han Meimei", "110105199001010010");
        assertTrue("form closed", RunningApp.until(() -> RunningApp.find(activity, ZenvaRioInfoFillingDialogFragment.class) == null));
        // Lets the app run 500 ms more, so a block dialog that followed registration would already
        // be showing.
        RunningApp.settle(500);
        assertNull("an adult is not blocked", RunningApp.find(activity, ZenvaRioBlockDialogFragment.class));
        assertNull("no intro once registered", RunningApp.find(activity, ZenvaRioIntroDialogFragment.class));
        DaggerAppComponent graph = (DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent();
        // The state stored in the graph's prefs confirms the registration, beyond the dialogs
        // having closed.
        assertEquals(ZenvaRioState.REGISTERED, graph.zenvaRioPrefsProvider.get().getState());
    }

    @Test
    public void minorIsBlockedAndSentToTheForm() throws Exception {
        // openForm runs inline here; this ID number leads to the block dialog.
        submit(openForm(), "Li Lei", "110105201501010017");
        ZenvaRioBlockDialogFragment block = shown(ZenvaRioBlockDialogFragment.class);
        assertNotNull("a minor is blocked", block);
        // The block's edit-name button must bring back the real-name form.
        Finger.tap(button(content(block), activity.getString(R.string.anti_addiction_block_edit_name)));
        assertNotNull("the block's button opens the form", shown(ZenvaRioInfoFillingDialogFragment.class));
    }
}
