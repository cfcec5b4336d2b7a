/*
 * Screens live in one content container, with the top bar in its own container above it. The host
 * layout is built in setContentView, which commits a TopBarFragment at once when none exists.
 * Screens call back in to show or hide the top bar, limit touches to an area, open the menu
 * drawer, set the background, and check which screen or dialog is displayed before showing popups.
 * Show and hide share one animator per view, so each call cancels the animation before it along
 * with that animation's end action.
 */
package com.rentania.mpuzzle.android.activities;

import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.rentania.mpuzzle.android.PuzzleProvider;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.activities.navigation.PopupParamsFactory;
import com.rentania.mpuzzle.android.activities.navigation.PopupQueue;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.TopBarOwner;
import com.rentania.mpuzzle.android.game.fragments.dialog.GDPRFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageAndPuzzleSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.Callback;
import com.rentania.utils.lanvitec.LanviTec;

import app.brarotix.BonusStateController;
import app.fragment.fps.FragmentFpsLimiter;
import app.navigation.params.FragmentParams;
import behaviour.BehaviourManager;
import device.DeviceHelper;
import intent.IntentProcessor;
import io.reactivex.subjects.BehaviorSubject;
import vip.VipAccountStorage;

/**
 * Single-window host: one content container for screens (fragments), the top bar above it, the
 * shop menu drawer and the background, with helpers for the screens and dialogs it hosts.
 */
public class FragmentLikeActivity extends BaseActivity {

    /**
     * Length of the top bar's slide and fade, also used for the VIP crown's fade-in.
     */
    private static final long TOP_BAR_ANIMATION_MS = 250;

    /**
     * Read without null checks here (mLifecycleLogger in onCreate, mRenraLorManager in onPause),
     * so they must be set before those methods run.
     */
    protected BehaviourManager mBehaviourManager;
    protected BonusStateController mRenraLorManager;
    protected LanviTec mLanviTec;
    protected IntentProcessor mIntentNavigationHandler;
    protected LifecycleLogger mLifecycleLogger;
    protected AppNavigator mNavigation;
    protected PopupQueue mPopupQueue;
    protected PopupParamsFactory mTransationParamsProvider;
    protected PuzzleProvider mTutorialGameManager;

    /**
     * Null until setContentView; after that it holds the inflated host layout, which getDrawer
     * tests for a drawer.
     */
    private View mRootView;
    /**
     * Replays the latest point to each new subscriber. It starts empty, so subscribers get nothing
     * until a point is pushed, and it lives as long as the activity.
     */
    private final BehaviorSubject<Point> mLevelViewPositionSubject = BehaviorSubject.create();
    @Nullable
    private RectF mEnabledTouchArea;
    @Nullable
    private String mDeepLinkFragmentTag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Both hooks get the support fragment manager, which hosts every screen, dialog and menu
        // this activity adds.
        mLifecycleLogger.init(fragmentManager);
        FragmentFpsLimiter.registerFpsLimiter(fragmentManager);
    }

    /**
     * Sets the host layout (content container, top bar, menu drawer, background); a non-null view
     * is added into the content container.
     */
    @Override
    public void setContentView(@Nullable View contentView) {
        // Each call inflates a new host with no parent, so a second call replaces the whole host
        // along with any content view added before.
        mRootView = getLayoutInflater().inflate(R.layout.activity, null, false);
        super.setContentView(mRootView);
        if (contentView != null) {
            ((ViewGroup) findViewById(R.id.content_container)).addView(contentView);
        }
        // After a restore the fragment manager brings the top bar back itself.
        if (getTopBarFragment() == null) {
            // commitNow makes the top bar findable by getTopBarFragment as soon as this returns;
            // the bar is tagged with its class name.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.top_bar_container, TopBarFragment.newInstance(),
                            TopBarFragment.class.getName())
                    .commitNow();
        }
    }

    public View getRootView() {
        return mRootView;
    }

    public AppNavigator getNavigation() {
        return mNavigation;
    }

    public com.rentania.mpuzzle.android.constansts.GamePreferences getAppSettings() {
        return com.rentania.mpuzzle.android.constansts.GamePreferences.getInstance();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mRenraLorManager.pauseBonus();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, then lets the content screen consume it, and only then
        // falls through to the default handling.
        DrawerLayout drawer = getDrawer();
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            closeMenu();
            return;
        }
        Fragment content = getContentFragment();
        if (content instanceof BaseFragment && ((BaseFragment) content).onHardwareBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * While a touch area is set, a press outside it is reported to the content screen and not
     * delivered.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        RectF area = mEnabledTouchArea;
        // Only the press that starts a gesture is checked, so later events of a gesture that began
        // inside the area pass through.
        if (area != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int[] origin = new int[2];
            findViewById(R.id.content_container).getLocationOnScreen(origin);
            // Raw screen coordinates are shifted into the container's frame: with the container at
            // screen (0, 200), a press at (50, 260) is tested as (50, 60).
            float x = event.getRawX() - origin[0];
            float y = event.getRawY() - origin[1];
            if (!area.contains(x, y)) {
                Fragment content = getContentFragment();
                if (content instanceof BaseFragment) {
                    ((BaseFragment) content).onPressOutsideEnabledArea(area);
                }
                // Consuming the press here keeps it from every view, including the top bar and the
                // drawer.
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * A null area removes the limit.
     */
    public void setEnabledTouchArea(@Nullable RectF area) {
        mEnabledTouchArea = area;
    }

    @Nullable
    public Fragment getContentFragment() {
        // Returns the fragment most recently added to the content container, or null before any
        // screen is placed.
        return getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

    @Nullable
    public TopBarFragment getTopBarFragment() {
        // The cast holds as long as only setContentView places fragments in this container.
        return (TopBarFragment) getSupportFragmentManager().findFragmentById(R.id.top_bar_container);
    }

    public void updateTopBar() {
        TopBarFragment topBar = getTopBarFragment();
        // A top bar whose view is not yet created, or is already destroyed, is not updated.
        if (topBar != null && topBar.getView() != null) {
            topBar.updateTopBar();
        }
    }

    public boolean isTopBarVisible() {
        // A bar in the middle of a hide animation still counts as visible until the animation's
        // end action sets it to GONE.
        return findViewById(R.id.top_bar_container).getVisibility() == View.VISIBLE;
    }

    public void showTopBar(@Nullable TopBarOwner owner) {
        showTopBar(owner, false, null);
    }

    /**
     * Shows the top bar; over a screen that keeps it on top, the bar is raised above the content.
     * The callback runs once the bar is shown.
     */
    public void showTopBar(@Nullable TopBarOwner owner, boolean animate, @Nullable Callback callback) {
        View container = findViewById(R.id.top_bar_container);
        // An owner that asks for it raises the bar above its siblings; bringToFront changes the
        // child order, and nothing here lowers it again.
        if (owner != null && owner.topBarAlwaysOnTop()) {
            container.bringToFront();
        }
        // Cancelling drops a pending hide before its end action runs, so the bar is not set to
        // GONE after this show.
        container.animate().cancel();
        container.setVisibility(View.VISIBLE);
        if (animate) {
            container.animate()
                    .translationY(0)
                    .alpha(1f)
                    .setDuration(TOP_BAR_ANIMATION_MS)
                    .withEndAction(() -> onTopBarShown(callback));
        } else {
            // Position and alpha are reset directly, since an earlier animated hide left the bar
            // at minus its height and fully transparent.
            container.setTranslationY(0);
            container.setAlpha(1f);
            onTopBarShown(callback);
        }
    }

    private void onTopBarShown(@Nullable Callback callback) {
        TopBarFragment topBar = getTopBarFragment();
        if (topBar != null && topBar.getView() != null) {
            topBar.updateUi();
        }
        if (callback != null) {
            callback.call();
        }
    }

    public void hideTopBar() {
        hideTopBar(false, null);
    }

    /**
     * Hides the top bar, sliding it up when animated. The callback runs once the bar is hidden.
     */
    public void hideTopBar(boolean animate, @Nullable Callback callback) {
        View container = findViewById(R.id.top_bar_container);
        container.animate().cancel();
        // A bar that is not visible is hidden at once, and the callback then runs before this
        // method returns.
        if (animate && container.getVisibility() == View.VISIBLE) {
            container.animate()
                    .translationY(-container.getHeight())
                    .alpha(0f)
                    .setDuration(TOP_BAR_ANIMATION_MS)
                    .withEndAction(() -> onTopBarHidden(container, callback));
        } else {
            onTopBarHidden(container, callback);
        }
    }

    private void onTopBarHidden(View container, @Nullable Callback callback) {
        container.setVisibility(View.GONE);
        TopBarFragment topBar = getTopBarFragment();
        if (topBar != null && topBar.getView() != null) {
            topBar.onHide();
        }
        if (callback != null) {
            callback.call();
        }
    }

    /**
     * Stops the running top bar animation, the timed work the host keeps going for its screens.
     */
    public void stopMetronome() {
        // A bar stopped mid-animation keeps its partial position and alpha, and that animation's
        // end action, with its callback, does not run.
        findViewById(R.id.top_bar_container).animate().cancel();
    }

    public BehaviorSubject<Point> getLevelViewPositionSubject() {
        return mLevelViewPositionSubject;
    }

    public void setBackgroundResource(@DrawableRes int resId, boolean fitXY) {
        ImageView background = findViewById(R.id.background);
        // FIT_XY stretches the image to fill the view; CENTER_CROP keeps its proportions and crops
        // what overflows.
        background.setScaleType(fitXY ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_CROP);
        background.setImageResource(resId);
    }

    /**
     * Shows the VIP crown for a VIP player, fading it in when animated, and hides it otherwise.
     */
    public void showAndAnimateVipStatusCrown(boolean withAnimation) {
        View crown = findViewById(R.id.vip_account_view);
        // The VIP flag is read on each call, so calling this again after a status change updates
        // the crown.
        if (!VipAccountStorage.getInstance().isVip()) {
            crown.setVisibility(View.GONE);
            return;
        }
        crown.setVisibility(View.VISIBLE);
        if (withAnimation) {
            // An animated call restarts the fade from fully transparent, even if the crown was
            // already showing.
            crown.setAlpha(0f);
            crown.animate().alpha(1f).setDuration(TOP_BAR_ANIMATION_MS);
        } else {
            crown.setAlpha(1f);
        }
    }

    public void closeMenu() {
        DrawerLayout drawer = getDrawer();
        if (drawer != null) {
            drawer.closeDrawers();
        }
    }

    /**
     * Places the given menu screen in the drawer and opens it.
     */
    public void openMenu(Fragment menu) {
        // commitAllowingStateLoss lets this run after the state is saved, at the cost that such a
        // change may be missing after a restore; replace drops the menu screen shown before.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.menu_container, menu, menu.getClass().getName())
                .commitAllowingStateLoss();
        // Without a drawer in the host layout, the menu screen is still placed, but nothing opens.
        DrawerLayout drawer = getDrawer();
        if (drawer != null) {
            drawer.openDrawer(GravityCompat.START);
        }
    }

    @Nullable
    private DrawerLayout getDrawer() {
        // The host layout's root is the drawer when there is one. Before setContentView, or with a
        // root of another type, this returns null and drawer actions are skipped.
        return mRootView instanceof DrawerLayout ? (DrawerLayout) mRootView : null;
    }

    /**
     * The home screen: the combined package and puzzle selector on tablets, the package selector
     * on phones.
     */
    public Class<? extends BaseFragment> getPackageSelectorFragmentClass() {
        return DeviceHelper.isTablet() ? PackageAndPuzzleSelectorFragment.class : PackageSelectorFragment.class;
    }

    /**
     * Remembers the screen a deep link asked for until that screen's view goes; the link's actions
     * open it with its arguments.
     */
    public void setDeepLinkFragment(Class<? extends BaseFragment> fragmentClass) {
        mDeepLinkFragmentTag = BaseFragment.getFragmentTag(fragmentClass);
    }

    public boolean isOpenedFromDeepLink(String fragmentTag) {
        // False for a null tag, and false after resetDeepLinkFragment, since equals with a null
        // stored tag never matches.
        return fragmentTag != null && fragmentTag.equals(mDeepLinkFragmentTag);
    }

    public void resetDeepLinkFragment() {
        mDeepLinkFragmentTag = null;
    }

    /**
     * Whether the content screen is the one with this tag (screens are tagged by class name).
     */
    public boolean isDisplayedOn(String fragmentTag) {
        Fragment content = getContentFragment();
        // fragmentTag must not be null, since equals is called on it.
        return content != null && fragmentTag.equals(content.getTag());
    }

    public boolean isDisplayedOnDialog(Class<? extends Fragment> dialogClass) {
        // Only fragments added directly to the activity's manager are checked, so a dialog shown
        // from a screen's child manager is not found; isInstance also counts subclasses.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (dialogClass.isInstance(fragment) && fragment.isAdded() && !isDismissed(fragment)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A dialog already dismissed, whose removal is still pending (as in its own onDismiss), is no
     * longer displayed.
     */
    private static boolean isDismissed(Fragment fragment) {
        // A plain fragment, or a dialog fragment whose Dialog is not yet created, is never counted
        // as dismissed, so it counts as displayed once added.
        android.app.Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
        return dialog != null && !dialog.isShowing() && fragment.isResumed();
    }

    public boolean isDisplayedOnHomeScreen() {
        Fragment content = getContentFragment();
        // The exact class is compared, so a subclass of the home screen does not count as home.
        return content != null && content.getClass() == getPackageSelectorFragmentClass();
    }

    /**
     * Dialogs can be shown while the activity is started and its state not yet saved.
     */
    public boolean canDisplayDialogs() {
        // The fragment manager throws on a dialog committed after the state is saved, and the
        // isStateSaved check avoids that.
        return !isFinishing() && !isDestroyed()
                && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)
                && !getSupportFragmentManager().isStateSaved();
    }

    /**
     * Popups wait while the privacy consent is open.
     */
    public boolean anyPopupsEnabled() {
        return canDisplayDialogs() && !isDisplayedOnDialog(GDPRFragment.class);
    }

    public boolean isFbLogged() {
        return socialHelper.isAuthorized();
    }

    public void addFbStateListener(social2.ProfileListener listener) {
        socialHelper.addProfileListener(listener);
    }

    public void removeFbStateListener(social2.ProfileListener listener) {
        socialHelper.removeProfileListener(listener);
    }
}
