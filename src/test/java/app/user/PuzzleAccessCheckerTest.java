/*
 * Runs one PuzzleAccessChecker singleton through three states in order, with each
 * updateAccessState call setting the state the next checks read: no subscription, a subscription
 * ending an hour ahead on the server clock, and one that ended a second ago. Three puzzles tell
 * the cases apart: one in a package flagged with setLocked(true), one marked with
 * setSelected(true) in an unflagged package, and a plain one.
 */
package app.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config2.DownloadablePackage;
import app.config2.PackageSource;
import app.files.Puzzle;
import server.time.ServerTime;
import app.files.LocalizedText;

/**
 * Subscription (VIP) content - a subscription package and a VIP puzzle of a free package -
 * is locked without a subscription, open while the server-reported subscription runs, and locked
 * again once its end time has passed on the server clock; plain puzzles stay open throughout.
 */
@RunWith(RobolectricTestRunner.class)
public class PuzzleAccessCheckerTest {

    private static DownloadablePackage pack(boolean subscription) {
        // Every package gets the same title and URIs, so the flag passed to setLocked is the only
        // difference between them.
        DownloadablePackage pack = new DownloadablePackage(new LocalizedText("Flowers"),
                Uri.parse("file:///packs/00000103"), Uri.parse("file:///packs/00000103/settings.json"), PackageSource.EXTERNAL);
        pack.setLocked(subscription);
        return pack;
    }

    @Test
    public void vipContentOpenOnlyWhileSubscriptionRuns() {
        PuzzleAccessChecker access = PuzzleAccessChecker.getInstance();
        Puzzle inVipPack = new Puzzle("0001", "icon.jpg", pack(true));
        Puzzle vipPuzzle = new Puzzle("0002", "icon.jpg", pack(false));
        // Being selected is what sets this puzzle apart from plain, which lives in an identical
        // unflagged package.
        vipPuzzle.setSelected(true);
        Puzzle plain = new Puzzle("0003", "icon.jpg", pack(false));

        access.updateAccessState(false, 0);
        assertTrue(access.isLocked(inVipPack));
        assertTrue(access.isLocked(vipPuzzle));
        assertFalse(access.isLocked(plain));
        assertTrue(access.isPremiumAvailable());

        // The end time is 3,600,000 ms, one hour, past the server clock's current reading.
        access.updateAccessState(true, ServerTime.getServerTimeMillis() + 3600_000L);
        assertFalse(access.isLocked(inVipPack));
        assertFalse(access.isLocked(vipPuzzle));
        assertFalse(access.isPremiumAvailable());

        // The end time is 1000 ms before the server clock's current reading, so the subscription
        // counts as active but already over.
        access.updateAccessState(true, ServerTime.getServerTimeMillis() - 1000L);
        assertTrue("expired by the server clock", access.isLocked(inVipPack));
        assertTrue(access.isLocked(vipPuzzle));
        assertTrue("had a subscription once", access.hasTrialAccess());
    }
}
