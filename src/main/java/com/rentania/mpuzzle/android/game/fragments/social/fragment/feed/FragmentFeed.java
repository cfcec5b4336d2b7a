/*
 * Runs the puzzle feed screen: a tab list and a container that shows one child fragment for the
 * current tab, and on the BEST tab for the current filter. Tab selection, filter changes from
 * DialogFeedFilter and deleting the downloads tab all update mCurrentTab or mCurrentFilter and
 * then call setPuzzlesFragment. That method reuses or creates the child by tag and detaches the
 * others. Both values come from the arguments or the saved state and are written back in
 * onSaveInstanceState. The downloads tab shows only while the repository holds social puzzles; the
 * count is redone in the background after the tabs are built, after the tab is deleted and after
 * each successful puzzle download.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import downloader.PuzzleDownloader;

import social2.SocialSession;
import social2.ProfileListener;

import com.rentania.mpuzzle.android.game.fragments.NetworkFragment;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterFeedTabs;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterFeedTabs.FeedTab;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FragmentFeedPuzzles;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.mpuzzle.android.PuzzleListener;
import com.rentania.mpuzzle.android.sound.AmbientMusicListener;
import com.rentania.mpuzzle.android.sound.SoundController;
import com.rentania.mpuzzle.cn.R;
import com.rentania.mpuzzle.database.PackagesRepository;

import api.request.RequestManager;
import api.request.ServerCommand;

import app.di2.AppComponentHolder;

import app.files.Puzzle;

import device.DeviceUtils;

import download.Downloader;
import download.DownloadMessage;

import events.BusProvider;

import io.reactivex.Single;

import com.squareup.otto.Subscribe;

public class FragmentFeed extends NetworkFragment 
	implements 
		AdapterFeedTabs.OnTabSelectedListener, 
		DialogFeedFilter.OnFilterChangedListener,
		ProfileListener,
		PuzzleListener,
        FragmentFeedPuzzles.TabFragmentCallback,
        AmbientMusicListener
{
	private static final String FRAGMENT_NAME = "JigsawFeed";
	
	private static final String BUNDLE_TAB = "tab";
	private static final String BUNDLE_FILTER = "filter";
	/**
	 * Used when createBundle gets no filter and when the fragment starts without arguments.
	 */
	private static DialogFeedFilter.FeedFilter DEFAULT_FILTER = DialogFeedFilter.FeedFilter.NEWEST;
	/**
	 * Tag of the friends list child, which setPuzzlesFragment leaves attached when tabs change.
	 */
	private final String FRAGMENT_FRIENDS_TAG = FragmentFeedFriends.class.getName();
	
	/**
	 * Public so that injectFragmentFeed in onCreate can fill them; this class reads them only
	 * after that call.
	 */
	public PackagesRepository mPackagesRepository;

	public SocialSession socialHelper;

	/**
	 * Last counted number of social puzzles; it starts at 0, so the downloads tab stays hidden
	 * until the first count arrives.
	 */
	public int sDownloadsCount;
	
	private AdapterFeedTabs mAdapterTabs;
	
	private FeedTab mCurrentTab;
	private DialogFeedFilter.FeedFilter mCurrentFilter;
	
	public static Bundle createBundle(FeedTab feedTab)
	{
		return createBundle(feedTab, DEFAULT_FILTER);
	}

	private void checkDownloadsTabVisibility()
	{
		// Counts on the io scheduler and delivers the result on the main thread, where the adapter
		// may be touched; a count of 3 shows the tab and 0 hides it.
		Single.<Integer>create(emitter ->
		{
			emitter.onSuccess(mPackagesRepository.getSocialPuzzles().size());
		})
		.subscribeOn(io.reactivex.schedulers.Schedulers.io())
		.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
		.subscribe(d ->
		{
			// Stored even when there is no view, so initTabs applies it when the view is rebuilt.
			sDownloadsCount = d;
			// make sure view will exist to call adapter methods
			if (getView() != null)
				mAdapterTabs.setDownloadsVisibility(sDownloadsCount > 0);
		});
	}
	
	public static Bundle createBundle(FeedTab feedTab, DialogFeedFilter.FeedFilter feedFilter)
	{
		Bundle bundle = new Bundle();
		bundle.putSerializable(BUNDLE_TAB, feedTab);
		// A null filter falls back to DEFAULT_FILTER, so the bundle always carries a filter.
		if (feedFilter == null)
			feedFilter = DEFAULT_FILTER;
		bundle.putSerializable(BUNDLE_FILTER, feedFilter);
		return bundle;
	}
	
	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_feed;
	}
	
	@Override
	public String getFragmentName()
	{
		return FRAGMENT_NAME;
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
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Must run before the code below, which uses socialHelper through loadFriends.
		AppComponentHolder.getInstance().getActivityComponent().injectFragmentFeed(this);
		
		// Only a fresh start adds the content child; after a restore the child fragment manager
		// brings back its own children.
		if (savedInstanceState == null)
		{
			Bundle b = getArguments();
			if (b == null)
			{
				// Without arguments the screen opens on BEST with the default filter.
				mCurrentTab = FeedTab.BEST;
				mCurrentFilter = DEFAULT_FILTER;
			}
			else
			{
				mCurrentTab = (FeedTab) b.getSerializable(BUNDLE_TAB);
				mCurrentFilter = (DialogFeedFilter.FeedFilter) b.getSerializable(BUNDLE_FILTER);
			}
			// Commits right away in onCreate, before the tab views exist.
			setPuzzlesFragment();
		}
		else
		{
			mCurrentTab = (FeedTab) savedInstanceState.getSerializable(BUNDLE_TAB);
			mCurrentFilter = (DialogFeedFilter.FeedFilter) savedInstanceState.getSerializable(BUNDLE_FILTER);
		}
		
		// Friends are requested here only for a logged-in user; fbStateChanged requests them again
		// later while none are loaded.
		if(mActivity.isFbLogged())
		{
			loadFriends();
		}
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		
		super.onViewCreated(view, savedInstanceState);
		
		// Both registrations here are undone in onDestroyView, which ties them to the view's
		// lifetime.
		mActivity.addFbStateListener(this);
		
		initTabs(view);
		
		BusProvider.getInstance().register(this);
	}


	
	private void loadFriends()
	{
		// With friends already loaded they are kept instead of being requested again.
		if(!socialHelper.hasFriendsLoaded())
		{
			RequestManager.getInstance().request(ServerCommand.GET_FRIENDS);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		updateTopBar();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		BusProvider.getInstance().unregister(this);
		mActivity.removeFbStateListener(this);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);
		outState.putSerializable(BUNDLE_TAB, mCurrentTab);
		outState.putSerializable(BUNDLE_FILTER, mCurrentFilter);
	}
	
	@Override
	protected void updateTopBar(TopBarFragment topBarFragment) 
	{
		super.updateTopBar(topBarFragment);
		
		topBarFragment.setBackVisible(true);
		topBarFragment.hideLevel();
		topBarFragment.hideSettings();
		topBarFragment.setBlueBackground();
	}
	
	/**
	 * Runs on every login state change whatever the flag says, and requests friends only while
	 * none are loaded.
	 */
	public void fbStateChanged(boolean logged) {
		if(!socialHelper.hasFriendsLoaded())
			RequestManager.getInstance().request(ServerCommand.GET_FRIENDS);
	}
	
	private void initTabs(View view)
	{
		RecyclerView tabs = view.findViewById(R.id.feed_tabs);
		boolean isTablet = DeviceUtils.isTablet(requireActivity());
		// Tablets lay the tabs out in a row, phones in a column.
		tabs.setLayoutManager(new LinearLayoutManager(getContext(), isTablet ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false));
		((SimpleItemAnimator) tabs.getItemAnimator()).setSupportsChangeAnimations(false);
		
		// With change animations off, selection rebinds do not cross-fade. The cached downloads
		// count is applied before attaching, and a fresh count starts below.
		mAdapterTabs = new AdapterFeedTabs(mActivity);
		mAdapterTabs.setSelectedTab(mCurrentTab);
		mAdapterTabs.setDownloadsVisibility(sDownloadsCount > 0);
		tabs.setAdapter(mAdapterTabs);
		mAdapterTabs.setListener(this);
		
		tabs.addItemDecoration(new RecyclerView.ItemDecoration()
		{
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
			{
				int divider = (int) getResources().getDimension(R.dimen.feed_tabs_divider);
				// On phones every tab except the last gets a bottom gap; with 4 tabs, positions 0
				// to 2 get it and position 3 does not. Tablets get no gap.
				if (parent.getChildAdapterPosition(view) != mAdapterTabs.getItemCount() - 1 && !DeviceUtils.isTablet(requireActivity()))
					outRect.bottom = divider;
			}
		});
		
		checkDownloadsTabVisibility();
	}
	
	public void setCurrentTab(FeedTab currentTab) {
		mCurrentTab = currentTab;
		setPuzzlesFragment();
	}

	@Override
	public void onTabSelected(FeedTab feedTab) 
	{
		setCurrentTab(feedTab);
	}
	
	private void setPuzzlesFragment() {

		// Looked up by the tag for the current tab and filter; if none is found, one is created
		// and added below.
		Fragment contentFragment = getContentFragment();
		
		if(contentFragment == null)
			contentFragment = createContentFragment();
		
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

		for (Fragment fragment : getChildFragmentManager().getFragments())
		{
			// Skips the target, children already detached and the friends list, so only the other
			// visible content children are detached.
			if (fragment == null || fragment == contentFragment || fragment.isDetached())
				continue;
			// do not detach friend list fragment when switch between tabs
			if (FRAGMENT_FRIENDS_TAG.equalsIgnoreCase(fragment.getTag()))
				continue;
			
			transaction.detach(fragment);
			// A confirm-delete dialog nested in a child being detached is dismissed, with state
			// loss allowed, so it does not stay over another tab.
			if (fragment instanceof DialogConfirmDelete.DeleteCallbacks)
			{
				for (Fragment nestedFragment : fragment.getChildFragmentManager().getFragments())
				{
					if (nestedFragment instanceof DialogConfirmDelete)
						((DialogConfirmDelete) nestedFragment).dismissAllowingStateLoss();
				}
			}
		}
		
		transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
		
		// A new child is added under its tag so getContentFragment can find it later; a child
		// detached earlier is reattached instead and keeps its state.
		if(!contentFragment.isAdded())
			transaction.add(R.id.fragment_puzzle_container, contentFragment, getFragmentTag(mCurrentTab, mCurrentFilter));

		if(contentFragment.isDetached())
			transaction.attach(contentFragment);
		
		// commitNow applies the transaction before returning, so getContentFragment sees the new
		// child at once.
		transaction.commitNow();
	}
	
	private Fragment createContentFragment()
	{
		Fragment contentFragment = null;
		
		switch (mCurrentTab) 
		{
			case BEST:
				// Only BEST gets a filter; the other tabs are created without one, and a tab
				// outside these cases yields null.
				contentFragment = FragmentFeedPuzzles.create(FeedTab.BEST, mCurrentFilter);
				break;
				
			case MY_PUZZLES:
				contentFragment = FragmentFeedPuzzles.create(FeedTab.MY_PUZZLES, null);
				break;
			
			case DOWNLOADS:
				contentFragment = FragmentFeedPuzzles.create(FeedTab.DOWNLOADS, null);
				break;
			
			case FRIENDS:
				contentFragment = FragmentFeedPuzzles.create(FeedTab.FRIENDS, null);
				break;
		}
		
		return contentFragment;
	}
	
	private Fragment getContentFragment()
	{
		// Both values must be set; if either is null, no lookup happens and null is returned, even
		// for tabs that ignore the filter.
		if (mCurrentTab != null && mCurrentFilter != null)
			return getChildFragmentManager().findFragmentByTag(getFragmentTag(mCurrentTab, mCurrentFilter));
		else
			return null;
	}
	
	private String getFragmentTag(FeedTab feedTab, DialogFeedFilter.FeedFilter feedFilter)
	{
		switch (feedTab) 
		{
			case BEST:
				// BEST with BEST_WEEK gives "BESTBEST_WEEK", so each filter keeps its own child,
				// while other tabs use the tab name alone, such as "MY_PUZZLES".
				return feedTab.toString() + feedFilter.toString();
				
			default:
				return feedTab.toString();
		}
	}
	
	@Override
	public void onFilterChanged(DialogFeedFilter.FeedFilter filter) 
	{
		// Stored first so that the tag lookup and the saved state use the new filter.
		mCurrentFilter = filter;
		setPuzzlesFragment();
	}

	@Override
	public void onPuzzleCompletenessChanged(Puzzle mPuzzle) 
	{
		// Forwarded only when the current child implements PuzzleListener; otherwise the call is
		// ignored.
		Fragment content = getContentFragment();
		if(content instanceof PuzzleListener)
		{
			((PuzzleListener) content).onPuzzleCompletenessChanged(mPuzzle);
		}
	}

	@Override
	public void onPuzzleSolved(Puzzle puzzle, boolean skipped) 
	{
		Fragment content = getContentFragment();
		if(content instanceof PuzzleListener)
		{
			((PuzzleListener) content).onPuzzleSolved(puzzle, skipped);
		}
	}

	private String getTitle()
	{
		// BEST uses the filter's title and the other tabs use fixed strings; any other tab gives
		// null.
		switch (mCurrentTab) 
		{
			case BEST:
				return getString(mCurrentFilter.getTitleResId());
				
			case MY_PUZZLES:
				return getString(R.string.feed_tab_my_puzzles_title);
			
			case DOWNLOADS:
				return getString(R.string.feed_tab_downloaded_title);
			
			case FRIENDS:
				return getString(R.string.feed_tab_friends_title);
		}
		return null;
	}

	@Override
	public void onDeleteDownloadsTab()
	{
		// Hides the tab and moves both the content and the selection to BEST, then recounts in
		// case downloads are still stored.
		mAdapterTabs.setDownloadsVisibility(false);
		onTabSelected(FeedTab.BEST);
		mAdapterTabs.setSelectedTab(FeedTab.BEST);
		
		checkDownloadsTabVisibility();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Passed on to the current child, which is looked up by tag on each call.
		getContentFragment().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void playAmbientMusic(SoundController sc)
	{
		sc.playMenuMusic();
	}

	@Subscribe
	public void handlePuzzleDownload(DownloadMessage dm)
	{
		// Only successful puzzle downloads trigger a recount; other downloaders and other states
		// are ignored.
		if(dm.getDownloader() instanceof PuzzleDownloader)
		{
			if (((PuzzleDownloader) dm.getDownloader()).getState() == Downloader.DownloadState.SUCCEEDED)
				checkDownloadsTabVisibility();
		}
	}
}
