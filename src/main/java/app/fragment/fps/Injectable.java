package app.fragment.fps;

/**
 * Marks a dialog that leaves the frame rate of the screens behind it as it is (the game keeps
 * running at full rate under it).
 */
public interface Injectable {
}
