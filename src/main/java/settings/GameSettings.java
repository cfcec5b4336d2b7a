/*
 * Keeps a set of boolean switches, a float offset and a timed on/off value in one private
 * preferences file. Each getter reads the file again on every call, so it always sees the latest
 * write. A lazily built, synchronized singleton owns the SharedPreferences handle and takes its
 * Context from ResourceUtils, so ResourceUtils must be ready before the first getInstance call.
 * Every setter writes through apply(), which updates memory at once and the disk in the
 * background, so a getter called right after a setter already sees the new value. Keys that were
 * never set read as false, 0f and 0L.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentania.utils.ResourceUtils;

import observable.OfferTimerState;

/**
 * The QA screen's switches, kept in the "qa_game_settings" preferences: the lettered flags (all
 * off until set), the collect-event points offset and the offer timer (on or off, with its value).
 */
public class GameSettings {

    private static final String PREFS = "qa_game_settings";
    /**
     * The prefix is joined with one letter to form each flag's key, so flag A is stored under
     * "flag_A". Renaming the prefix or a letter leaves the old value stored under the old key, and
     * the flag reads false again.
     */
    private static final String KEY_FLAG = "flag_";
    private static final String KEY_POINTS_OFFSET = "points_offset";
    private static final String KEY_TIMED_FLAG_ENABLED = "timed_flag_enabled";
    private static final String KEY_TIMED_FLAG_VALUE = "timed_flag_value";

    /**
     * Created on the first getInstance call and kept for the life of the process. It is guarded by
     * the class lock, because the getter is synchronized.
     */
    private static GameSettings instance;

    private final SharedPreferences prefs;

    private GameSettings(Context context) {
        // MODE_PRIVATE limits the file to this app. Android keeps one in-memory copy of the
        // preferences for each name, so every reader of this file shares the same values.
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized GameSettings getInstance() {
        if (instance == null) {
            instance = new GameSettings(ResourceUtils.getInstance().getContext());
        }
        return instance;
    }

    public boolean isFlagA() {
        return prefs.getBoolean(KEY_FLAG + "A", false);
    }

    public void setFlagA(boolean enabled) {
        prefs.edit().putBoolean(KEY_FLAG + "A", enabled).apply();
    }

    public boolean isFlagB() {
        return prefs.getBoolean(KEY_FLAG + "B", false);
    }

    public void setFlagB(boolean enabled) {
        prefs.edit().putBoolean(KEY_FLAG + "B", enabled).apply();
    }

    public boolean isFlagC() {
        return prefs.getBoolean(KEY_FLAG + "C", false);
    }

    public void setFlagC(boolean enabled) {
        prefs.edit().putBoolean(KEY_FLAG + "C", enabled).apply();
    }

    public boolean isFlagD() {
        return prefs.getBoolean(KEY_FLAG + "D", false);
    }

    public void setFlagD(boolean enabled) {
        prefs.edit().putBoolean(KEY_FLAG + "D", enabled).apply();
    }

    public boolean isFlagE() {
        return prefs.getBoolean(KEY_FLAG + "E", false);
    }

    public void setFlagE(boolean enabled) {
        prefs.edit().putBoolean(KEY_FLAG + "E", enabled).apply();
    }

    public boolean isFlagF() {
        return prefs.getBoolean(KEY_FLAG + "F", false);
    }

    public void setFlagF(boolean enabled) {
        prefs.edit().putBoolean(KEY_FLAG + "F", enabled).apply();
    }

    public boolean isFlagG() {
        return prefs.getBoolean(KEY_FLAG + "G", false);
    }

    public void setFlagG(boolean enabled) {
        prefs.edit().putBoolean(KEY_FLAG + "G", enabled).apply();
    }

    public boolean isFlagH() {
        return prefs.getBoolean(KEY_FLAG + "H", false);
    }

    public void setFlagH(boolean enabled) {
        prefs.edit().putBoolean(KEY_FLAG + "H", enabled).apply();
    }

    public boolean isFlagI() {
        return prefs.getBoolean(KEY_FLAG + "I", false);
    }

    public void setFlagI(boolean enabled) {
        prefs.edit().putBoolean(KEY_FLAG + "I", enabled).apply();
    }

    public boolean isFlagJ() {
        return prefs.getBoolean(KEY_FLAG + "J", false);
    }

    public void setFlagJ(boolean enabled) {
        prefs.edit().putBoolean(KEY_FLAG + "J", enabled).apply();
    }

    public boolean isFlagK() {
        return prefs.getBoolean(KEY_FLAG + "K", false);
    }

    public void setFlagK(boolean enabled) {
        prefs.edit().putBoolean(KEY_FLAG + "K", enabled).apply();
    }

    public boolean isFlagL() {
        return prefs.getBoolean(KEY_FLAG + "L", false);
    }

    public void setFlagL(boolean enabled) {
        prefs.edit().putBoolean(KEY_FLAG + "L", enabled).apply();
    }

    public boolean isFlagM() {
        return prefs.getBoolean(KEY_FLAG + "M", false);
    }

    public void setFlagM(boolean enabled) {
        prefs.edit().putBoolean(KEY_FLAG + "M", enabled).apply();
    }

    public boolean isFlagN() {
        return prefs.getBoolean(KEY_FLAG + "N", false);
    }

    public void setFlagN(boolean enabled) {
        prefs.edit().putBoolean(KEY_FLAG + "N", enabled).apply();
    }

    public boolean isFlagO() {
        return prefs.getBoolean(KEY_FLAG + "O", false);
    }

    public void setFlagO(boolean enabled) {
        prefs.edit().putBoolean(KEY_FLAG + "O", enabled).apply();
    }

    public boolean isFlagP() {
        return prefs.getBoolean(KEY_FLAG + "P", false);
    }

    public void setFlagP(boolean enabled) {
        prefs.edit().putBoolean(KEY_FLAG + "P", enabled).apply();
    }

    public boolean isFlagQ() {
        return prefs.getBoolean(KEY_FLAG + "Q", false);
    }

    public void setFlagQ(boolean enabled) {
        prefs.edit().putBoolean(KEY_FLAG + "Q", enabled).apply();
    }

    public boolean isFlagR() {
        return prefs.getBoolean(KEY_FLAG + "R", false);
    }

    public void setFlagR(boolean enabled) {
        prefs.edit().putBoolean(KEY_FLAG + "R", enabled).apply();
    }

    public boolean isFlagS() {
        return prefs.getBoolean(KEY_FLAG + "S", false);
    }

    public void setFlagS(boolean enabled) {
        prefs.edit().putBoolean(KEY_FLAG + "S", enabled).apply();
    }

    public boolean isFlagY() {
        return prefs.getBoolean(KEY_FLAG + "Y", false);
    }

    public void setFlagY(boolean enabled) {
        prefs.edit().putBoolean(KEY_FLAG + "Y", enabled).apply();
    }

    /**
     * Reads 0f until a value has been stored.
     */
    public float getPointsOffset() {
        return prefs.getFloat(KEY_POINTS_OFFSET, 0f);
    }

    public void setPointsOffset(float offset) {
        prefs.edit().putFloat(KEY_POINTS_OFFSET, offset).apply();
    }

    /**
     * Both values go through one editor and one apply(). A reader therefore never sees the new
     * enabled state paired with the old value, or the reverse.
     */
    public void setTimedFlag(boolean enabled, long value) {
        prefs.edit().putBoolean(KEY_TIMED_FLAG_ENABLED, enabled).putLong(KEY_TIMED_FLAG_VALUE, value).apply();
    }

    public OfferTimerState<Boolean, Long> getTimedFlag() {
        // Builds a new pair from the two stored keys on every call. With nothing stored, the pair
        // is (false, 0L).
        return new OfferTimerState<>(prefs.getBoolean(KEY_TIMED_FLAG_ENABLED, false), prefs.getLong(KEY_TIMED_FLAG_VALUE, 0L));
    }
}
