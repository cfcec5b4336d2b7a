/*
 * Writes puzzle saves either on the calling thread through saveSync or on a background looper
 * started in the constructor through save. Writes posted through save run one at a time, in
 * posting order, and both paths end in SaveStorage.writeSave.
 */
package puzzle.util;

import android.os.Handler;
import android.os.HandlerThread;

import java.io.File;

import app.save.GameState;
import difficulty.Difficulty;
import timber.log.Timber;

public class AsyncPuzzleSaver {
    private HandlerThread thread;
    private Handler handler;

    public AsyncPuzzleSaver() {
        thread = new HandlerThread("puzzle_saver");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    private void doSave(File file, GameState data, Difficulty difficulty) {
        saveSync(file, data, difficulty);
    }

    public void save(File file, GameState data, Difficulty difficulty) {
        // The lambda keeps the same GameState reference, so the write uses the object as it is
        // when the job runs, not as it was when save was called.
        handler.post(() -> doSave(file, data, difficulty));
    }

    public void saveSync(File file, GameState data, Difficulty difficulty) {
        Timber.d("savePuzzleSync");
        SaveStorage.writeSave(file, data, difficulty);
    }
}
