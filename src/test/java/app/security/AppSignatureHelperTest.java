/*
 * Checks getSignatureHash against a fixed expected string for two known signatures placed on
 * Robolectric's package manager.
 */
package app.security;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's signature hash is each signature's SHA-1 in Base64, joined by colons. */
@RunWith(RobolectricTestRunner.class)
public class AppSignatureHelperTest {

    @Test
    public void hashesAreJoinedByColons() {
        Context context = RuntimeEnvironment.getApplication();
        // Replaces the test app's signatures in the shadow package manager's stored package info,
        // so the helper reads exactly these two. Signature's string constructor takes hex text, so
        // each one holds two bytes.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[]{new Signature("0102"), new Signature("0304")};
        assertEquals("DKYj4oVfLHXIQq0wL+gg5BtNGX0=:xRISNiapiRTLVadp2yCAjbPfOvc=",
                AppSignatureHelper.getSignatureHash(context));
    }
}
