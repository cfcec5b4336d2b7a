/*
 * Declares the feed navigation actions a screen can request; FeedNavigatorImpl maps each one onto
 * AppNavigator calls.
 */
package feed;

import com.rentania.mpuzzle.android.social.objects.SoPuzzle;

public interface SocialNavigator {

    void showPuzzleDetail(SoPuzzle soPuzzle, boolean hasDebugAuth);

    void showFriendsFeed();

    void showNotifications();

    void showBestWeekFeed();

    void openProfile(String item);

    void showBestFeed();

    void openLink(String text, String text2);
}
