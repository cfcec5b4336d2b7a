/*
 * Backs the social feed's tab row with a list of FeedTab values, starting with BEST, MY_PUZZLES
 * and FRIENDS. setDownloadsVisibility appends or removes DOWNLOADS. One selected tab is kept in
 * mSelectedTab and bound as each row's selected state. A click is wrapped in a NavigationAction on
 * the activity's navigation, then changes the selection and notifies the listener.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.cn.R;

import navigation.NavigationAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdapterFeedTabs extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Each tab pairs a title string resource with an icon drawable resource, both set on the row
	 * at bind time.
	 */
	public enum FeedTab {
		BEST(R.string.feed_tab_best, R.drawable.selector_tab_feed_best),
		MY_PUZZLES(R.string.feed_tab_my_puzzles_new, R.drawable.selector_tab_feed_my),
		DOWNLOADS(R.string.feed_tab_downloads_new, R.drawable.selector_tab_feed_download),
		FRIENDS(R.string.feed_tab_friends, R.drawable.selector_tab_feed_friends);

		@DrawableRes int image;
		@StringRes int title;

		FeedTab(@StringRes int title, @DrawableRes int image) {
			this.title = title;
			this.image = image;
		}
	}

	public interface OnTabSelectedListener {
		void onTabSelected(FeedTab tab);
	}

	private FragmentLikeActivity mActivity;
	private FeedTab mSelectedTab;
	private OnTabSelectedListener mListener;
	private List<FeedTab> mData;

	public AdapterFeedTabs(FragmentLikeActivity activity) {
		mActivity = activity;
		mData = new ArrayList<>();
		mData.add(FeedTab.BEST);
		mData.add(FeedTab.MY_PUZZLES);
		mData.add(FeedTab.FRIENDS);
	}
	
	private FeedTab getItem(int position) {
		return mData.get(position);
	}

	/**
	 * Clicking the tab that is already selected does nothing. Otherwise the new and the old rows
	 * rebind and the listener receives the new tab.
	 */
	private void onViewHolderClick(int position) {
		FeedTab tab = getItem(position);
		if (mSelectedTab != tab) {
			int oldSelected = mData.indexOf(mSelectedTab);
			mSelectedTab = tab;
			notifyItemChanged(position);
			notifyItemChanged(oldSelected);
			if (mListener != null) {
				mListener.onTabSelected(tab);
			}
		}
	}

	@Override
	public int getItemCount() {
		return mData.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		FeedTab tab = getItem(position);
		boolean isSelected = (mSelectedTab == tab);
		TabViewHolder tabViewHolder = (TabViewHolder) holder;
		tabViewHolder.itemView.setSelected(isSelected);
		tabViewHolder.titleView.setText(tab.title);
		tabViewHolder.iconView.setImageResource(tab.image);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_tab, parent, false);
		TabViewHolder holder = new TabViewHolder(view);
		view.setOnClickListener((View v) ->{
			// The bounds check inside the action rejects NO_POSITION (-1) and positions left
			// behind by a removed row.
			int position = holder.getAdapterPosition();
			new NavigationAction(mActivity.getNavigation()).execute(() -> {
				if (position >= 0 && position < mData.size()) {
					onViewHolderClick(position);
				}
			});
		});
		return holder;
	}

	/**
	 * Showing appends DOWNLOADS only when it is absent, and hiding removes every DOWNLOADS entry,
	 * so repeated calls change nothing.
	 */
	public void setDownloadsVisibility(boolean isVisible) {
		boolean downloadsVisible = false;
		FeedTab tab;
		for (FeedTab tabFor : mData) {
			tab = tabFor;
			if (tab == FeedTab.DOWNLOADS) {
				downloadsVisible = true;
				break;
			}
		}
		if (isVisible) {
			if (!downloadsVisible) {
				mData.add(FeedTab.DOWNLOADS);
				// The former last row is refreshed and the new one inserted. For example, with
				// three tabs, row 2 changes and row 3 is inserted.
				notifyItemChanged(mData.size() - 2);
				notifyItemInserted(mData.size() - 1);
			}
		} else {
			Iterator<FeedTab> iter = mData.iterator();
			while (iter.hasNext()) {
				tab = iter.next();
				if (tab == FeedTab.DOWNLOADS) {
					// indexOf runs before the removal, so it gives the row's current position for
					// notifyItemRemoved.
					int position = mData.indexOf(tab);
					iter.remove();
					notifyItemRemoved(position);
				}
			}
		}
	}

	public void setListener(OnTabSelectedListener listener) {
		mListener = listener;
	}

	public void setSelectedTab(FeedTab feedTab) {
		// Unlike a click, this notifies no listener and runs even when the tab is already
		// selected.
		int oldSelected = mData.indexOf(mSelectedTab);
		mSelectedTab = feedTab;
		// Both the new and the previously selected tab are refreshed so only one shows as selected.
		notifyItemChanged(mData.indexOf(mSelectedTab));
		notifyItemChanged(oldSelected);
	}

	static class TabViewHolder extends RecyclerView.ViewHolder {

		private View itemView;
		private TextView titleView;
		private ImageView iconView;

		public TabViewHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			titleView = itemView.findViewById(butterknife.R.id.text);
			iconView = itemView.findViewById(com.appsflyer.R.id.image);
		}
	}
}
