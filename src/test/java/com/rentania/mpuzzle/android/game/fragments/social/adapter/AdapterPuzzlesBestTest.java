package com.rentania.mpuzzle.android.game.fragments.social.adapter;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.DialogFeedFilter;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The Best tab's Newest list puts a date header above each day's puzzles.
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterPuzzlesBestTest {

    /** A page bringing a new date adds a header row, and the list is told of every row added. */
    @Test
    public void newDateHeaderIsAnnouncedAsInserted() {
        AdapterPuzzlesBest adapter = new AdapterPuzzlesBest(RuntimeEnvironment.getApplication(),
                DialogFeedFilter.FeedFilter.NEWEST, false);
        adapter.setNeedDateHeaders(true);
        // the row count a RecyclerView would hold, as the adapter's notifications tell it
        int[] shown = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown[0] = adapter.getItemCount();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                shown[0] += itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                shown[0] -= itemCount;
            }
        });
        adapter.initAdapter();
        SoPuzzle puzzle = new SoPuzzle();
        puzzle.setTime(System.currentTimeMillis() / 1000L);
        adapter.insertData(Collections.singletonList(puzzle));

        // today's header, the add button, the puzzle
        assertEquals(FeedItem2.ItemType.DATE, adapter.getItem(0).getType());
        assertEquals(3, adapter.getItemCount());
        assertEquals(3, shown[0]);
    }
}
