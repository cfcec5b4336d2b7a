/*
 * Shows the player's notifications in a dialog and passes user actions to a
 * NotificationsPresenter, which answers through the NotificationsView callbacks. onCreate injects
 * the notification manager and social session, then builds the presenter from them. onViewCreated
 * sets up the list and adapter, attaches the presenter and asks it to load. showNotifications
 * hides the loading panel, fills the adapter and restores the scroll position. checkEmptyList
 * keeps the empty label, the list and the Clear All button in step with the adapter's item count.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rentania.mpuzzle.android.databinding.FragmentDialogNotificationsBinding;
import com.rentania.mpuzzle.android.databinding.NotificationsMainLayoutBinding;
import com.rentania.mpuzzle.android.entities.PromoItem;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.notifications.widget.NotificationsAdapter;
import com.rentania.mpuzzle.android.game.fragments.notifications.widget.NotificationsItemDecoration;
import com.rentania.mpuzzle.android.sound.MusicAndSoundManager;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;
import com.rentania.utils.notifications.GameNotificationManager;

import app.di2.AppComponentHolder;

import java.util.List;

import feed.FeedNavigatorImpl;

import notifications.presenter.NotificationsPresenter;

import scroll.ScrollHelper;

public class NotificationsDialogFragment extends BaseDialogFragment implements NotificationsView,
		NotificationsAdapter.NotificationActionListener {

	/**
	 * Bundle key under which the list's layout-manager state survives recreation.
	 */
	private static final String BUNDLE_SCROLL = "bundle_scroll";

	/**
	 * Null until onViewCreated; each presenter callback except showNotifications checks it first.
	 */
	private NotificationsAdapter mNotificationAdapter = null;

	public GameNotificationManager gameNotificationManager;
	public social2.SocialSession socialHelper;

	FragmentDialogNotificationsBinding vb; //notifications layout (notifications diaolog)
	NotificationsMainLayoutBinding vbMain; //notifications layout (notifications pannel)


	/**
	 * Scroll state taken in onDestroyView or read from the saved bundle, and applied after the
	 * next showNotifications.
	 */
	private Parcelable mLayoutManagerState = null;
	private RecyclerView.LayoutManager mLayoutManager;
	private NotificationsPresenter mPresenter;

	private void checkEmptyList() {
		// A missing adapter counts as empty, so Clear All stays disabled until items exist.
		if (mNotificationAdapter == null || mNotificationAdapter.getNotificationsItemCount() == 0) {
			vbMain.noNotifications.setVisibility(View.VISIBLE);
			vbMain.notificationsList.setVisibility(View.INVISIBLE);
			vbMain.clearAll.setEnabled(false);
		} else {
			vbMain.noNotifications.setVisibility(View.INVISIBLE);
			vbMain.notificationsList.setVisibility(View.VISIBLE);
			vbMain.clearAll.setEnabled(true);
		}
	}

	private void clearAll() {
		// The loading panel is hidden again only in showNotifications, and Clear All is re-enabled
		// only through checkEmptyList.
		vbMain.loadingPanel.setVisibility(View.VISIBLE);
		vbMain.clearAll.setEnabled(false);
		vbMain.noNotifications.setVisibility(View.INVISIBLE);
		mPresenter.clearNotifications();
	}

	@Override
	protected View getContentView(LayoutInflater inflater, ViewGroup container) {
		vb = FragmentDialogNotificationsBinding.inflate(inflater, container, false);
		// Both bindings share one root; vbMain reaches the panel views inside the dialog layout.
		vbMain = NotificationsMainLayoutBinding.bind(vb.getRoot());
		return vb.getRoot();
	}

	@Override
	public void onClosePressed(PromoItem notification) {
		MusicAndSoundManager.getInstance2().playButtonOpen();
		// This only asks the presenter; the row leaves the adapter later, in
		// onNotificationRemoved.
		if (mActivity != null && mNotificationAdapter != null)
			mPresenter.removeNotification(notification);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppComponentHolder.getInstance()
			.getActivityComponent()
			.inject(this);

		setStyle(DialogFragment.STYLE_NORMAL, R.style.NotificationsDialogFragmentTheme);

		// Built after inject(this) because it needs the injected manager and session; mNavigation
		// is inherited from BaseDialogFragment.
		mPresenter = new NotificationsPresenter(gameNotificationManager, new FeedNavigatorImpl(mNavigation), socialHelper);
	}

	@Override
	protected boolean isFullScreen() {
		return false;
	}

	@Override
	public String getDialogName() {
		return "NotificationsDialogFragment";
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mPresenter.detachView();
		// The view is going away, so its scroll state is kept in the field; mLayoutManager is set
		// in onViewCreated, so this relies on that having run.
		mLayoutManagerState = mLayoutManager.onSaveInstanceState();
	}

	@Override
	public void onNotificationRemoved(PromoItem notification) {
		if (mNotificationAdapter != null) {
			mNotificationAdapter.deleteNotification(notification);
			// Removing the last row must switch to the empty state, so the check follows every
			// removal.
			checkEmptyList();
		}
	}

	@Override
	public void onNotificationViewed(PromoItem notification) {
		if (mNotificationAdapter != null) {
			mNotificationAdapter.updateNotification(notification);
		}
	}

	@Override
	public void onNotificationsAdded(List<PromoItem> notifications) {
		if (mNotificationAdapter != null) {
			mNotificationAdapter.addNewNotifications(notifications);
			// A count equal to the number added means the list just went from empty to non-empty,
			// so only then does the empty state need switching.
			if (mNotificationAdapter.getNotificationsItemCount() == notifications.size()) {
				checkEmptyList();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		mPresenter.dismissNotifications();
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mLayoutManager != null) {
			// The layout manager exists only once onViewCreated has run.
			outState.putParcelable(BUNDLE_SCROLL, mLayoutManager.onSaveInstanceState());
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Kept for saving and restoring the scroll position.
		mLayoutManager = vbMain.notificationsList.getLayoutManager();

		mNotificationAdapter = new NotificationsAdapter(mActivity, this);
		vbMain.notificationsList.setAdapter(mNotificationAdapter);
		vbMain.notificationsList.addItemDecoration(new NotificationsItemDecoration(
				ResourceUtils.getInstance().getDimensionPixelSize(requireContext(), R.dimen.notification_item_margin)));
		((SimpleItemAnimator) vbMain.notificationsList.getItemAnimator()).setSupportsChangeAnimations(false);
		ScrollHelper.setUpScroll(vbMain.notificationsList, 0);

		// The empty label stays hidden until the first result decides it through checkEmptyList.
		vbMain.noNotifications.setVisibility(View.GONE);

		vbMain.clearAll.setOnClickListener(v -> clearAll());
		vbMain.close.setOnClickListener(v -> close());

		mPresenter.attachView(this);
		// Loading starts after attachView so the presenter has a view to report to.
		mPresenter.loadNotifications();


		if (savedInstanceState != null) {
			// Assigning this after loadNotifications still works, because the restore in
			// showNotifications reads the field only when its posted runnable runs.
			mLayoutManagerState = savedInstanceState.getParcelable(BUNDLE_SCROLL);
		}
	}

	@Override
	public void onViewPressed(PromoItem notification) {
		mPresenter.onNotificationClicked(notification);
	}

	@Override
	public void showNotifications(List<PromoItem> notifications) {
		vbMain.loadingPanel.setVisibility(View.GONE);
		// Unlike the other callbacks, this does not check the adapter and expects onViewCreated to
		// have created it.
		mNotificationAdapter.setNotificationsList(notifications);
		checkEmptyList();

		// restore the saved scroll position once the list has been updated
		vbMain.notificationsList.post(() -> mLayoutManager.onRestoreInstanceState(mLayoutManagerState));
	}

}
