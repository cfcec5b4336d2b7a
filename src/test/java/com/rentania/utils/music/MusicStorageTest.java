/*
 * One Robolectric test: a new MusicStorage starts empty, and after saveItems the same instance
 * returns the saved list, reports the item available at its saved version, and removes it from a
 * list of items to fetch.
 */
package com.rentania.utils.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.music.model.MusicItem;

@RunWith(RobolectricTestRunner.class)
public class MusicStorageTest {

    @Test
    public void readsAfterSaveSeeTheSavedList() {
        MusicStorage storage = new MusicStorage();
        assertTrue(storage.getItems().isEmpty());

        List<MusicItem> saved = Collections.singletonList(new MusicItem(1, "http://host/1.wav", 100L, 1));
        storage.saveItems(saved);

        // The read comes from the same instance that saved, with no new MusicStorage created.
        assertEquals(saved, storage.getItems());
        assertTrue(storage.isAvailable(1, 100L));
        assertTrue(storage.excludeExisting(saved).isEmpty());
    }
}
