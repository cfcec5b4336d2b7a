/*
 * Builds parameter objects for social server calls, turns them into a Bundle and hands them to the
 * RequestManager singleton under a ServerCommand. Calls without a result handler go through
 * requestWithBundle. The puzzle-list and share calls use enqueue with a ResponseCallback, and
 * sharePuzzle also returns the SequenceId taken from getSource on what enqueue returns. The
 * comment-related calls derive their scope from the puzzle's share settings, and the puzzle-list
 * calls differ mainly in the command they send.
 */
package api.request;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.android.social.objects.SoRequestParams;
import com.rentania.mpuzzle.android.social.objects.SoShareSettings;
import com.rentania.mpuzzle.android.social.objects.SoUserFriend;
import com.rentania.mpuzzle.android.social.objects.SoUserInfo;

import app.util.bundle.BundleParams;

import social.params.CommentParams;
import social.params.FriendsListParams;
import social.params.FriendsQueryParams;
import social.params.FriendsScope;
import social.params.IdentifiersParams;
import social.params.SharePostParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SocialRequests {

    /**
     * Filter names sent to the server; toString gives the wire value, so filter_friend_new is sent
     * as "friend_new".
     */
    public enum PuzzleFilter {
        filter_new("new"), filter_friend_new("friend_new");

        private final String name;

        PuzzleFilter(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static void askUnlockPuzzle(ArrayList<SoUserFriend> friends, String puzzleID, String pictureID,
                                              String pictureName) {
        Map<String, Object> otherArgs = new HashMap<String, Object>();
        // Combines both ids into one value, e.g. pictureID "p7" and puzzleID "42" give
        // "p7|42_extra".
        otherArgs.put("puzzle_id", pictureID + "|" + puzzleID + "_extra");
        otherArgs.put("type", "askUnlockPuzzle");
        // Whole seconds since the epoch as text; the division drops the milliseconds, so 5,999 ms
        // becomes "5".
        otherArgs.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        otherArgs.put("user_id", pictureName);
        // The friend list and the extra arguments travel together in one bundle.
        Bundle bundle = new FriendsListParams().withFriends(friends).withOtherArg(otherArgs).toBundle();
        RequestManager.getInstance().requestWithBundle(ServerCommand.SO_ASK_FRIEND, bundle);
    }

    public static void sendComment(String msg, SoPuzzle puzzle, String hash, String src,
                                          String userName) {
        SoUserInfo userInfo = new SoUserInfo();
        userInfo.name = userName;
        // Country code of the device's default locale, sent along with the commenter's name.
        userInfo.country = Locale.getDefault().getCountry();

        CommentParams params = new CommentParams();
        // The scope sent is chosen by resolveScope, so any non-empty src always selects the
        // friends scope.
        params.withIdentifier(puzzle.getIdentifier()).withUserId(puzzle.getUserId()).withSrc(resolveScope(puzzle.getShareSettings(), src))
                .withUserInfo(userInfo).withComment(msg).withLocalHash(hash);

        RequestManager.getInstance().requestWithBundle(ServerCommand.SO_COMMENT, params.toBundle());
    }

    public static void getNewPuzzles(int start, int stop, ResponseCallback callback) {
        requestPuzzles(start, stop, PuzzleFilter.filter_new, null, callback);
    }

    public static void getFriendNewPuzzles(int start, int stop, @NonNull SoRequestParams friend,
                                                  ResponseCallback callback) {
        // Same query as getNewPuzzles, but with the friend_new filter and the given friend
        // attached.
        requestPuzzles(start, stop, PuzzleFilter.filter_friend_new, friend, callback);
    }

    private static void requestPuzzles(int start, int stop, PuzzleFilter filterName, SoRequestParams friend,
                                              ResponseCallback callback) {
        FriendsQueryParams params = new FriendsQueryParams();
        params.withStart(start).withStop(stop).withFilter(filterName.toString());
        // The friend is optional; getNewPuzzles passes null, so no friend is added to the query.
        if (friend != null) {
            params.withFriend(friend);
        }
        RequestManager.getInstance().enqueue(ServerCommand.SO_GET_FRIENDS_PUZZLES, params.toBundle(), callback);
    }

    public static void getMessages(SoPuzzle puzzle, int start, int stop) {
        SoShareSettings shareSettings = puzzle.getShareSettings();

        CommentParams params = new CommentParams();
        // Unlike sendComment, the scope here comes only from the share settings: WORLD when shared
        // to the world, otherwise FRIENDS. The network is always "facebook".
        params.withIdentifier(puzzle.getIdentifier()).withUserId(puzzle.getUserId())
                .withSrc((shareSettings.getShareWorld() ? FriendsScope.WORLD : FriendsScope.FRIENDS).toString())
                .withNetwork("facebook").withStart(start).withStop(stop);

        RequestManager.getInstance().requestWithBundle(ServerCommand.SO_GET_MESSAGES, params.toBundle());
    }

    public static void getMyAllPuzzles(int start, int stop, ResponseCallback callback) {
        // Only the range is sent; unlike requestPuzzles, no filter or friend is set.
        FriendsQueryParams params = new FriendsQueryParams();
        params.withStart(start).withStop(stop);
        RequestManager.getInstance().enqueue(ServerCommand.SO_GET_MY_ALL_PUZZLES, params.toBundle(), callback);
    }

    public static String resolveScope(SoShareSettings shareSettings, String src) {
        // WORLD only when src is null or empty and the puzzle is shared to the world; any
        // non-empty src gives FRIENDS, e.g. src "x" with world sharing on still yields FRIENDS.
        return TextUtils.isEmpty(src) && shareSettings.getShareWorld() == true ? FriendsScope.WORLD.toString() : FriendsScope.FRIENDS
                .toString();
    }

    public static void getWorldBestPuzzles(int start, int stop, ResponseCallback callback) {
        // The world list calls below share this start/stop query shape and differ only in the
        // command, except getWorldUserPuzzles, which also names the user.
        FriendsQueryParams params = new FriendsQueryParams();
        params.withStart(start).withStop(stop);
        RequestManager.getInstance().enqueue(ServerCommand.SO_GET_WORLD_BEST_PUZZLES, params.toBundle(), callback);
    }

    public static void getWorldMonthPuzzles(int start, int stop, ResponseCallback callback) {
        FriendsQueryParams params = new FriendsQueryParams();
        params.withStart(start).withStop(stop);
        RequestManager.getInstance().enqueue(ServerCommand.SO_GET_WORLD_MONTH_PUZZLES, params.toBundle(), callback);
    }

    public static void getWorldPuzzles(int start, int stop, ResponseCallback callback) {
        FriendsQueryParams params = new FriendsQueryParams();
        params.withStart(start).withStop(stop);
        RequestManager.getInstance().enqueue(ServerCommand.SO_GET_WORLD_PUZZLES, params.toBundle(), callback);
    }

    public static void getWorldUserPuzzles(int start, int stop, SoRequestParams user, ResponseCallback callback) {
        FriendsQueryParams params = new FriendsQueryParams();
        params.withStart(start).withStop(stop).withUser(user);
        RequestManager.getInstance().enqueue(ServerCommand.SO_GET_WORLD_USER_PUZZLES, params.toBundle(), callback);
    }

    public static void getWorldWeekPuzzles(int start, int stop, ResponseCallback callback) {
        FriendsQueryParams params = new FriendsQueryParams();
        params.withStart(start).withStop(stop);
        RequestManager.getInstance().enqueue(ServerCommand.SO_GET_WORLD_WEEK_PUZZLES, params.toBundle(), callback);
    }

    public static SequenceId sharePuzzle(String comment, SoShareSettings setting, String tempPuzzleId,
                                                ResponseCallback callback) {
        BundleParams params = new SharePostParams(comment, setting, tempPuzzleId);
        // getSource on the enqueued request yields the SequenceId returned to the caller, who can
        // compare it later with SequenceId.equals.
        return RequestManager.getInstance().enqueue(ServerCommand.SO_SHARE_PUZZLE_START, params.toBundle(), callback)
                .getSource();
    }

    public static void unsharePuzzle(String puzzleId) {
        // A single id is wrapped in a list so that the same IdentifiersParams and SO_UNSHARE
        // command serve both the one-puzzle and many-puzzle cases.
        ArrayList<String> identifiers = new ArrayList<String>();
        identifiers.add(puzzleId);
        BundleParams params = new IdentifiersParams(identifiers);
        RequestManager.getInstance().requestWithBundle(ServerCommand.SO_UNSHARE, params.toBundle());
    }

    public static void unsharePuzzles(ArrayList<String> puzzles) {
        BundleParams params = new IdentifiersParams(puzzles);
        RequestManager.getInstance().requestWithBundle(ServerCommand.SO_UNSHARE, params.toBundle());
    }

}
