/*
 * Shows social feed puzzles in a list that scrolls vertically in portrait and horizontally in
 * landscape, opening at a chosen position. onCreate reads the arguments made by createBundle and
 * passes them to an injected presenter, which is attached in onViewCreated and detached in
 * onDestroyView. The presenter reports back through the FeedDetailView methods: loading state,
 * loaded pages, updated puzzles and deletions. Item taps go through itemListener to the presenter,
 * scrolling near the end calls onLoadMore, and the delete dialog callbacks switch the adapter's
 * delete mode. Completed or solved puzzles are passed on to the target fragment, and download
 * messages arrive over the event bus while the view exists.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.PuzzleListener;
import com.rentania.mpuzzle.android.game.fragments.NetworkFragment;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterFeedTabs;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.DetailedFeedAdapter;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.FeedItem;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.DialogConfirmDelete;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.DialogFeedFilter;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.FeedCommentsPresenter;
import com.rentania.mpuzzle.android.game.fragments.social.widget.OnLoadMoreDetailScrollListener;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.DisplayUtils;
import com.rentania.utils.IntPair;
import com.rentania.utils.ResourceUtils;
import com.rentania.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.di2.AppComponentHolder;
import app.files.Puzzle;
import b8.PuzzleRepository;
import device.DeviceUtils;
import download.DownloadMessage;
import events.BusProvider;
import feedscreen.FeedDetailFactory;
import navigation.NavigationAction;
import com.squareup.otto.Subscribe;

public class DetailFeedFragment extends NetworkFragment implements
		DialogConfirmDelete.DeleteCallbacks, PuzzleListener, FeedCommentsPresenter.FeedCommentsCallback, OnLoadMoreDetailScrollListener.OnLoadMoreListener, FeedDetailView
{
	/**
	 * Argument keys shared by createBundle and onCreate, so a key changed in one place must be
	 * changed in the other.
	 */
	private static String DETAIL_DATA = "Detail Data",
			DETAIL_POSITION = "Position",
			DETAIL_CAN_DELETE_PUZZLE = "can_delete",
			DETAIL_HIDE_UNSOLVED_PUZZLE = "hide_unsolved",
			DETAIL_USER_ID = "user_id",
			BUNDLE_TAB = "tab",
			NEED_LOAD_DATA = "needLoadData",
			BUNDLE_FILTER = "filter";

	/**
	 * Set in onViewCreated before initRecyclerView, because the layout direction, the decoration,
	 * the paddings and the scroll offset all branch on it.
	 */
	private boolean isPortrait;
	private int mStartPosition;
	private String mUserId;
	private RecyclerView recyclerView;
	private LinearLayoutManager mLayoutManager;
	private ProgressBar mProgressBar;
	/**
	 * Set by onPuzzleSolved; while it is non-null, every later onViewCreated navigates back at
	 * once.
	 */
	private Puzzle mSolvedPuzzleInfo;
	private boolean mHideUnsolved = false;
	private boolean canDeletePuzzle;

	private DetailedFeedAdapter adapter;



	/**
	 * Filled by the component bind in onCreate, so it is available before any view callback uses
	 * it.
	 */
	@Inject
	FeedDetailContract presenter;

	/**
	 * Adds spacing along the scroll axis: top and bottom in portrait, left and right in landscape.
	 * The offset is read once and cached, but a dimension that resolves to zero is read again on
	 * every call.
	 */
	private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {

		private int offset;

		@Override
		public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
			if (offset == 0) {
				offset = (int) ResourceUtils.getInstance().getDimension(requireContext(), R.dimen.social_detail_listitem_padding);
			}
			if (isPortrait) {
				outRect.top = outRect.bottom = offset;
			} else {
				outRect.right = outRect.left = offset;
			}
		}
	};

	/**
	 * Shorthand that leaves the user id, tab and filter null.
	 */
	public static Bundle createBundle(List<SoPuzzle> data, int startPosition, boolean canDelete, boolean hideUnsolved) {
		return createBundle(data, startPosition, canDelete, hideUnsolved, null, null, null);
	}

	/**
	 * Copies the caller's list so later changes to it do not reach the arguments. Null data stores
	 * an empty list and sets NEED_LOAD_DATA, so createBundle(null, 0, ...) gives an empty list
	 * with needLoadData true.
	 */
	public static Bundle createBundle(@Nullable List<SoPuzzle> data, int startPosition, boolean canDelete, boolean hideUnsolved, @Nullable String userId, @Nullable AdapterFeedTabs.FeedTab tab, @Nullable DialogFeedFilter.FeedFilter filter)
	{
		Bundle bundle = new Bundle();
		ArrayList<SoPuzzle> dataCopy = new ArrayList<>();
		boolean needLoadData = true;
		if (data != null) {
			dataCopy.addAll(data);
			needLoadData = false;
		}

		bundle.putParcelableArrayList(DETAIL_DATA, dataCopy);
		bundle.putBoolean(NEED_LOAD_DATA, needLoadData);
		bundle.putInt(DETAIL_POSITION, startPosition);
		bundle.putBoolean(DETAIL_CAN_DELETE_PUZZLE, canDelete);
		bundle.putBoolean(DETAIL_HIDE_UNSOLVED_PUZZLE, hideUnsolved);
		bundle.putString(DETAIL_USER_ID, userId);
		bundle.putSerializable(BUNDLE_TAB, tab);
		bundle.putSerializable(BUNDLE_FILTER, filter);
		return bundle;
	}

	@Override
	public String getFragmentName()
	{
		return "DetailFeedFragment";
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_feed_detail;
	}

	@Override
	protected int getBackgroundResource()
	{
		return R.drawable.social_background;
	}

	@Override
	protected boolean isFitXYBackground()
	{
		return false;
	}

	@Override
	public boolean topBarAlwaysOnTop()
	{
		return true;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() must be non-null, so the fragment has to be created with a bundle from
		// createBundle.
		final ArrayList<SoPuzzle> data = getArguments().getParcelableArrayList(DETAIL_DATA);
		boolean loadData = getArguments().getBoolean(NEED_LOAD_DATA);
		mStartPosition = getArguments().getInt(DETAIL_POSITION);
		mHideUnsolved = getArguments().getBoolean(DETAIL_HIDE_UNSOLVED_PUZZLE, false);
		mUserId = getArguments().getString(DETAIL_USER_ID, null);
		final AdapterFeedTabs.FeedTab feedTab = (AdapterFeedTabs.FeedTab) getArguments().getSerializable(BUNDLE_TAB);
		final DialogFeedFilter.FeedFilter feedFilter = (DialogFeedFilter.FeedFilter) getArguments().getSerializable(BUNDLE_FILTER);
		canDeletePuzzle = getArguments().getBoolean(DETAIL_CAN_DELETE_PUZZLE);

		// Builds a subcomponent from the fragment and all its arguments, and binds it to fill
		// presenter before any view exists.
		AppComponentHolder.getInstance().getAppComponent()
				.plus(new FeedDetailFactory(this,this, feedTab,
						feedFilter, mUserId, loadData, data, mStartPosition, mHideUnsolved))
				.bind(this);
	}

	@Override
	public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		isPortrait = DeviceUtils.isPortrait(requireActivity());
		mProgressBar = view.findViewById(R.id.load_progress_bar);
		initRecyclerView(view);

		// A puzzle solved while this fragment was off screen closes it when its view comes back.
		// Bus registration and presenter attach still follow.
		if (mSolvedPuzzleInfo != null)
		{
			mNavigation.navigateBack();
		}

		// Lets handlePuzzleDownload receive DownloadMessage events; the matching unregister is in
		// onDestroyView.
		BusProvider.getInstance().register(this);
		presenter.attachView(this);
	}

	/**
	 * Offset that centers the anchor item in the visible area, less the decoration padding. For
	 * example, in portrait with height 1920, toolbar 160, item 800 and padding 20, the offset is
	 * (1760 - 800) / 2 - 20 = 460.
	 */
	private int getScrollOffset() {
		Rect displaySize = new Rect();
		mActivity.getWindowManager().getDefaultDisplay().getRectSize(displaySize);

		float listPadding = getResources().getDimension(R.dimen.social_detail_listitem_padding);
		float itemSize, heightOrWidth;

		if (isPortrait) {
			itemSize = getResources().getDimension(R.dimen.social_detail_item_container_h);
			float toolbarHeight = getResources().getDimension(R.dimen.top_bar_height);
			heightOrWidth = displaySize.height() - toolbarHeight;
		} else {
			itemSize = getResources().getDimension(R.dimen.social_detail_item_container_w);
			heightOrWidth = displaySize.width();
		}

		return (int) ((heightOrWidth - itemSize) / 2 - listPadding);
	}

	private void initRecyclerView(android.view.View view)
	{
		recyclerView = view.findViewById(R.id.list);
		int orientation = isPortrait ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL;
		mLayoutManager = new LinearLayoutManager(view.getContext(), orientation, false);
		recyclerView.setLayoutManager(mLayoutManager);
		// Calls onLoadMore on this fragment when scrolling nears the end of the loaded items.
		recyclerView.addOnScrollListener(new OnLoadMoreDetailScrollListener(mLayoutManager, this));
		recyclerView.addItemDecoration(itemDecoration);
		adapter = new DetailedFeedAdapter();
		adapter.setCanDelete(canDeletePuzzle);
		adapter.setHideUnsolved(mHideUnsolved);
		adapter.setListener(itemListener);
		recyclerView.setAdapter(adapter);
		setListPaddings();
	}

	/**
	 * Centers items across the scroll axis by padding only the leading edge. For example, in
	 * portrait with width 1080 and item width 680, the left padding is (1080 - 680) / 2 = 200.
	 * Landscape also subtracts the toolbar height from the display height.
	 */
	private void setListPaddings() {
		Rect displaySize = new Rect();
		mActivity.getWindowManager().getDefaultDisplay().getRectSize(displaySize);

		if (isPortrait) {
			float itemWidth = getResources().getDimension(R.dimen.social_detail_item_container_w);
			int padding = (int) ((displaySize.width() - itemWidth) / 2);
			recyclerView.setPadding(padding, 0, 0, 0);
		} else {
			float itemHeight = getResources().getDimension(R.dimen.social_detail_item_container_h);
			float toolbarHeight = getResources().getDimension(R.dimen.top_bar_height);
			int padding = (int) ((displaySize.height() - itemHeight - toolbarHeight) / 2);
			recyclerView.setPadding(0, padding, 0, 0);
		}
	}

	@Override
	protected void updateTopBar(TopBarFragment topBar)
	{
		super.updateTopBar(topBar);
		topBar.setBackVisible(true);
		topBar.hideLevel();
		topBar.hideSettings();
		topBar.setBlueBackground();
	}

	@Override
	public void onPuzzleCommentsChanged(SoPuzzle puzzle)
	{
		presenter.onPuzzleCommentsChanged(puzzle);
	}

	@Override
	public void onPuzzleCompletenessChanged(Puzzle puzzle)
	{
		// Updates the presenter first, then passes the change to the target fragment if that
		// fragment listens for puzzles.
		presenter.onPuzzleCompletenessChanged(puzzle);
		Fragment target = getTargetFragment();

		if (target instanceof PuzzleListener)
		{
			((PuzzleListener) target).onPuzzleCompletenessChanged(puzzle);
		}
	}

	@Override
	public void onPuzzleSolved(Puzzle puzzle, boolean isSlideShowRequest)
	{
		// Records the puzzle so the next onViewCreated navigates back. The target always gets
		// false for the slideshow flag, whatever was passed in.
		presenter.onPuzzleCompletenessChanged(puzzle);
		mSolvedPuzzleInfo = puzzle;
		Fragment target = getTargetFragment();
		if (target instanceof PuzzleListener)
		{
			((PuzzleListener) target).onPuzzleSolved(puzzle, false);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		updateTopBar();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		BusProvider.getInstance().unregister(this);
		presenter.detachView();
	}


	@Override
	public void onDeleteDialogStarted() {
		// Switches items into selection mode and redraws them all.
		adapter.setDeleteMode(true);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Gathers the puzzles of the selected items and hands them to the presenter. If nothing is
	 * selected, the list passed on is empty.
	 */
	@Override
	public void onDeletePressed() {
		List<SoPuzzle> puzzles = new ArrayList<>();
		for (FeedItem feedItem : adapter.getData()) {
			if (feedItem.isSelected()) {
				puzzles.add(feedItem.getPuzzle());
			}
		}

		presenter.removePuzzles(puzzles);
	}

	@Override
	public void onCancelDelete() {
		adapter.setDeleteMode(false);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void deletePuzzles(List<SoPuzzle> headers) {
		// Leaves delete mode and refreshes every item except the removed ones, then removes each
		// given puzzle from the adapter.
		adapter.setDeleteMode(false);
		adapter.notifyDataSetChangedExclude(headers);
		for (SoPuzzle header : headers) {
			adapter.removePuzzle(header);
		}
	}

	@Override
	public void updatePuzzle(SoPuzzle puzzle) {
		adapter.updatePuzzle(puzzle);
	}

	@Override
	public void setLoading(boolean loading) {
		// INVISIBLE rather than GONE, so the bar keeps its layout space.
		mProgressBar.setVisibility(loading ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
	}

	/**
	 * An anchored load replaces all items and scrolls anchorPosition to the center using
	 * getScrollOffset; any other load appends a page.
	 */
	@Override
	public void onLoaded(boolean anchor, List<SoPuzzle> puzzles, int anchorPosition) {
		if (anchor) {
			adapter.initItems(puzzles);
			mLayoutManager.scrollToPositionWithOffset(anchorPosition, getScrollOffset());
		} else {
			adapter.insertItems(puzzles);
		}
	}

	@Override
	public void onLoadMore()
	{
		presenter.onLoadMore();
	}

	/**
	 * Returns the adapter position of the first attached child whose on-screen bounds strictly
	 * contain the screen center, or -1 when none does, for example when the center falls in the
	 * gap between items or exactly on an edge.
	 */
	public int getCenterItemPosition()
	{
		IntPair screenSize = ViewUtils.getScreenSize(mActivity);

		final int screenCenterX = screenSize.getFirst() / 2;
		final int screenCenterY = screenSize.getSecond() / 2;

		int visibleChildCount = mLayoutManager.getChildCount();

		View view;
		for (int i = 0; i < visibleChildCount; i++)
		{
			view = mLayoutManager.getChildAt(i);

			int[] pos = DisplayUtils.getPositionInContent(view);
			if (screenCenterX > pos[0] && screenCenterX < pos[0] + view.getWidth()
					&& screenCenterY > pos[1] && screenCenterY < pos[1] + view.getHeight())
			{
				RecyclerView.ViewHolder viewHolder = recyclerView.findContainingViewHolder(view);
				if (viewHolder != null)
					return viewHolder.getAdapterPosition();
			}
		}
		return -1;
	}

	@Subscribe
	public void handlePuzzleDownload(DownloadMessage message)
	{
		// Passes download progress on to the adapter, which owns the item views.
		adapter.handlePuzzleDownload(message);
	}

	/**
	 * Sends item actions to the presenter, except downloads, which are started here.
	 */
	private DetailedFeedAdapter.PuzzleActionListener itemListener = new DetailedFeedAdapter.PuzzleActionListener() {

		// Applies the hide-unsolved setting to the puzzle, then starts a download only when none
		// is already recorded and the puzzle is not yet downloaded, so a repeated tap does not
		// start a second download.
		private void downloadPuzzle(SoPuzzle puzzle) {
			puzzle.setHideUnsolved(mHideUnsolved);
			if (PuzzleRepository.getInstance().findDownload(puzzle) == null && !puzzle.isDownloaded()) {
				PuzzleRepository.getInstance().download(puzzle);
			}
		}

		@Override
		public void onLikesClicked(SoPuzzle puzzle) {
			presenter.likePuzzle(puzzle);
		}

		@Override
		public void onAvatarClicked(SoPuzzle puzzle) {
			presenter.showUserPuzzles(puzzle);
		}

		@Override
		public void onCommentsClicked(SoPuzzle puzzle) {
			presenter.showComments(puzzle, mUserId);
		}

		@Override
		public void onDownloadClicked(SoPuzzle puzzle) {
			new NavigationAction(mNavigation)
					.execute(() -> downloadPuzzle(puzzle));
		}

		@Override
		public void onPlayClicked(SoPuzzle puzzle) {
			presenter.playPuzzle(puzzle);
		}

		@Override
		public void onLongClickPuzzle(SoPuzzle puzzle) {
			// Only the request is passed on; which puzzle was long-pressed is not.
			presenter.onDeleteRequested();
		}
	};
}
