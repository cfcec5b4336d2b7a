/*
 * Immutable pair of a reward action and the optional place it came from; both fields are set once
 * in the constructor and never changed.
 */
package reward;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * The action a rewarded ad pays for and the place it was offered from. Travels in fragment
 * arguments, so it is Serializable.
 */
public class RewardInfo implements Serializable {

    private final PlayAction type;
    @Nullable
    private final PlayMode mode;

    public RewardInfo(PlayAction type, @Nullable PlayMode mode) {
        this.type = type;
        this.mode = mode;
    }

    public PlayAction getType() {
        return type;
    }

    @Nullable
    public PlayMode getMode() {
        return mode;
    }

    @Override
    public String toString() {
        // A missing mode prints as null, for example RewardInfo(COINS, null).
        return "RewardInfo(" + type + ", " + mode + ")";
    }
}
