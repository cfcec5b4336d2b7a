/*
 * Gson model for the behaviours block of the server configuration, holding the LockDailyPuzzles
 * setting as a ConfigVariant.
 */
package app.config.model;

public class Behaviours {
    @com.google.gson.annotations.SerializedName("LockDailyPuzzles")
    private ConfigVariant lockDailyPuzzles;

    public ConfigVariant getLockDailyPuzzles() {
        return lockDailyPuzzles;
    }

    public void setLockDailyPuzzles(ConfigVariant lockDailyPuzzles) {
        this.lockDailyPuzzles = lockDailyPuzzles;
    }
}
