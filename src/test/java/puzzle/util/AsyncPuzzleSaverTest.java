/*
 * Builds a game state by hand, writes it with the saver taken from the app's dependency graph, and
 * reads it back through SaveStorage to check that every field survives the trip. The save goes
 * through saveSync, so the file exists when the assertions run, and SaveStorage then reports it as
 * the last save. Loading the same key with the hide flag set returns null and deletes the file. A
 * second test passes a GameState straight to SaveStorage.getCompletionPercent to pin how joined
 * pieces become a percentage.
 */
package puzzle.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.di2.AppComponentHolder;
import app.di2.DaggerAppComponent;
import com.rentania.mpuzzle.android.game.data.LayerType;
import app.puzzle.board.PuzzleBoard;
import app.save.GameState;
import app.save.GroupRecord;
import app.save.PieceRecord;
import app.save.PreviewInfo;
import difficulty.Difficulty;
import com.rentania.mpuzzle.android.game.data.Orientation;

/**
 * A board state saved by the app's saver (the current save format, version 8) is restored
 * with its groups, pieces, rotation, preview, sector schemes, mask, flags and play time.
 */
@RunWith(RobolectricTestRunner.class)
public class AsyncPuzzleSaverTest {

    @Test
    public void savedProgressIsRestored() {
        // The saver comes from the app's own component, cast to its generated type to reach the
        // bindings holder.
        AsyncPuzzleSaver saver = ((DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent())
                .bindings.getAsyncPuzzleSaver();
        Difficulty difficulty = Difficulty.PROFESSIONAL;
        // The 2x2 board is stored as the sector scheme and the 2x1 board as the extra scheme, as
        // the layout checks after loading show.
        PuzzleBoard sectors = SectorLoader.loadSectors(difficulty, PuzzleBoard.LayoutType._2x2);
        PuzzleBoard portrait = SectorLoader.loadSectors(difficulty, PuzzleBoard.LayoutType._2x1);

        // Constructor order, as the read-back below confirms: x 120, y 80, centre 3,2 and rotation
        // 90. The member count is set separately and must come back as 2.
        GroupRecord joined = new GroupRecord(120, 80, 3, 2, 90f);
        joined.setCount(2);
        List<GroupRecord> groups = Arrays.asList(joined);
        List<PieceRecord> pieces = Arrays.asList(
                new PieceRecord(0, 7, 0, 90, 1), new PieceRecord(0, 8, 1, 90, 1), new PieceRecord(-1, 3, 4, 180, 2));
        GameState state = new GameState(8, difficulty.getPieceCount(), groups.size(), groups, pieces,
                Orientation.HORIZONTAL, sectors, portrait, new PreviewInfo(LayerType.POPUP, 12.5f, 40f, 0.75f),
                "masks/m1/mask.png");
        state.setPlayTime(93000L);
        state.setFlags(Arrays.asList(1, 0, 1));

        String key = SaveStorage.buildSaveKey("uuid", "0003", difficulty.getPieceCount(), 2, true);
        File file = SaveStorage.getSaveFile(key);
        // saveSync writes before it returns, so the file and the last-save record can be checked
        // at once.
        saver.saveSync(file, state, difficulty);
        assertEquals(file.getAbsolutePath(), SaveStorage.getLastSaveFile().getAbsolutePath());

        // With false the save is loaded without hiding, so the file stays on disk for the check at
        // the end.
        GameState loaded = SaveStorage.loadSave(key, difficulty, false);
        assertNotNull(loaded);
        assertEquals(8, loaded.getVersion());
        assertEquals(difficulty.getPieceCount(), loaded.getPieceCount());
        assertEquals(1, loaded.getGroupCount());
        GroupRecord group = loaded.getGroups().get(0);
        assertEquals(Arrays.asList(120, 80, 3, 2, 2), Arrays.asList(group.getX(), group.getY(),
                group.getCenterX(), group.getCenterY(), group.getCount()));
        assertEquals(90f, group.getRotation(), 0f);
        assertEquals(3, loaded.getPieces().size());
        PieceRecord loose = loaded.getPieces().get(2);
        assertEquals(Arrays.asList(-1, 3, 4, 180, 2), Arrays.asList(loose.getGroupId(), loose.getNumber(),
                loose.getIndex(), loose.getRotation(), loose.getType()));
        assertEquals(Orientation.HORIZONTAL, loaded.getFlipMode());
        assertEquals(PuzzleBoard.LayoutType._2x2, loaded.getSectorScheme().getLayoutType());
        // The current sector is compared by identifier, so the restored scheme must point at the
        // same sector as the saved one.
        assertEquals(sectors.getCurrentSector().getIdentifier(), loaded.getSectorScheme().getCurrentSector().getIdentifier());
        assertEquals(PuzzleBoard.LayoutType._2x1, loaded.getExtraScheme().getLayoutType());
        assertEquals(LayerType.POPUP, loaded.getPreview().getPicture());
        assertEquals(0.75f, loaded.getPreview().getScale(), 0f);
        assertEquals("masks/m1/mask.png", loaded.getMaskPath());
        assertEquals(93000L, loaded.getPlayTime());
        assertEquals(Arrays.asList(1, 0, 1), loaded.getFlags());

        // restarting with saves hidden drops the progress
        assertNull(SaveStorage.loadSave(key, difficulty, true));
        assertFalse(file.exists());
    }

    @Test
    public void completionCountsJoins() {
        // A 100-piece state with one group and no piece records; the schemes are null, so the
        // percentage rests on the counts alone.
        GroupRecord group = new GroupRecord(0, 0, 0, 0, 0f);
        group.setCount(91);
        GameState state = new GameState(8, 100, 1, Arrays.asList(group), Arrays.<PieceRecord>asList(),
                Orientation.NONE, null, null);
        // 9 loose pieces + 1 group = 10 clusters: (1 - 9/99) -> 90 %
        assertEquals(90, SaveStorage.getCompletionPercent(state));
        // With two members, 98 loose pieces plus the group make 99 clusters, and 1 - 98/99 is
        // about 1.01 %.
        group.setCount(2);
        // one join out of 99 rounds down to 1 %, never 0 for a started game
        assertEquals(1, SaveStorage.getCompletionPercent(state));
    }
}
