/*
 * Robolectric tests of the picture provider, registered under its authority before each test. Each
 * test writes a file into one of the StorageDirs folders and builds a content URI whose first path
 * segment after the authority names the folder, "external" or "user", followed by the file's
 * relative path. The tests then go through the ContentResolver: a query for name and size, an
 * opened stream and the MIME type for a stored file, and a refusal for an escaping path and for an
 * insert.
 */
package com.rentania.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import game.base.env.storage.StorageDirs;

/**
 * The read-only picture provider declared in the manifest serves files of the app's storage
 * dirs to other apps, and refuses paths that leave them and every write.
 */
@RunWith(RobolectricTestRunner.class)
public class PuzzleContentProviderTest {

    /**
     * Must match the authority given to setupContentProvider below, since every URI in these tests
     * is built from it.
     */
    private static final String AUTHORITY = "com.rentania.mpuzzle.cn.pictures";

    private ContentResolver resolver;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(PuzzleContentProvider.class, AUTHORITY);
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    @Test
    public void servesExternalPictureByNameSizeAndContent() throws Exception {
        File picture = new File(StorageDirs.getExternalDir(), "pk/00000103/0001/image.jpg");
        picture.getParentFile().mkdirs();
        Files.write(picture.toPath(), new byte[] {1, 2, 3, 4, 5});
        Uri uri = Uri.parse("content://" + AUTHORITY + "/external/pk/00000103/0001/image.jpg");

        try (Cursor cursor = resolver.query(uri, new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // The display name is a fixed label, not the file name "image.jpg".
            assertEquals("Magic Puzzle", cursor.getString(0));
            // SIZE is the length of the file on disk, here the 5 bytes written above.
            assertEquals(5L, cursor.getLong(1));
        }
        // Left open: closing a ParcelFileDescriptor needs java.io opened to Robolectric on JDK 17.
        InputStream in = resolver.openInputStream(uri);
        assertEquals(5, in.readAllBytes().length);
        // For this .jpg path, getType must report image/jpeg.
        assertEquals("image/jpeg", resolver.getType(uri));
    }

    @Test
    public void queriesUserPictureItAlsoOpens() throws Exception {
        File picture = new File(StorageDirs.getUserDir(), "p1/image.jpg");
        picture.getParentFile().mkdirs();
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        // The "user" segment selects StorageDirs.getUserDir instead of the external dir.
        Uri uri = Uri.parse("content://" + AUTHORITY + "/user/p1/image.jpg");

        try (Cursor cursor = resolver.query(uri, new String[] {OpenableColumns.SIZE}, null, null, null)) {
            assertTrue("no row for a user picture", cursor.moveToFirst());
            assertEquals(3L, cursor.getLong(0));
        }
    }

    @Test
    public void refusesPathsOutsideItsDirsAndWrites() throws Exception {
        File secret = new File(RuntimeEnvironment.getApplication().getFilesDir(), "secret.jpg");
        Files.write(secret.toPath(), new byte[] {9});
        // The slashes are percent-encoded, so the escape is a single path segment that decodes to
        // ../../../files/secret.jpg.
        Uri escape = Uri.parse("content://" + AUTHORITY + "/external/..%2F..%2F..%2Ffiles%2Fsecret.jpg");

        try (Cursor cursor = resolver.query(escape, new String[] {OpenableColumns.SIZE}, null, null, null)) {
            // A refused path yields an empty cursor, not a null one; a null cursor would throw
            // here instead of failing the assertion.
            assertFalse("no row for a path outside the external dir", cursor.moveToFirst());
        }
        try {
            resolver.openInputStream(escape);
            fail("a path outside the external dir opened");
        } catch (FileNotFoundException expected) {
        }
        try {
            // Any insert must throw a RuntimeException, whatever the values.
            resolver.insert(Uri.parse("content://" + AUTHORITY + "/external/a.jpg"), new ContentValues());
            fail("insert accepted");
        } catch (RuntimeException expected) {
        }
    }
}
