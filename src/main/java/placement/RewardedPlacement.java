/*
 * Holds two final values set once by the constructor; neither is checked, so a null reward and a
 * position of -1 pass through as given.
 */
package placement;

import reward.RewardInfo;

/**
 * What a rewarded video was shown for (the reward, may be null) and its position in the screen's
 * list of ads (-1 when none).
 */
public class RewardedPlacement {
    private final RewardInfo info;
    private final int position;

    public RewardedPlacement(RewardInfo info, int position) {
        this.info = info;
        this.position = position;
    }

    public RewardInfo getInfo() {
        return info;
    }

    public int getPosition() {
        return position;
    }
}
