package app.navigation;

/**
 * Asks the player to confirm deleting a package from the puzzle list.
 */
public interface PackageDeleteRouter {

    /**
     * A package whose images are still being downloaded: offers deleting the downloaded images or
     * the whole package.
     */
    void showExternal(String title, long packageId);

    /**
     * A package of the collection: confirms removing it, naming it in the title.
     */
    void showInternal(String title, long packageId);

    /**
     * An album of the player's own puzzles: confirms removing it.
     */
    void showUserAlbum(long packageId);
}
