/*
 * Shows the player's friend list in a RecyclerView and handles taps on its entries. On first
 * creation it sends a GET_FRIENDS server request. The reply arrives through the @Subscribe
 * handler, which shuffles the list and passes it to the adapter. The list is kept in the saved
 * state, so a recreated fragment shows it again without a new request. Tapping an active friend
 * opens a page built from FragmentUserPuzzles arguments, and the inner decoration spaces the
 * items, centring the first pair on tablets.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import api.request.ServerCommand;
import api.request.RequestManager;

import app.di2.AppComponentHolder;
import app.net.requests.FriendListRequest;

import social2.SocialSession;

import device.DeviceUtils;

import com.rentania.mpuzzle.android.game.fragments.NetworkFragment;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterFriends;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.FriendsClickListener;
import com.rentania.mpuzzle.android.social.objects.SoUserFriend;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;

import com.squareup.otto.Subscribe;

public class FragmentFeedFriends extends NetworkFragment implements FriendsClickListener
{
	/**
	 * Bundle key under which mFriends is saved and restored across recreation.
	 */
	private static final String BUNDLE_FRIENDS = "friends";

	private RecyclerView mRecyclerFriends;
	/**
	 * Null until it is restored from saved state or delivered by the request event; a non-null
	 * value makes onViewCreated skip the server request.
	 */
	private ArrayList<SoUserFriend> mFriends;
	private AdapterFriends mAdapterFriends;

	/**
	 * Assigned from outside through FragmentFeedFriendsInjector.injectSocialHelper.
	 */
	public SocialSession socialHelper;

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_feed_friends;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null)
		{
			// Yields null when the saved list was null, which sends onViewCreated back to
			// loadFriends.
			mFriends = savedInstanceState.getParcelableArrayList(BUNDLE_FRIENDS);
		}
		// Injection runs after state restore but before onViewCreated.
		AppComponentHolder.getInstance().getActivityComponent().inject(this);
	}

	@Override
	public String getFragmentName()
	{
		return "FragmentFeedFriends";
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putParcelableArrayList(BUNDLE_FRIENDS, mFriends);
	}

	@Override
	public void onViewCreated(View v, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(v, savedInstanceState);
		initFriends(v);
		// initFriends must run first because setFriends writes into the adapter it creates.
		if (mFriends != null)
		{
			setFriends(mFriends);
		}
		else
		{
			loadFriends();
		}
	}

	@Subscribe
	public void eventGetFriends(final FriendListRequest request)
	{
		final ArrayList<SoUserFriend> friends = request.getData();
		// Shuffles the request's own list in place, so the display order differs on each load;
		// setFriends relies on initFriends having already created the adapter.
		Collections.shuffle(friends);
		setFriends(friends);
	}

	@Override
	protected boolean isFitXYBackground()
	{
		return false;
	}

	private void setFriends(final ArrayList<SoUserFriend> friends)
	{
		// Keeps the same reference the adapter shows, so onSaveInstanceState saves exactly what is
		// on screen.
		mFriends = friends;
		mAdapterFriends.setData(mFriends);
	}

	private void initFriends(View v)
	{
		mRecyclerFriends = v.findViewById(R.id.feed_friends);
		mAdapterFriends = new AdapterFriends(getContext());
		mAdapterFriends.setOnFriendsClickListener(this);
		// The divider dimension becomes itemSpacing, which is the right offset of every item and
		// the left offset of every item except the first.
		mRecyclerFriends.addItemDecoration(new FriendsItemDecoration((int) ResourceUtils.getInstance().getDimension(requireContext(), R.dimen.feed_friend_item_divider)));
		mRecyclerFriends.setAdapter(mAdapterFriends);
	}

	private void loadFriends()
	{
		// Returns without a result; the reply comes back later through eventGetFriends.
		RequestManager.getInstance().request(ServerCommand.GET_FRIENDS);
	}

	@Override
	protected int getBackgroundResource()
	{
		return R.drawable.social_background;
	}

	@Override
	public void onClickFriend(SoUserFriend friend)
	{
		// Taps on inactive friends do nothing.
		if (friend.isActive())
		{
			Bundle args = FragmentUserPuzzles.createBundle(friend.getId(), friend.getDisplayName());
			mNavigation.openSettings(args);
		}
	}

	@Override
	public void onClickInviteFriend()
	{
		mNavigation.showMessageDialog(null, getString(R.string.facebook_invite_friend_message));
	}

	private class FriendsItemDecoration extends RecyclerView.ItemDecoration
	{

		private int itemSpacing;
		/**
		 * Computed lazily and cached for the life of this decoration, so the screen width is read
		 * only once; null means it has not been computed yet.
		 */
		private Integer firstItemOffset;

		FriendsItemDecoration(int itemSpacing)
		{
			this.itemSpacing = itemSpacing;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
		{
			// Any position other than 0, including -1 for a view no longer in the adapter, takes
			// the itemSpacing branch.
			int position = parent.getChildAdapterPosition(view);
			if (position == 0)
			{
				if (DeviceUtils.isTablet(requireActivity()))
				{
					// Offset the first item so that two items sit centred on the screen
					if (firstItemOffset == null)
					{
						int cellWidth = (int) ResourceUtils.getInstance().getDimension(requireContext(), R.dimen.feed_item_width);
						int cellMargin = (int) ResourceUtils.getInstance().getDimension(requireContext(), R.dimen.feed_item_divider);

						Rect screenSize = new Rect();
						mActivity.getWindowManager().getDefaultDisplay().getRectSize(screenSize);

						// Half of the width left over after two cells and two margins; for
						// example, width 1280, cell 400 and margin 20 give (1280 - 800 - 40) / 2 =
						// 220. The result goes negative if the screen is narrower than two cells
						// plus two margins.
						firstItemOffset = (screenSize.width() - cellWidth * 2 - cellMargin * 2) / 2;
					}
					outRect.left = firstItemOffset;
				}
				else
				{
					outRect.left = (int) ResourceUtils.getInstance().getDimension(requireContext(), R.dimen.feed_start_divider);
				}
			}
			else
			{
				outRect.left = itemSpacing;
			}
			outRect.right = itemSpacing;
		}
	}
}
