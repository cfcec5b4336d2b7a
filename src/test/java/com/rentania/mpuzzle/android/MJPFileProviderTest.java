/*
 * Checks IntentUtils.getFileUri with MJPFileProvider under Robolectric. The provider is created
 * from the manifest's ProviderInfo, including its meta-data, and a three-byte file is written to
 * the external cache. The file's Uri must have the content scheme and the app's provider
 * authority, and reading it through the ContentResolver must give back the same bytes.
 */
package com.rentania.mpuzzle.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.rentania.utils.IntentUtils;

/**
 * A file the app shares (e.g. a saved share picture in the external cache) gets a
 * content://<package>.provider Uri from the manifest's MJPFileProvider, and that Uri reads back
 * the file.
 */
@RunWith(RobolectricTestRunner.class)
public class MJPFileProviderTest {

    @Test
    public void sharedFileGetsProviderUriThatReadsItBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A device starts each app process afresh; Robolectric keeps FileProvider's static path
        // cache from an earlier test's app, whose folders are gone.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // GET_META_DATA makes the ProviderInfo carry the provider's meta-data, which is where
        // FileProvider reads its path roots from.
        ProviderInfo info = context.getPackageManager().getProviderInfo(
                new ComponentName(context, MJPFileProvider.class), PackageManager.GET_META_DATA);
        // Creating the provider with this info registers it under its authority, so the
        // ContentResolver below can reach it.
        Robolectric.buildContentProvider(MJPFileProvider.class).create(info);
        File shared = new File(context.getExternalCacheDir(), "mp_gallery.jpg");
        // Three arbitrary bytes that must come back exactly after the round trip through the
        // provider.
        byte[] bytes = {7, 8, 9};
        Files.write(shared.toPath(), bytes);

        Uri uri = IntentUtils.getFileUri(context, shared);

        assertEquals("content", uri.getScheme());
        assertEquals("com.rentania.mpuzzle.cn.provider", uri.getAuthority());
        // Left open: closing a ParcelFileDescriptor needs java.io opened to Robolectric on JDK 17.
        InputStream in = context.getContentResolver().openInputStream(uri);
        assertArrayEquals(bytes, in.readAllBytes());
    }
}
