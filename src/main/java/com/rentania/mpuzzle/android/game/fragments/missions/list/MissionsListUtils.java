/*
 * Static helpers for the missions list. One fills a container with randomly scattered, hidden
 * reward icons for later animation. The others map mission triggers, mission types, difficulties
 * and ranks to fixed string keys, and return null for any value they do not handle.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.missions.Mission;
import com.rentania.mpuzzle.android.missions.DifficultyMission;
import com.rentania.mpuzzle.android.missions.RewardKind;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;
import difficulty.Difficulty;
import puzzle.util.MathUtils;

public class MissionsListUtils {

    /**
     * Inflates 15 icons, using the star layout for STARS and the coin layout for any other kind.
     * inflate with a root attaches the view and returns the root, so the new icon is always the
     * last child. The cast needs the container to give FrameLayout params. Each icon is centred,
     * shifted by random margins bounded by maxRewardMargin in each direction, and starts at alpha
     * 0.
     */
    static void inflateRewardIcons(RewardKind rewardKind, Context context, ViewGroup rewardIconsContainer) {
        LayoutInflater inflater = LayoutInflater.from(context);
        int iconSelect = rewardKind == RewardKind.STARS ? R.layout.dialog_card_stars_star : R.layout.dialog_card_coins_coin;

        int rewardIconWidth = ResourceUtils.getInstance().getDimensionPixelSize(context, R.dimen.missions_list_super_reward_icon_width);
        int maxRewardMargin = ResourceUtils.getInstance().getDimensionPixelSize(context, R.dimen.missions_list_super_reward_max_margin);
        for (int i = 0; i < 15; i++) {
            ViewGroup parent = (ViewGroup) inflater.inflate(iconSelect, rewardIconsContainer);
            View rewardIcon = parent.getChildAt(parent.getChildCount() - 1);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rewardIcon.getLayoutParams();
            layoutParams.width = rewardIconWidth;
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            int leftMargin = MathUtils.randomInt(-maxRewardMargin, maxRewardMargin);
            int topMargin = MathUtils.randomInt(-maxRewardMargin, maxRewardMargin);
            layoutParams.setMargins(leftMargin, topMargin, 0, 0);
            rewardIcon.setAlpha(0.0f);
        }
    }

    /**
     * The key is picked by a switch on trigger.getDifficulty(); a null there throws
     * NullPointerException, and cases other than the two listed return null. For SOLVE_PUZZLE two
     * flags choose one of four keys: a non-null puzzle together with isFinished() true gives the
     * CertainDifficultyAndRotation key, and neither gives CompleteNPuzzles.
     */
    public static String getMissionKey(DifficultyMission.MissionTrigger trigger) {
        switch (trigger.getDifficulty()) {
            case SOLVE_PUZZLE: {
                boolean hasDifficulty = trigger.getPuzzle() != null;
                boolean hasRotation = trigger.isFinished();

                if (hasDifficulty && hasRotation) {
                    return "CompleteNPuzzlesWithCertainDifficultyAndRotation";
                } else if (hasDifficulty) {
                    return "CompleteNPuzzlesWithCertainDifficulty";
                } else if (hasRotation) {
                    return "CompleteNPuzzlesWithRotation";
                }
                return "CompleteNPuzzles";
            }
            case CONNECT_PIECES:
                return "AssembleNPuzzlePieces";
        }
        return null;
    }

    /**
     * AMOUNT casts to DifficultyMission, so an AMOUNT mission of any other class throws
     * ClassCastException. Difficulties other than EASY, NORMAL and HARD break out of the switch
     * and return null, as do unlisted types.
     */
    public static String getMissionCategoryKey(Mission mission) {
        switch (mission.getType()) {
            case DAILY:
                return "MonthlyPuzzles";
            case SUPER:
                return "Chest";
            case SECRET_PUZZLE:
                return "ServerPuzzle";
            case AMOUNT: {
                DifficultyMission difficultyMission = (DifficultyMission) mission;
                switch (difficultyMission.getDifficulty()) {
                    case EASY:
                        return "Easy";
                    case NORMAL:
                        return "Medium";
                    case HARD:
                        return "Hard";
                }
                break;
            }

        }
        return null;
    }

    /**
     * Caps the displayed reward count: a prize of 12 gives 5 and a prize of 3 gives 3; counts
     * below 5, including negatives, pass through unchanged.
     */
    static int getCappedRewardCount(Mission mission) {
        return Math.min(mission.getPrize().getCount(), 5);
    }

    /**
     * GRANDMASTER maps to the key Expert rather than a matching name; any other unlisted rank
     * returns null.
     */
    public static String getRankKey(Difficulty difficulty) {
        switch (difficulty) {
            case BEGINNER:
                return "Beginner";
            case ADVANCED:
                return "Advanced";
            case PROFESSIONAL:
                return "Professional";
            case MASTER:
                return "Master";
            case GRANDMASTER:
                return "Expert";
        }
        return null;
    }
}
