/*
 * Implements SocialNavigator by turning each request into a call on the AppNavigator given to the
 * constructor. Feed screens open through openResults with a Bundle from FragmentFeed.createBundle,
 * built from a tab and, for the weekly view, a filter. One puzzle's detail goes to openShop, and
 * profiles, text dialogs and notifications use their own router methods.
 */
package feed;

import android.os.Bundle;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterFeedTabs;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.DialogFeedFilter;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentFeed;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail.DetailFeedFragment;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;

import java.util.ArrayList;

public class FeedNavigatorImpl implements SocialNavigator {

    private AppNavigator router;

    public FeedNavigatorImpl(AppNavigator router) {
        this.router = router;
    }

    @Override
    public void showPuzzleDetail(SoPuzzle soPuzzle, boolean hasDebugAuth) {
        // The detail bundle takes a list, so the one puzzle is wrapped in a new list.
        ArrayList<SoPuzzle> puzzles = new ArrayList<>();
        puzzles.add(soPuzzle);
        // Index 0 selects that puzzle, and hasDebugAuth is passed through unchanged.
        Bundle detailFeedBundle = DetailFeedFragment.createBundle(puzzles, 0, false, hasDebugAuth);
        this.router.openShop(detailFeedBundle);
    }

    @Override
    public void showFriendsFeed() {
        this.router.openResults(FragmentFeed.createBundle(AdapterFeedTabs.FeedTab.FRIENDS));
    }

    @Override
    public void showNotifications() {
        this.router.showTabFragment(26, null);
    }

    @Override
    public void showBestWeekFeed() {
        this.router.openResults(FragmentFeed.createBundle(AdapterFeedTabs.FeedTab.BEST, DialogFeedFilter.FeedFilter.BEST_WEEK));
    }

    @Override
    public void openProfile(String profileId) {
        // Null or empty ids are dropped silently, so openPage never receives them.
        if (profileId != null && profileId.length() != 0) {
            this.router.openPage(profileId);
        }
    }

    @Override
    public void showBestFeed() {
        this.router.openResults(FragmentFeed.createBundle(AdapterFeedTabs.FeedTab.BEST));
    }

    @Override
    public void openLink(String token, String title) {
        this.router.showTextDialog(token, title);
    }
}
