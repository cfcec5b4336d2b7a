/*
 * Robolectric test of the PuzzleUnlockPolicy from the app's Dagger graph, using puzzles that
 * differ only in their package. An INTERNAL package needs no unlock and a COMMUNITY one does. An
 * EXTERNAL one needs none once the key for its package id is set in PurchaseKeyStore.
 */
package app.adid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.rentania.mpuzzle.android.billing.ProductIds;
import app.files.LocalizedText;

import app.config2.ContentPackage;
import app.config2.DownloadablePackage;
import app.config2.PackageSource;
import app.di2.AppComponentHolder;
import app.di2.DaggerAppComponent;
import app.files.Puzzle;
import app.user.PurchaseKeyStore;

/**
 * The app's unlock policy: built-in puzzles play freely, community puzzles must be unlocked,
 * and a downloaded puzzle whose package key was bought needs no unlock.
 */
@RunWith(RobolectricTestRunner.class)
public class PuzzleUnlockPolicyTest {

    @Test
    public void decidesWhichPuzzlesNeedUnlocking() {
        PuzzleUnlockPolicy policy = ((DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent())
                .bindings.getPuzzleUnlockPolicy();
        // All packages share this asset root; only the appended name and the source differ.
        Uri root = Uri.parse("file:///android_asset/pk");

        assertFalse(policy.requiresUnlock(puzzle(new DownloadablePackage(new LocalizedText("Architecture"), Uri.withAppendedPath(root, "architecture"), root, PackageSource.INTERNAL))));
        assertTrue(policy.requiresUnlock(puzzle(new DownloadablePackage(new LocalizedText("Community"), Uri.withAppendedPath(root, "community"), root, PackageSource.COMMUNITY))));

        DownloadablePackage downloaded = new DownloadablePackage(new LocalizedText("Cats"), Uri.withAppendedPath(root, "cats"), root, PackageSource.EXTERNAL);
        // This id links the package to the operation key set next, which ProductIds.toExtraId
        // derives from the same id.
        downloaded.setPackageId("00002111");
        PurchaseKeyStore.getInstance().setOperationKeys(Collections.singletonList(ProductIds.toExtraId("00002111")));
        assertFalse(policy.requiresUnlock(puzzle(downloaded)));
    }

    private static Puzzle puzzle(ContentPackage source) {
        // Every test puzzle has the same id and icon, so only the package decides the policy's
        // answer.
        return new Puzzle("0000", "icon.jpg", source);
    }
}
