/*
 * Connects an OpenGL carousel of puzzle icons to a name label and a rename field. The constructor
 * sets the GLSurfaceView up for GLES 2 with 8-bit colour channels, a 16-bit depth buffer and
 * Z-order on top, then hands it a CarouselRenderer that both draws and takes touches. The renderer
 * reports back through one CarouselEventListener built here, which updates the label and forwards
 * to the CarouselListener given to setListener. startRenaming swaps the label for the edit field;
 * focus loss, an accepted editor action or a new item list closes it again through finishNameEdit.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget;

import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.rentania.mpuzzle.android.activities.BaseActivity;
import com.rentania.mpuzzle.android.opengl.carousel.CarouselRenderer;
import com.rentania.mpuzzle.android.opengl.carousel.PuzzleCarouselItem;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.FeatureFlags;

import java.util.ArrayList;
import java.util.List;

import app.files.Puzzle;

import carousel.PackageCarouselItem;

import scene.CarouselEventListener;
import scene.CarouselIconView;

public class PuzzleCarouselPresenter {
    /**
     * Last list passed to setCarouselPuzzles, read when a rename is confirmed; null until that
     * first call.
     */
    private List<PuzzleCarouselItem> carouselPuzzles;
    /**
     * Optional; every forward to it checks for null first.
     */
    private CarouselListener listener;
    private CarouselRenderer renderer;
    private CarouselEventListener eventListener;
    private GLSurfaceView carouselView;
    private EditText nameEdit;
    private TextView nameView;

    public PuzzleCarouselPresenter(BaseActivity activity, GLSurfaceView glSurfaceView,
                             EditText nameEdit, TextView nameView) {
        carouselView = glSurfaceView;
        this.nameEdit = nameEdit;
        this.nameView = nameView;
        eventListener = createEventListener();
        setupNameEditListeners();

        carouselView.getHolder().setFormat(PixelFormat.RGBA_8888);
        carouselView.setEGLContextClientVersion(2);
        carouselView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        carouselView.setZOrderOnTop(true);

        renderer = new CarouselRenderer(activity, carouselView);
        renderer.setListener(eventListener);
        carouselView.setRenderer(renderer);
        carouselView.setOnTouchListener(renderer);
    }

    /**
     * Writes the same text to label and edit field. Empty text zeroes the label's alpha and hides
     * it, while non-empty text only makes it visible and leaves alpha as it was, so
     * setCarouselPuzzles raises alpha to 1 itself.
     */
    private void setNameText(String text) {
        nameView.setText(text);
        nameEdit.setText(text);
        if (text.isEmpty()) {
            setNameAlpha(0f);
            nameView.setVisibility(View.INVISIBLE);
        } else {
            nameView.setVisibility(View.VISIBLE);
        }
    }

    private void setNameAlpha(float alpha) {
        if (nameView != null) {
            nameView.setAlpha(alpha);
        }
    }

    /**
     * Renderer callbacks are not assumed to run on the UI thread. Each view change below is posted
     * to a view, or, for ending a rename, run directly only on the main looper. Calls to the outer
     * listener happen on whatever thread delivered the event.
     */
    private CarouselEventListener createEventListener() {
        return new CarouselEventListener() {
            private void updateNameText(CarouselIconView view) {
                setNameText(getPuzzleName(view));
            }

            private void updateNameAlpha(float alpha) {
                setNameAlpha(alpha);
            }

            private void finishNameEditOnUiThread() {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    nameEdit.post(() -> runFinishNameEdit());
                } else {
                    runFinishNameEdit();
                }
            }

            private void runFinishNameEdit() {
                finishNameEdit();
            }

            @Override
            public void onStopped() {
                finishNameEditOnUiThread();
            }

            @Override
            public void onItemLongPress(CarouselIconView item) {
                if (item instanceof PackageCarouselItem) {
                    Puzzle puzzle = ((PackageCarouselItem) item).getItem();
                    finishNameEditOnUiThread();
                    if (listener != null) {
                        listener.onPuzzleLongPress(puzzle);
                    }
                }
            }

            @Override
            public void onScrolled(int selectedIndex, float delta) {
                if (nameView == null) {
                    return;
                }
                float alpha;
                if (nameView.getText().length() > 0) {
                    alpha = 1f - Math.abs(2 * delta - 1);
                } else {
                    alpha = 0f;
                }
                final float fAlpha = alpha;
                nameView.post(() -> updateNameAlpha(fAlpha));
            }

            @Override
            public void onItemSelected(CarouselIconView item) {
                finishNameEditOnUiThread();
                if (nameView == null) {
                    return;
                }
                nameView.post(() -> updateNameText(item));
                if (item instanceof PackageCarouselItem) {
                    if (listener != null) {
                        Puzzle puzzle = ((PackageCarouselItem) item).getItem();
                        listener.onPuzzleViewed(puzzle);
                    }
                }
            }

            @Override
            public void onOptionsClick(Puzzle puzzle) {
                if (listener != null) {
                    listener.onOptionsClick(puzzle);
                }
            }

            @Override
            public void onItemClick(CarouselIconView item) {
                if (item instanceof PackageCarouselItem) {
                    finishNameEditOnUiThread();
                }
                if (listener != null) {
                    listener.onPuzzleClick(item);
                }
            }

            @Override
            public void onDescriptionClick(Puzzle puzzle) {
                if (listener != null) {
                    listener.onDescriptionClick(puzzle);
                }
            }
        };
    }

    /**
     * Copies whatever the edit field holds into the label, so typed text stays shown even when no
     * editor action confirmed it. The label always ends VISIBLE, with alpha 0 when empty.
     */
    private void finishNameEdit() {
        // If nameEdit held focus and the carousel takes it, onNameFocusChanged runs this method
        // again nested inside this call, so each step here must give the same result when
        // repeated.
        carouselView.requestFocus();
        nameEdit.setVisibility(View.INVISIBLE);
        nameEdit.setEnabled(false);
        nameEdit.setHint("");
        nameView.setText(nameEdit.getText());
        if (nameView.getText().toString().isEmpty()) {
            setNameAlpha(0);
        }
        nameView.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onPuzzleNameFinishEdit(nameEdit);
        }
    }

    /**
     * Uses the renderer's selected index and returns null when no list is set or the index is at
     * or past its end, e.g. index 3 with 3 items.
     */
    private CarouselIconView getCurrentPuzzle(List<PuzzleCarouselItem> puzzles) {
        if (puzzles == null || puzzles.size() <= getCurrentIndex()) {
            return null;
        }
        return puzzles.get(getCurrentIndex()).getItem();
    }

    private String getPuzzleName(CarouselIconView puzzle) {
        // A null item and a null name both become the empty string, which setNameText treats as
        // hiding the label.
        return puzzle == null || puzzle.getName() == null ? "" : puzzle.getName();
    }

    private void setupNameEditListeners() {
        nameEdit.setOnFocusChangeListener(this::onNameFocusChanged);
        nameEdit.setOnEditorActionListener(this::onNameEditorAction);
    }

    private void onNameFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            finishNameEdit();
        }
    }

    /**
     * Accepts the IME search, done or next action, or a hardware Enter key-down; anything else
     * returns false so the field handles it. On acceptance the selected item is cast to
     * PackageCarouselItem to report its Puzzle with the new text, then the edit closes and true
     * consumes the action.
     */
    private boolean onNameEditorAction(TextView v, int actionId, KeyEvent event) {
        if ((actionId != EditorInfo.IME_ACTION_SEARCH) &&
                (actionId != EditorInfo.IME_ACTION_DONE) &&
                (actionId != EditorInfo.IME_ACTION_NEXT) &&
                (event == null || event.getAction() != KeyEvent.ACTION_DOWN ||
                        event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }

        if (listener != null) {
            listener.onPuzzleNameChanged(
                    ((PackageCarouselItem) getCurrentPuzzle(carouselPuzzles)).getItem(),
                    v.getText().toString()
            );
        }

        finishNameEdit();
        return true;
    }

    /**
     * Runs on the GL thread through queueEvent. The listener is detached while items are swapped
     * so nothing setItems raises is forwarded, and reattached before scrollToIndex so events from
     * that scroll can reach it.
     */
    private void applyCarouselItems(List items, int selectedIndex) {
        renderer.setListener(null);
        renderer.setItems(items);
        renderer.setListener(eventListener);
        renderer.scrollToIndex(selectedIndex);
    }

    public void setInteractive(boolean hasOverlay) {
        renderer.setOverlayVisible(hasOverlay);
    }

    public void setCarouselVisible(boolean visible) {
        carouselView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Alpha goes to 1 while the label is hidden, so when finishNameEdit shows it again it is fully
     * opaque unless the text ends up empty. The listener hears of the edit after the field is
     * visible and focused.
     */
    public void startRenaming() {
        nameView.setAlpha(1.0f);
        nameView.setVisibility(View.INVISIBLE);
        nameEdit.setHint(R.string.ps_hint_rename);
        nameEdit.setEnabled(true);
        nameEdit.setVisibility(View.VISIBLE);
        nameEdit.requestFocus();
        if (listener != null) {
            listener.onPuzzleNameStartEdit(nameEdit);
        }
    }

    public void clearCarousel() {
        // Ends any rename too; with an empty list the label is not reset and keeps the edit
        // field's text.
        setCarouselPuzzles(new ArrayList<>(), 0);
    }

    public int getCurrentIndex() {
        return renderer.getSelectedIndex();
    }

    public void rotateCarousel(boolean preserveName) {
        if (FeatureFlags.isFeatureEnabled()) {
            return;
        }
        renderer.rotate(preserveName);
    }

    public void pause() {
        carouselView.onPause();
    }

    /**
     * GLSurfaceView needs the host's pause and resume forwarded to stop and restart its render
     * thread; a fling left from before the pause is stopped here.
     */
    public void resume() {
        carouselView.onResume();
        renderer.stopFling();
    }

    /**
     * puzzles must not be null. A startIndex past the end falls back to 0, e.g. 5 with 3 items
     * becomes 0. The renderer gets the list later on the GL thread while the label is set now, so
     * the name can change before the carousel redraws.
     */
    public void setCarouselPuzzles(List<PuzzleCarouselItem> puzzles,
                                   int startIndex) {
        carouselPuzzles = puzzles;

        finishNameEdit();

        if (startIndex > puzzles.size() - 1) {
            startIndex = 0;
        }
        final int finalStartIndex = startIndex;
        carouselView.queueEvent(() -> applyCarouselItems(puzzles, finalStartIndex));
        if (puzzles.size() > 0) {
            String text = getPuzzleName(puzzles.get(startIndex).getItem());
            setNameText(text);
            if (!text.isEmpty()) {
                setNameAlpha(1F);
            }
        }
    }

    public void scrollToPuzzle(int index, boolean animate) {
        renderer.selectIndex(index, animate);
    }

    public void setListener(CarouselListener listener) {
        this.listener = listener;
    }

    /**
     * Calls triggered by renderer events arrive on the thread that delivered them; the name start,
     * change and finish calls come from view callbacks or the presenter's own callers.
     */
    public interface CarouselListener {
        boolean onPuzzleClick(CarouselIconView scene);
        void onOptionsClick(Puzzle puzzle);
        void onDescriptionClick(Puzzle puzzle);
        void onPuzzleViewed(Puzzle puzzle);
        void onPuzzleNameStartEdit(View editText);
        void onPuzzleNameFinishEdit(View editText);
        void onPuzzleNameChanged(Puzzle puzzle, String name);
        void onPuzzleLongPress(Puzzle puzzle);
    }
}
