/*
 * Callbacks from the GL carousel covering scroll progress, an entry reaching the centre, taps and
 * long presses on entries, and taps on the centre puzzle's options mark or description badge.
 * Because calls may arrive on the render thread, implementations that change views need to move
 * that work to the main thread.
 */
package scene;

import app.files.Puzzle;

/**
 * What the GL carousel reports about its entries. Calls may come on the render thread.
 */
public interface CarouselEventListener {

    /** The carousel came to rest after scrolling. */
    void onStopped();

    void onItemLongPress(CarouselIconView item);

    /**
     * The carousel moved; delta runs from 0 to 1 across the step around selectedIndex and is 0.5
     * while the entry sits in the centre.
     */
    void onScrolled(int selectedIndex, float delta);

    /** A new entry reached the centre. */
    void onItemSelected(CarouselIconView item);

    /** The options mark of the centre puzzle was tapped. */
    void onOptionsClick(Puzzle puzzle);

    /** The centre entry was tapped. */
    void onItemClick(CarouselIconView item);

    /** The description badge of the centre puzzle was tapped. */
    void onDescriptionClick(Puzzle puzzle);
}
