/*
 * Shows one social feed tab of puzzles in a grid that scrolls vertically in portrait and
 * horizontally in landscape. The tab and filter come from the arguments written by create and are
 * parsed in onCreate before the presenter is injected with them, so parsing must come first. The
 * presenter is subscribed in onCreate, attached in onViewCreated and detached in onDestroyView,
 * and it drives the list through FeedPuzzlesView callbacks such as setLoading, onLoaded and
 * showPuzzles. Clicks, swipe refreshes, end-of-list scrolling and event-bus download messages go
 * to the presenter, while delete mode and selection live in the adapter.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.PuzzleListener;
import com.rentania.mpuzzle.android.game.fragments.NetworkFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterFeedTabs.FeedTab;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzles;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzles.FeedClickListener;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzlesBest;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzlesFriends;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzlesMy;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.FeedItem2;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.GridItemDecoration;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.PuzzleItemAnimator;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.DialogConfirmDelete.DeleteCallbacks;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.DialogFeedFilter.FeedFilter;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentFeedFriends;
import com.rentania.mpuzzle.android.game.fragments.social.widget.OnLoadMoreScrollListener;
import com.rentania.mpuzzle.android.game.fragments.social.widget.OnLoadMoreScrollListener.OnLoadMoreListener;
import com.rentania.mpuzzle.android.game.fragments.social.widget.swiperefresh.SwipeRefreshLayout;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.android.sound.MusicAndSoundManager;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.DisplayUtils;
import com.rentania.utils.ViewRect;

import app.di2.AppComponentHolder;
import app.factory2.FeedPuzzlesModule;
import app.files.Puzzle;
import app.net.requests.ContactListRequest;
import app.social.puzzles.RowsCountProvider;

import device.DeviceUtils;

import download.DownloadMessage;
import download.Downloader;

import events.BusProvider;

import java.util.List;

import response.ApiResponse;

import com.squareup.otto.Subscribe;

import downloader.PuzzleDownloader;

public class FragmentFeedPuzzles extends NetworkFragment implements OnLoadMoreListener,
        FeedClickListener, DeleteCallbacks, RowsCountProvider,
        ConfirmPopupFragment.ConfirmPopupListener, PuzzleListener, FeedPuzzlesView {

    /**
     * Chosen tab; it selects the layout, the adapter class, the item decoration and the analytics
     * name, so it must be set before any of those are read.
     */
    private FeedTab currentTab;
    /**
     * May be null; only the Best-tab code paths read it as a real filter.
     */
    @Nullable
    private FeedFilter filter;

    /**
     * Only one of the two refresh layouts is assigned, chosen by orientation, so every access to
     * them branches on isPortrait.
     */
    private SwipeRefreshLayout mHorizontalSwipeRefreshLayout;
    private androidx.swiperefreshlayout.widget.SwipeRefreshLayout mVerticalSwipeRefreshLayout;

    private GridLayoutManager mLayoutManager;
    @Nullable
    protected AdapterPuzzles mAdapter;
    private ProgressBar mFeedProgressBar;

    /**
     * Request code shared by onClickBtnAdd and onActivityResult; a result with this code marks the
     * presenter dirty.
     */
    public static final int REQUEST_IMAGE_PICKER = 1111;

    /**
     * Not private so that FeedPuzzlesPresenterInjector in this package can assign it.
     */
    protected FeedPuzzlesPresenter presenter;
    private boolean isPortrait;

    private static final String BUNDLE_TAB = "tab";
    private static final String BUNDLE_FILTER = "filter";
    /**
     * Grid span count read from resources in onCreate; in landscape the spans are rows of the
     * horizontal grid.
     */
    private int rowsCount;

    /**
     * Id of the last solved puzzle; its feed item gets highlighted once the list is shown.
     */
    private String mSolvedPuzzleId;
    /**
     * Set only for the Downloads tab, so deleteDownloadsTab is only usable there.
     */
    private TabFragmentCallback tabFragmentCallback;


    /**
     * Storing tab and filter in the argument Bundle lets the framework restore them when it
     * recreates the fragment; parseArguments reads them back.
     */
    public static Fragment create(FeedTab tab, FeedFilter filter){
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_TAB, tab);
        args.putSerializable(BUNDLE_FILTER, filter);

        Fragment fragment = new FragmentFeedPuzzles();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentName() {
        // The Friends tab reports a separate name; every other tab shares the generic one.
        if (currentTab == FeedTab.FRIENDS) {
            return "FriendsPage";
        }
        return "FragmentFeedPuzzles";
    }

    @Override
    protected int getBackgroundResource() {
        return R.drawable.social_background;
    }

    @Override
    protected boolean isFitXYBackground(){
        return false;
    }

    @Override
    protected int getLayoutId() {
        // Reads currentTab, so it relies on parseArguments having already run.
        switch (currentTab) {
            case BEST:
                return R.layout.fragment_feed_puzzles_best;
            case FRIENDS:
                return R.layout.fragment_feed_puzzles_friends;
            default:
                return R.layout.fragment_feed_puzzles;
        }
    }

    public void updateListFooters(boolean hideFooter) {
        ((AdapterPuzzlesFriends) mAdapter).setShowFooterFacebook(!hideFooter);
    }

    protected void parseArguments() {
        currentTab = (FeedTab) getArguments().getSerializable(BUNDLE_TAB);
        filter = (FeedFilter) getArguments().getSerializable(BUNDLE_FILTER);
    }

    /**
     * Builds a subcomponent from a module that carries the parsed filter and tab; the parent
     * fragment must implement PuzzleListener or the cast throws.
     */
    protected void injectPresenter() {
        AppComponentHolder.getInstance().getActivityComponent()
                .plus(new FeedPuzzlesModule(filter, currentTab,
                        getChildFragmentManager(), (PuzzleListener) getParentFragment(), getParentFragment()))
                .inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseArguments();
        injectPresenter();
        rowsCount = getResources().getInteger(R.integer.feed_puzzle_rows);
        if (currentTab == FeedTab.DOWNLOADS) {
            // For the Downloads tab the parent fragment must implement TabFragmentCallback,
            // otherwise this cast throws.
            tabFragmentCallback = ((TabFragmentCallback) getParentFragment());
        }
        presenter.subscribe();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPortrait = DeviceUtils.isPortrait(requireActivity());
        // Attached before the views below exist, so presenter callbacks that touch the adapter or
        // progress bar must not run before initRecyclerView.
        presenter.attachView(this);

        mFeedProgressBar = (ProgressBar) view.findViewById(R.id.feed_progressbar);
        initRecyclerView(view);
        initSwipeRefresh(view);
        initFilterButton(view);

        // Registered here and unregistered in onDestroyView, so bus events reach this fragment
        // only while its view exists.
        BusProvider.getInstance().register(this);

        // Runs after the adapter exists so that loaded puzzles can be inserted straight away.
        presenter.onPuzzlesLoaded(mFirstStart);
        initGlowAnimation();
    }

    /**
     * Finds the first puzzle item whose identifier matches mSolvedPuzzleId, ignoring case, and
     * marks it glowing. The id is cleared so the glow happens once, and the item refresh is posted
     * 500 ms later. With no solved id, equalsIgnoreCase(null) is false and nothing changes.
     */
    private void initGlowAnimation() {
        for (int i = 0; i < mAdapter.getItemCount(); ++i) {
            FeedItem2 item = mAdapter.getItem(i);
            if (item.getType() == FeedItem2.ItemType.PUZZLE
                    && item.getPuzzle().getIdentifier().equalsIgnoreCase(mSolvedPuzzleId)) {
                item.setGlowing(true);
                mSolvedPuzzleId = null;
                int position = i;
                getView().postDelayed(() -> mAdapter.notifyItemChanged(position), 500);
                break;
            }
        }
    }

    /**
     * Filter button is shown only for the Best tab in landscape orientation
     */
    private void initFilterButton(View view) {
        // The filter title is read from filter, so filter must be non-null for the Best tab in
        // landscape.
        if(currentTab == FeedTab.BEST && !isPortrait) {
            view.findViewById(R.id.feed_btn_filter)
                    .setOnClickListener(v -> onClickBtnFilter(v, filter));
            ((TextView)view.findViewById(R.id.feed_btn_filter_text))
                    .setText(getString(filter.getTitleResId()));
        }
    }

    private void initSwipeRefresh(View view) {
        // Portrait uses the androidx vertical refresh layout and landscape uses the project's
        // horizontal one; both reload puzzles through the presenter.
        if (isPortrait) {
            mVerticalSwipeRefreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh);
            mVerticalSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);

            mVerticalSwipeRefreshLayout.setOnRefreshListener(() -> presenter.reloadPuzzles());
        } else {
            mHorizontalSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefreshHorizontal);
            mHorizontalSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);

            mHorizontalSwipeRefreshLayout.setOnRefreshListener(() -> presenter.reloadPuzzles());
        }
    }

    private boolean isSwipeRefreshRefreshing() {
        if (isPortrait) {
            return mVerticalSwipeRefreshLayout.isRefreshing();
        } else {
            return mHorizontalSwipeRefreshLayout.isRefreshing();
        }
    }
    /**
     * Despite its name this only stops the refresh animation, and setLoading calls it when loading
     * ends.
     */
    private void setSwipeRefreshRefreshing() {
        if (isPortrait) {
            mVerticalSwipeRefreshLayout.setRefreshing(false);
        } else {
            mHorizontalSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void initRecyclerView(View view) {
        // The span count equals rowsCount; with a horizontal orientation each span is one row.
        mLayoutManager = new GridLayoutManager(getContext(), getRowsCount());
        mLayoutManager.setOrientation(isPortrait ?
                LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.feed_puzzles);

        //set puzzles adapter
        mAdapter = createAdapter();
        //set load placeholders
        mAdapter.initLoadPlaceholders();
        // Non-zero only for the My Puzzles tab, see getEmptyButtonsCount.
        mAdapter.setEmptyButtonsCount(getEmptyButtonsCount());
        recyclerView.addItemDecoration(getItemDecoraion());
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new PuzzleItemAnimator());

        // The adapter decides how many of the rowsCount spans each position occupies, so wide
        // items can stretch across the grid.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mAdapter.getSpanSize(position, getRowsCount());
            }
        });
        mAdapter.setOnFeedClickListener(this);
        // Calls onLoadMore when scrolling nears the end, which asks the presenter for the next
        // page.
        recyclerView.addOnScrollListener(new OnLoadMoreScrollListener(mLayoutManager, this));
    }

    protected RecyclerView.ItemDecoration getItemDecoraion() {
        return new GridItemDecoration(requireContext(), this, isPortrait, currentTab, filter);
    }

    @Override
    public int getRowsCount() {
        return rowsCount;
    }

    /**
     * Each tab gets its own adapter setup. Best adds date headers only with the NEWEST filter.
     * Friends hides masks, shows avatars and shows the Facebook footer while isFbLogged is false.
     * Downloads uses a mask mode that takes downloads into account.
     */
    public AdapterPuzzles createAdapter() {
        switch (currentTab) {
            case BEST:
                AdapterPuzzlesBest result = new AdapterPuzzlesBest(getContext(),
                        filter, isPortrait);
                result.setShowAvatar(false);
                if (filter == FeedFilter.NEWEST) {
                    result.setNeedDateHeaders(true);
                }
                return result;
            case FRIENDS:
                AdapterPuzzlesFriends result2 = new AdapterPuzzlesFriends(getContext());
                result2.setMaskMode(AdapterPuzzles.MaskMode.HIDDEN);
                result2.setShowAvatar(true);
                if (!mActivity.isFbLogged()) {
                    result2.setShowFooterFacebook(true);
                }
                return result2;
            case MY_PUZZLES:
                AdapterPuzzlesMy result3 = new AdapterPuzzlesMy(getContext(), isPortrait);
                result3.setShowAvatar(false);
                return result3;
            case DOWNLOADS:
                AdapterPuzzles result4 = new AdapterPuzzles(getContext());
                result4.setShowAvatar(false);
                result4.setMaskMode(AdapterPuzzles.MaskMode.OPENED_CONSIDER_DOWNLOADS);
                return result4;
        }
        return null;
    }

    /**
     * Only the My Puzzles tab reserves empty-state buttons, with the count taken from resources;
     * every other tab uses 0.
     */
    public int getEmptyButtonsCount() {
        if (currentTab == FeedTab.MY_PUZZLES) {
            return getResources().getInteger(R.integer.feed_empty_buttons_count);
        }
        return 0;
    }

    ///////////////////////////////////////////////////////////////////////////
    // PUZZLE_CLICK_LISTENER
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onClickUserAvatar(SoPuzzle puzzle) {
        presenter.onClickUserAvatar(puzzle);
    }

    @Override
    public void onLongClickPuzzle(SoPuzzle puzzle) {
        // Long clicks are ignored while delete mode is active, so a second deletion flow cannot
        // start on top of one that is running.
        if (mAdapter.isDeleteMode()) {
            return;
        }
        presenter.onLongClickPuzzle(puzzle);
    }

    @Override
    public void onClickInviteFbFriend() {
        presenter.showMessage(getString(R.string.facebook_invite_friend_message));
    }

    @Override
    public void onClickBtnAdd() {
        presenter.onFeedItemRequested(REQUEST_IMAGE_PICKER);
    }

    @Override
    public void onClickBtnFacebook() {
        presenter.onClickBtnFacebook();
        MusicAndSoundManager.getInstance2()
                .playButtonOpen();
    }

    @Override
    public void onClickBtnFilter(View view, FeedFilter filter) {
        // Converts the button into a rectangle in content coordinates for the presenter, e.g. a
        // 200x60 button at (40,120) gives ViewRect(40,120,200,60).
        int[] position = DisplayUtils.getPositionInContent(view);
        ViewRect fromRect = new ViewRect(position[0], position[1], view.getWidth(), view.getHeight());
        presenter.applyFilter(fromRect, filter);
    }

    @Override
    public void onClickPuzzle(List<View> targetViews, SoPuzzle puzzle) {
        presenter.openPuzzle(puzzle, targetViews);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped, and only the image-picker request marks the
        // presenter dirty.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_IMAGE_PICKER:
                presenter.markDirty();
                break;
        }
    }

    @Override
    public void onConfirmPopupResult(int requestCode, ConfirmPopupFragment.ConfirmResult result) {
        // Delete mode ends whatever the answer is. YES sends a non-empty selection to the
        // presenter, and NO or CANCELED clears the selection.
        mAdapter.setDeleteMode(false);
        switch (result) {
            case YES:
                List<SoPuzzle> puzzlesForDelete = mAdapter.getSelectedPuzzles();
                if (!puzzlesForDelete.isEmpty()) {
                    presenter.deletePuzzles(puzzlesForDelete);
                }
                break;
            case CANCELED:
            case NO:
                mAdapter.unselectAllPuzzles();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
        // Paired with attachView in onViewCreated so the presenter holds no view after it is
        // destroyed.
        presenter.detachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onPuzzleCompletenessChanged(Puzzle puzzle) {
        presenter.onPuzzleCompletenessChanged(puzzle);
    }

    @Override
    public void onPuzzleSolved(Puzzle puzzle, boolean show) {
        // Its folder name is later compared with feed item identifiers in initGlowAnimation.
        mSolvedPuzzleId = puzzle.getFolderName();
        presenter.onPuzzleInfoUpdated(puzzle);
    }


    ///////////////////////////////////////////////////////////////////////////
    // DELETE MODE
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onDeleteDialogStarted() {
        mAdapter.setDeleteMode(true);
    }

    @Override
    public void deleteSelectedPuzzles() {
        mAdapter.deleteSelectedPuzzles();
    }

    @Override
    public void unselectAllPuzzles() {
        mAdapter.unselectAllPuzzles();
    }

    @Override
    public void deleteDownloadsTab() {
        tabFragmentCallback.onDeleteDownloadsTab();
    }

    @Override
    public void onDeletePressed() {
        // Pressing delete with nothing selected simply leaves delete mode; otherwise the
        // presenter's onEmptyStateAction takes over.
        if (mAdapter.getSelectedPuzzles().isEmpty()) {
            mAdapter.setDeleteMode(false);
        } else {
            presenter.onEmptyStateAction();
        }
    }

    @Override
    public void onCancelDelete() {
        mAdapter.setDeleteMode(false);
        mAdapter.unselectAllPuzzles();
    }

    @Override
    public void setLoading(boolean loading) {
        // The central progress bar shows only when no swipe-refresh animation is already running,
        // so two loading indicators never appear together.
        if (loading && ! isSwipeRefreshRefreshing()) {
            mFeedProgressBar.setVisibility(View.VISIBLE);
        } else {
            mFeedProgressBar.setVisibility(View.INVISIBLE);
        }
        // Remove refresh animation
        if (loading == false) {
            setSwipeRefreshRefreshing();
        }
    }

    @Override
    public void setSwipeRefreshEnabled(boolean enabled) {
        if (isPortrait) {
            mVerticalSwipeRefreshLayout.setEnabled(enabled);
        } else {
            mHorizontalSwipeRefreshLayout.setEnabled(enabled);
        }
    }

    @Override
    public void onLoaded(boolean insertPlaceholder, List<SoPuzzle> puzzles) {
        // A placeholder load resets the adapter, updates the footer and scrolls to the top before
        // inserting. Otherwise the puzzles are only inserted, as for a further page.
        if(insertPlaceholder) {
            mAdapter.notifyDataSetChanged();
            updateAdapterFooter(puzzles);
            mAdapter.initAdapter();
            mLayoutManager.scrollToPosition(0);
        }
        mAdapter.insertData(puzzles);
    }

    @Override
    public void onLoadMore() {
        presenter.onLoadMore();
    }

    @Override
    public void setFriendsVisibility(boolean form) {
        // The class name serves as the tag, so the friends fragment is added only when missing and
        // removed only when present, and repeated calls change nothing.
        String tag = FragmentFeedFriends.class.getName();
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        if(form) {
            if(fragment == null) {
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.feed_friends_container,
                                new FragmentFeedFriends(), tag).commit();
            }
        } else {
            if(fragment != null) {
                getChildFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }
    }

    @Override
    public void showPuzzles(List<SoPuzzle> puzzles) {
        // The footer must be set from the new list before initAdapter rebuilds the items.
        updateAdapterFooter(puzzles);
        mAdapter.initAdapter();
        mAdapter.insertData(puzzles);
    }

    /**
     * For the Friends adapter, the invite-friend footer is shown exactly when the puzzle list is
     * empty.
     */
    private void updateAdapterFooter(List<SoPuzzle> puzzles) {
        if (mAdapter instanceof AdapterPuzzlesFriends) {
            ((AdapterPuzzlesFriends) mAdapter).setShowFooterInviteFbFriend(puzzles.isEmpty());
        }
    }

    @Override
    public void showLoadPlaceholders(boolean display) {
        mAdapter.showLoadPlaceholders(display);
    }

    @Subscribe
    public void handleSoEvent(ContactListRequest request) {
        for (ApiResponse event : request.getData()) {
            switch (event.getCommand()) {
                default:
                    break;
            }
        }
    }

    @Subscribe
    public void handlePuzzleDownload(DownloadMessage event){
        // Messages can arrive before the view exists or after it is gone; they are skipped then.
        if(isViewNotExist()){
            return;
        }
        if(event.getDownloader() instanceof PuzzleDownloader) {
            PuzzleDownloader downloader =
                    (PuzzleDownloader) event.getDownloader();
            // Only a succeeded PuzzleDownloader with a non-null SoPuzzle adds the puzzle through
            // the presenter.
            if(downloader.getState() == Downloader.DownloadState.SUCCEEDED) {
                SoPuzzle soPuzzle = downloader.getSoPuzzle();
                if(soPuzzle != null) {
                    presenter.onDownloadedPuzzleAdded(soPuzzle);
                }
            }
        }
    }

    /**
     * Implemented by the parent of the Downloads tab, which removes that tab when
     * deleteDownloadsTab is called.
     */
    public interface TabFragmentCallback {
        void onDeleteDownloadsTab();
    }
}
