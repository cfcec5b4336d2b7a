/*
 * Shows the phone home screen: a RecyclerView shelf of packages and folders, plus a row of
 * navigation tabs. The injected presenter decides what to show and calls back through the view
 * methods below. Those calls reach the shelf through packagesAdapter, and the daily tab's state
 * goes through DailyTabController. Taps on tiles, tabs and dialogs are forwarded to the presenter.
 * The order is fixed: injection in onCreate, building the adapter and listeners in onViewCreated,
 * then attaching the presenter, and detaching it in onDestroyView. getListMode, getTutorialKinds
 * and inject are the hooks a subclass overrides.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.collectevent.ui.tab.CollectEventNavigationTabView;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.branedor.navigation.BraneDorNavigationTab;
import com.rentania.mpuzzle.android.game.fragments.dialog.focus.FocusTarget;
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.getting.GiftData;
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.getting.GiftGetListener;
import com.rentania.mpuzzle.android.game.fragments.packageselector.FolderSettings;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageListMode;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageSelectorPresenter;
import com.rentania.mpuzzle.android.game.fragments.packageselector.SelectableKind;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.PackagesAdapter;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.mpuzzle.android.widget.ActionMode;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.BitmapShimmerFrame;
import com.rentania.utils.Callback;
import com.rentania.utils.Consumer;
import com.rentania.utils.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import app.config2.ContentPackage;
import app.offers.OfferSystemState;
import app.di.main.PackageSelectorFragmentModule;
import app.di.main.PackageSelectorServiceModule;
import app.di2.AppComponentHolder;
import app.items.Folder;
import app.items.ListItem;
import app.items.DataItem;
import app.navigation.params.DialogParams;
import app.viewtransition.EditPackageListener;
import app.viewtransition.ViewTransition;
import com.rentania.mpuzzle.android.game.fragments.dialog.PackageDeleteListener;
import com.rentania.mpuzzle.android.game.fragments.dialog.PuzzlesDeleteListener;
import com.rentania.mpuzzle.android.game.fragments.dialog.options.EditPackageOptionsDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.options.OptionType;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders.HolderPackage;
import com.rentania.mpuzzle.android.entities.ShopOffer;

/**
 * The home screen on phones: the package shelf with its folders, and the navigation tabs below it
 * (daily pictures, the random box, the feed, offers and the current event). The presenter loads
 * and changes the packages; this fragment shows them and passes the player's taps on.
 */
public class PackageSelectorFragment extends BaseFragment implements PackageSelectorView, PopupQueueView,
        EditPackageOptionsDialogFragment.EditPackageOptionsListener, PackageDeleteListener, PuzzlesDeleteListener,
        GiftGetListener {

    View mFragmentContainer;
    ImageView mLeftDecoration;
    ImageView mRightDecoration;
    ViewGroup mNavigationTabDaily;
    ViewGroup mNavigationTabRandombox;
    BitmapShimmerFrame mRandomboxShimmer;
    TextView mRandomboxTimer;
    ClickableImageView mRandomboxBtnBox;
    ViewGroup mNavigationTabFeed;
    BraneDorNavigationTab mNavigationTabBraneDor;
    CollectEventNavigationTabView mCollectEventNavigationTabView;
    View mShopSaleRibbon;
    ViewGroup mNavigationContainer;
    @Nullable
    View mTabNavigationDivider;
    /**
     * Not every layout has this container, so updateRenraLorTab checks it for null before using
     * it.
     */
    @Nullable
    ViewGroup mExtraNavigationContainer;
    RecyclerView packagesRecyclerView;

    @Inject
    PackageSelectorPresenter mPackageSelectorPresenter;

    /**
     * Created in onViewCreated. Every shelf change the presenter reports reaches the list through
     * it.
     */
    protected PackagesAdapter packagesAdapter;
    private LinearLayoutManager packagesLayoutManager;
    /**
     * Set by setSnowEnabled and read back by isSnowEnabled.
     */
    private boolean snowEnabled;
    /**
     * Built in onViewCreated. The daily tab, shop sale and animation view methods delegate to it.
     */
    private DailyTabController dailyTabController;

    @Override
    public String getFragmentName() {
        return "PackageSelector";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_package_selector;
    }

    /**
     * The kinds the first-run tutorial walks through on this screen.
     */
    protected List<SelectableKind> getTutorialKinds() {
        // Like getListMode, this is called from inject() during onCreate, before any view exists.
        // An override must therefore return its value without touching views.
        return Arrays.asList(SelectableKind.PACKAGE, SelectableKind.PUZZLE);
    }

    protected PackageListMode getListMode() {
        return PackageListMode.SCROLLABLE_ALL;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injecting in onCreate means the presenter exists before onViewCreated wires listeners to
        // it.
        inject();
    }

    protected void inject() {
        AppComponentHolder.getInstance().getActivityComponent()
                .plus(new PackageSelectorServiceModule(this, getListMode(), getTutorialKinds(),
                                (FragmentLikeActivity) requireActivity()),
                        new PackageSelectorFragmentModule(null, this))
                .inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The shelf starts in NORMAL mode. switchMode changes the mode later.
        packagesAdapter = new PackagesAdapter(requireContext(), ActionMode.NORMAL);
        packagesLayoutManager = new LinearLayoutManager(requireContext());
        packagesRecyclerView.setLayoutManager(packagesLayoutManager);
        packagesRecyclerView.setAdapter(packagesAdapter);
        // A tapped tile (package, folder, album, offer) goes to the presenter, which opens it.
        packagesAdapter.setOnClickPackageListener(new ViewTransition() {
            @Override
            public void show(@NonNull View tile, @NonNull ListItem item) {
                mPackageSelectorPresenter.updatePackageItem(item);
            }

            @Override
            public void hide(@NonNull View tile, @NonNull ListItem item) {
            }
        });

        // A long press puts the shelf in edit mode; a tile's edit button opens its options, its
        // delete button asks to confirm the delete.
        packagesAdapter.setOnLongClickPackage((tile, position, item) -> {
            // A long press on a position that has no item is ignored.
            if (item != null) {
                mPackageSelectorPresenter.showPackageItem(item);
            }
        });
        packagesAdapter.setOnEditPackageListener(new EditPackageListener() {
            @Override
            public void onEditPackage(long packageId) {
                mPackageSelectorPresenter.updatePackageProgress(packageId);
            }

            @Override
            public void onDeletePackage(long packageId) {
                mPackageSelectorPresenter.setPackageNew(packageId, false);
            }

            @Override
            public void onEditFinished(@NonNull View tile) {
                // The keyboard is closed using the edited tile's window token.
                android.view.inputmethod.InputMethodManager keyboard = (android.view.inputmethod.InputMethodManager)
                        requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                keyboard.hideSoftInputFromWindow(tile.getWindowToken(), 0);
            }
        });

        // The random box tab and its box button make the same presenter call.
        mNavigationTabRandombox.setOnClickListener(v -> mPackageSelectorPresenter.onRandomboxTabClicked());
        mRandomboxBtnBox.setOnClickListener(v -> mPackageSelectorPresenter.onRandomboxTabClicked());
        mNavigationTabBraneDor.setOnClickListener(v -> mPackageSelectorPresenter.navigateToShop());
        // The daily tab opens the calendar (the presenter's router moves to the daily screen), the
        // feed tab the community feed.
        mNavigationTabDaily.setOnClickListener(v -> mPackageSelectorPresenter.showNoPackages());
        mNavigationTabFeed.setOnClickListener(v -> mPackageSelectorPresenter.showAlert());

        // The presenter's check is passed as a method reference, so the controller can query it
        // whenever it needs to rather than receiving one fixed value.
        dailyTabController = new DailyTabController(requireActivity(), mNavigationTabDaily, mShopSaleRibbon,
                mPackageSelectorPresenter::isDiscountOfferActive);
        // The list stays INVISIBLE until showContent runs from onPackagesLoaded.
        showIndicator();
        // Attaching the presenter after the adapter, listeners and controller are set means any
        // view call it makes finds them ready.
        mPackageSelectorPresenter.attachView(this);
        // Starts the presenter's subscriptions, then loads the shelf from the local database.
        mPackageSelectorPresenter.setLoading(false);
        mPackageSelectorPresenter.hideAlert();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPackageSelectorPresenter.onResume();
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the views are torn down, so it has no view left to
        // call.
        mPackageSelectorPresenter.detachView();
        super.onDestroyView();
    }

    /**
     * Home's bar asks for the missions button, the bell and the cross bonus, which the default bar
     * hides; the bar's presenter shows each as its own checks allow.
     */
    @Override
    protected void updateTopBar(TopBarFragment topBar) {
        super.updateTopBar(topBar);
        topBar.checkMissions();
        topBar.showNotifications();
        topBar.checkRenraLorActive();
    }

    // PopupQueueView: the dialogs placed in this screen (the collect event's) queue their follow-up popups here

    @Override
    public void showPopupInQueue(int priority, DialogParams dialogParams) {
        mPackageSelectorPresenter.showPopupInQueue(priority, dialogParams);
    }

    // ContentView

    @Override
    public void showIndicator() {
        // INVISIBLE keeps the list's layout space while it waits for content.
        packagesRecyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showContent() {
        packagesRecyclerView.setVisibility(View.VISIBLE);
    }

    // BraneDorListener

    @Override
    public void updateBraneDorTab(@Nullable ShopOffer.OfferKind offerType, @NonNull OfferSystemState state) {
        // setOfferType is called even when offerType is null and the tab is hidden.
        mNavigationTabBraneDor.setVisibility(offerType != null ? View.VISIBLE : View.GONE);
        mNavigationTabBraneDor.setOfferType(offerType, state);
    }

    @Override
    public void updateBraneDorTimer(long leftTime) {
        mNavigationTabBraneDor.setTimer(leftTime);
    }

    // PackageSelectorView

    @Override
    public void onElementChanged(ListItem element) {
        packagesAdapter.onElementChanged(element);
    }

    @Override
    public void onFolderChanged(Folder folder, FolderSettings settings, boolean back) {
        // The adapter gets a fresh list, so removals made through getElements in onElementDeleted
        // leave the folder's own children alone. The list then returns to its top.
        packagesAdapter.setElements(new ArrayList<>(folder.getChildren()), true);
        packagesLayoutManager.scrollToPosition(0);
    }

    @Override
    public void onPackageDeleted(ContentPackage sku) {
        List<ListItem> elements = packagesAdapter.getElements();
        // indexOf matches by equals. A package that is not on the current shelf gives -1 and
        // changes nothing.
        int index = elements.indexOf(sku);
        if (index >= 0) {
            onElementDeleted(index);
        }
    }

    @Override
    public void onPackageMoved(ContentPackage sku, boolean last) {
        // Only the last move in a series triggers a full refresh. Earlier moves do not redraw the
        // list.
        if (last) {
            packagesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPackagesLoaded(List<ContentPackage> packages, Callback callback) {
        // The shelf opens on the root folder of the loaded packages.
        mPackageSelectorPresenter.showPackageList();
        showContent();
        // The screen may be gone by the time the list has laid out.
        packagesRecyclerView.post(() -> {
            if (getView() != null) {
                callback.call();
            }
        });
    }

    @Override
    public void prepareTutorial() {
        packagesLayoutManager.scrollToPosition(0);
    }

    @Override
    public void focusCompletedPacksTutorial(int tab, Consumer<FocusTarget> action) {
        // getChildAt returns null for a position past the last child. For example, asking for tab
        // 3 in a row of three children returns null, and no focus action runs.
        View tabView = mNavigationContainer.getChildAt(tab);
        if (tabView == null) {
            return;
        }
        // The focus target uses the tab's on-screen coordinates together with its own width and
        // height.
        int[] position = new int[2];
        tabView.getLocationOnScreen(position);
        action.accept(new FocusTarget(position[0], position[1], tabView.getWidth(), tabView.getHeight()));
    }

    @Override
    public void setSnowEnabled(boolean enabled) {
        snowEnabled = enabled;
        // Both side decorations follow the snow flag together.
        mLeftDecoration.setVisibility(enabled ? View.VISIBLE : View.GONE);
        mRightDecoration.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void displayEventButton(File file, File file1, File file2, long resetTime) {
        // The tab is shown first, then given its three state icons, then starts a countdown to
        // resetTime.
        mCollectEventNavigationTabView.setVisibility(View.VISIBLE);
        mCollectEventNavigationTabView.setStateIcons(file, file1, file2);
        mCollectEventNavigationTabView.startTimer(resetTime);
    }

    @Override
    public void changeVipVisibility(boolean enabled) {
        setVipVisibility(enabled);
    }

    @Override
    public void hideEventButton() {
        mCollectEventNavigationTabView.setVisibility(View.GONE);
    }

    @Override
    public void onPackageAdded(ContentPackage pack) {
        packagesAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateDailyTab(boolean withIntroFlag, boolean discountWasEnabled, @Nullable SelectableKind selectableKind) {
        dailyTabController.updateDailyTab(withIntroFlag, discountWasEnabled, selectableKind);
    }

    @Override
    public void animateShopSale() {
        dailyTabController.animateShopSale();
    }

    @Override
    public void cancelNavigationAnimations() {
        dailyTabController.cancelNavigationAnimations();
    }

    @Override
    public void setDailyTabVisibility(boolean visible) {
        dailyTabController.setDailyTabVisibility(visible);
    }

    @Override
    public void showAttentionAnimationTabDaily(boolean show) {
        dailyTabController.showAttentionAnimationTabDaily(show);
    }

    @Override
    public void hideTutorial() {
        packagesRecyclerView.setEnabled(true);
    }

    @Override
    public void updateRenraLorTab(boolean show, boolean isLocked) {
        if (mExtraNavigationContainer != null) {
            mExtraNavigationContainer.setVisibility(show ? View.VISIBLE : View.GONE);
            mExtraNavigationContainer.setEnabled(!isLocked);
        }
    }

    @Override
    public void updateShopTab(boolean showSaleRibbon) {
        mShopSaleRibbon.setVisibility(showSaleRibbon ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTutorialPackageSelector() {
        packagesLayoutManager.scrollToPosition(0);
    }

    @Override
    public void showTutorialPuzzleSelector() {
        packagesLayoutManager.scrollToPosition(0);
    }

    @Override
    public void updateRandomboxTab(boolean show, boolean updateTimer, SelectableKind previousSelectableEvent) {
        mNavigationTabRandombox.setVisibility(show ? View.VISIBLE : View.GONE);
        // The shimmer runs only while the tab is visible and stops when it is hidden. The timer's
        // visibility follows its own flag, independent of the tab's.
        if (show) {
            mRandomboxShimmer.startShimmer();
        } else {
            mRandomboxShimmer.stop();
        }
        mRandomboxTimer.setVisibility(updateTimer ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateRandomboxTimer(long resetTime) {
        // A reset time already in the past shows zero rather than a negative time. For example, a
        // resetTime 90 000 ms from now is formatted as 90 000 ms.
        long left = Math.max(resetTime - System.currentTimeMillis(), 0L);
        mRandomboxTimer.setText(TimeUtils.formatMillisClock(left));
    }

    @Override
    public void updateFeedTab(boolean show) {
        mNavigationTabFeed.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onElementDeleted(int position) {
        List<ListItem> elements = packagesAdapter.getElements();
        // A position outside the list is ignored. Otherwise the element is removed from the
        // adapter's list, and that single removal is notified.
        if (position >= 0 && position < elements.size()) {
            elements.remove(position);
            packagesAdapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void onElementsChanged(List<ListItem> elements, boolean all) {
        packagesAdapter.setElements(new ArrayList<>(elements), all);
    }

    @Override
    public void onElementAdded(int position, boolean add) {
        // true means a new row at the position, false means the existing row there changed.
        if (add) {
            packagesAdapter.notifyItemInserted(position);
        } else {
            packagesAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onElementSelected(int position, boolean select) {
        // Selecting goes through the adapter's selection, while deselecting only redraws that row.
        if (select) {
            packagesAdapter.setSelectedItem(position);
        } else {
            packagesAdapter.notifyItemChanged(position);
        }
    }

    // EditPackageOptionsListener, PackageDeleteListener, PuzzlesDeleteListener

    @Override
    public void onEditPackageOptionSelected(@NonNull OptionType option, long packageId) {
        if (option == OptionType.DELETE) {
            mPackageSelectorPresenter.setPackageNew(packageId, false);
        } else if (option == OptionType.RENAME) {
            List<ListItem> elements = packagesAdapter.getElements();
            for (int i = 0; i < elements.size(); i++) {
                ListItem element = elements.get(i);
                RecyclerView.ViewHolder holder = packagesRecyclerView.findViewHolderForAdapterPosition(i);
                if (element instanceof DataItem && ((DataItem) element).getData().getOrder() == packageId
                        && holder instanceof HolderPackage) {
                    ((HolderPackage) holder).startRename();
                }
            }
        }
    }

    @Override
    public void onPackageDeleteConfirmed(long packageId) {
        mPackageSelectorPresenter.openPackage(packageId);
    }

    @Override
    public void onPuzzlesDeleteConfirmed(long packageId) {
        mPackageSelectorPresenter.markPackageSeen(packageId);
    }

    // GiftGetListener: the gift dialog placed in this screen hands over its stored or downloading pack

    @Override
    public void onGetGift(GiftData giftData) {
        mPackageSelectorPresenter.onGetGift(giftData);
    }

    @Override
    public void switchMode(ActionMode mode) {
        // Switches every tile between normal and edit behaviour through the adapter.
        packagesAdapter.setPackageMode(mode);
    }

    @Override
    public void onImagesDeleted() {
        // Deleted images can touch any tile, so the whole list is redrawn.
        packagesAdapter.notifyDataSetChanged();
    }

    @Override
    public void scrollToElement(ListItem element) {
        // The list scrolls smoothly to the element, and only when the element is found on the
        // current shelf.
        int index = packagesAdapter.getElements().indexOf(element);
        if (index >= 0) {
            packagesRecyclerView.smoothScrollToPosition(index);
        }
    }

    protected boolean isSnowEnabled() {
        return snowEnabled;
    }
}
