/*
 * Shows one user's puzzles, reusing the feed puzzle list from FragmentFeedPuzzles with its own
 * header, adapter and dependency module. Callers build its arguments with createBundle, and
 * parseArguments reads them back into the user id, name and hidden flag. These values then drive
 * the title, avatar, empty-list text, adapter mask mode and the UserPuzzlesModule used for
 * injection. After each load, the empty-list view is shown only when the adapter holds no puzzles.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.di2.AppComponentHolder;
import app.factory2.UserPuzzlesModule;

import device.DeviceUtils;

import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzles;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.UserPuzzlesItemDecoration;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FragmentFeedPuzzles;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.cn.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FragmentUserPuzzles extends FragmentFeedPuzzles implements View.OnClickListener
{
	private static final String FRAGMENT_NAME = "FriendsPage";

	private static final String BUNDLE_USER_ID = "id";
	private static final String BUNDLE_USER_NAME = "name";
	/**
	 * The stored flag decides between HIDDEN and OPENED mask mode in createAdapter.
	 */
	private static final String BUNDLE_PUZZLE_HIDDEN = "puzzle_hidden";

	private String mUserId;
	private String mUserName;
	private boolean mPuzzleHidden;
    private TextView emptyListView;

    public static Bundle createBundle(String id, String name)
	{
		// Sets the flag to true, so a page opened this way uses the HIDDEN mask mode.
		return createBundle(id, name, true);
	}

	public static Bundle createBundle(String id, String name, boolean showToFriend)
	{
		Bundle bundle = new Bundle();
		bundle.putString(BUNDLE_USER_ID, id);
		bundle.putString(BUNDLE_USER_NAME, name);
		bundle.putBoolean(BUNDLE_PUZZLE_HIDDEN, showToFriend);
		return bundle;
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_user_puzzles;
	}

	@Override
	public String getFragmentName()
	{
		return FRAGMENT_NAME;
	}

	@Override
	public void onViewCreated(View v, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(v, savedInstanceState);

		v.findViewById(R.id.back_btn).setOnClickListener(this);
		TextView tvTitle = v.findViewById(R.id.feed_title);
		tvTitle.setText(mUserName);

		ImageView ivAvatar = v.findViewById(R.id.title_userpic);
		// The avatar URL is built from the user id, and Picasso shows the placeholder until the
		// image loads.
		String url = "https://graph.facebook.com/" + mUserId + "/picture?type=large";
		Picasso
				.get()
				.load(url)
				.placeholder(R.drawable.top_bar_fb_avatar_default)
				.into(ivAvatar);

        emptyListView = v.findViewById(R.id.empty_list_view);
        // The string resource takes one format argument, which is filled with the first word of
        // the user name.
        emptyListView.setText(String.format(getString(R.string.feed_user_zero_puzzles), getFirstName()));
    }

    @Override
	public void onClick(View v)
	{
		int id = v.getId();
		if (id == R.id.back_btn)
		{
			mNavigation.navigateBack();
		}
	}

	private String getFirstName()
	{
		if (mUserName != null)
		{
			// Takes the first space-separated word, so "Ann Lee" gives "Ann"; a name made only of
			// spaces splits into an empty array and is returned whole.
			String[] userNames = mUserName.split(" ");
			if (userNames.length > 0)
				return userNames[0];
			else
				return mUserName;
		}
		else return "";
	}

	@Override
	protected void parseArguments()
	{
		mUserId = getArguments().getString(BUNDLE_USER_ID);
		mUserName = getArguments().getString(BUNDLE_USER_NAME);
		mPuzzleHidden = getArguments().getBoolean(BUNDLE_PUZZLE_HIDDEN);
	}

	@Override
	protected void updateTopBar(TopBarFragment topBar)
	{
		super.updateTopBar(topBar);
		mActivity.hideTopBar();
	}

	@Override
	public boolean topBarAlwaysOnTop()
	{
		return false;
	}

	@Override
	public AdapterPuzzles createAdapter()
	{
		AdapterPuzzles adapter = new AdapterPuzzles(getContext());
		adapter.setShowAvatar(false);
		adapter.setMaskMode(mPuzzleHidden ? AdapterPuzzles.MaskMode.HIDDEN : AdapterPuzzles.MaskMode.OPENED);
		return adapter;
	}

	@Override
	protected void injectPresenter()
	{
		// Reads mUserId and mPuzzleHidden, so parseArguments must have set them before injection
		// runs.
		AppComponentHolder.getInstance().getActivityComponent().plus(new UserPuzzlesModule(mUserId, mPuzzleHidden, getChildFragmentManager(), this))
				.inject(this);
	}

	@Override
	protected RecyclerView.ItemDecoration getItemDecoraion()
	{
		return new UserPuzzlesItemDecoration(getContext(), getRowsCount(), DeviceUtils.isTablet(requireActivity()));
	}

	@Override
	public void onLoaded(boolean loadNext, List<SoPuzzle> data)
	{
		super.onLoaded(loadNext, data);
		// Needs emptyListView from onViewCreated, and checks the whole adapter list rather than
		// only the page just loaded.
		emptyListView.setVisibility(mAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
    }
}
