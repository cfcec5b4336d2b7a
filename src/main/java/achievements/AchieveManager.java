/*
 * Tracks the player's milestones in a private preferences file, with one boolean per achievement
 * under a key made of a "unlocked_" or "pending_" prefix and the enum name. reportAchievement()
 * skips ones already unlocked and writes the unlocked flag at once when isConnected() holds;
 * otherwise it sets a pending flag. connect() later moves every pending flag to unlocked once an
 * attached, unfinished activity is present. The activity is held only weakly, so once it is
 * garbage collected isConnected() turns false without any call.
 */
package achievements;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.EnumSet;
import java.util.Set;

/**
 * The player's achievements. Milestones reported while no activity is connected wait in a pending
 * set and are unlocked on the next connect; unlocked ones are kept in preferences so each is
 * granted once.
 */
public class AchieveManager {

    /**
     * Only a result carrying this request code together with RESULT_OK triggers the quiet
     * reconnect in onActivityResult().
     */
    public static final int REQUEST_ACHIEVEMENTS = 9003;

    public enum Achievement {
        COMPLETE_PUZZLE,
        COMPLETE_70or71,
        COMPLETE_140or144,
        COMPLETE_280or288,
        COMPLETE_550or630,
        COMPLETE_MONTH_PACK,
        CREATE_MY_OWN_PUZZLE
    }

    private static final String PREFS = "achievements";
    private static final String UNLOCKED_PREFIX = "unlocked_";
    private static final String PENDING_PREFIX = "pending_";

    private final SharedPreferences prefs;
    @Nullable
    private WeakReference<Activity> activity;
    private boolean connected;

    public AchieveManager(Context context) {
        // The application context is used, so the preferences outlive any activity passed to
        // attachActivity().
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void attachActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public boolean isConnected() {
        // Needs a connect() that found an activity, and a reference that has not been cleared
        // since; a collected activity reads as disconnected with no further call.
        return connected && activity != null && activity.get() != null;
    }

    /**
     * Connects through the attached activity and unlocks what was reported meanwhile. Without an
     * activity nothing connects. A silent connect does the same without any prompt.
     */
    public void connect(boolean silent) {
        // A finishing activity counts as not connected, so pending achievements stay pending until
        // a later connect().
        connected = activity != null && activity.get() != null && !activity.get().isFinishing();
        if (connected) {
            for (Achievement achievement : getPending()) {
                unlock(achievement);
            }
        }
    }

    /**
     * The achievements screen returning means the activity is back in charge; reconnect quietly.
     */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_ACHIEVEMENTS && resultCode == Activity.RESULT_OK && !isConnected()) {
            connect(true);
        }
    }

    /**
     * A milestone reached: unlocked now when connected, otherwise kept for the next connect.
     */
    public void reportAchievement(Achievement achievement) {
        if (isUnlocked(achievement)) {
            return;
        }
        if (isConnected()) {
            unlock(achievement);
        } else {
            // Only the pending flag is written here; reporting the same achievement again just
            // sets it again, so duplicates collapse into one entry.
            prefs.edit().putBoolean(PENDING_PREFIX + achievement.name(), true).apply();
        }
    }

    public void unlock(Achievement achievement) {
        // Sets unlocked and removes pending in one edit, so after apply() this achievement is not
        // left both pending and unlocked.
        prefs.edit()
                .putBoolean(UNLOCKED_PREFIX + achievement.name(), true)
                .remove(PENDING_PREFIX + achievement.name())
                .apply();
    }

    public boolean isUnlocked(Achievement achievement) {
        return prefs.getBoolean(UNLOCKED_PREFIX + achievement.name(), false);
    }

    /**
     * Drops the milestones still waiting for a connection.
     */
    public void clean() {
        SharedPreferences.Editor editor = prefs.edit();
        for (Achievement achievement : Achievement.values()) {
            editor.remove(PENDING_PREFIX + achievement.name());
        }
        editor.apply();
    }

    /**
     * Tests every enum constant's pending key afresh on each call; returns an empty set when
     * nothing waits.
     */
    private Set<Achievement> getPending() {
        Set<Achievement> pending = EnumSet.noneOf(Achievement.class);
        for (Achievement achievement : Achievement.values()) {
            if (prefs.getBoolean(PENDING_PREFIX + achievement.name(), false)) {
                pending.add(achievement);
            }
        }
        return pending;
    }
}
