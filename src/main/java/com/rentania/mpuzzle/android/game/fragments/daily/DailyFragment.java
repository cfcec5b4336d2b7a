/*
 * Shows the daily puzzle screen. It has a horizontal strip of month packages and a grid of days
 * for the selected month, plus cover cards and a buy/download area for months that are not yet
 * available. The fragment is a passive view: onCreate builds a DailyModule to inject a presenter,
 * and onViewCreated attaches it. From then on clicks, scroll positions, bus events, download
 * broadcasts and dialog results are forwarded to the presenter, which calls back through DailyView
 * methods such as initMonths, showMonth and displayInitialUiElements. Months are requested only
 * after the first global layout, once the days grid has a measured height. Delete mode is shared
 * state between the month adapter's package mode and the activity's enabled touch area. It is left
 * on back press, on a press outside the area, or when the view is destroyed.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentania.mpuzzle.android.PuzzleListener;
import com.rentania.mpuzzle.android.game.fragments.NetworkFragment;
import com.rentania.mpuzzle.android.game.fragments.daily.views.CoverCardView;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.PackageDeleteListener;
import com.rentania.mpuzzle.android.game.fragments.dialog.PuzzlesDeleteListener;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.DialogFacebookFriendsPicker;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.mpuzzle.android.social.objects.SoUserFriend;
import com.rentania.mpuzzle.android.sound.AmbientMusicListener;
import com.rentania.mpuzzle.android.sound.SoundController;
import com.rentania.mpuzzle.android.widget.ActionMode;
import com.rentania.mpuzzle.android.widget.CircleProgressBar;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;
import com.rentania.utils.SimpleBroadcastReceiver;
import com.rentania.utils.ToastUtils;
import com.rentania.utils.DisplayUtils;
import com.rentania.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import app.daily2.DailyDay;
import app.daily2.DailyElementStatus;
import app.daily2.DailyItem;
import app.daily2.DailyPresenterState;
import app.di2.AppComponentHolder;
import app.factory.fragments.DailyModule;
import app.files.Puzzle;
import app.navigation.params.DialogParams;
import app.net.requests.EmptyListRequest;
import app.net.requests.FriendListRequest;
import app.net.requests.LongRequest;
import app.net.requests.Timestamp;
import api.request.SocialRequests;
import broadcast.BroadcastManager;
import social2.SocialSession;
import events.BusProvider;
import scroll.ScrollHelper;
import navigation.NavigationAction;
import extras.ExtraPuzzle;
import com.squareup.otto.Subscribe;

public class DailyFragment
		extends NetworkFragment
		implements DailyView,
		DialogFacebookFriendsPicker.FriendsPickedListener,
		SimpleBroadcastReceiver.OnReceiveCallback,
		ConfirmPopupFragment.ConfirmPopupListener,
		PuzzleListener,
		DaysNewAdapter.DayClickListener,
		AmbientMusicListener,
		PackageDeleteListener,
		PuzzlesDeleteListener {

	/**
	 * Duration in milliseconds (125) for both alpha animations and both fade controllers.
	 */
	public static final int HIDE_SHOW_ANIMATION = 125;
	/**
	 * Keys 85 to 88 hold presenter state in the saved instance bundle; onViewCreated reads the
	 * same keys to rebuild a DailyPresenterState.
	 */
	public static final String CURRENT_DAILY_ELEMENT_KEY = "current_daily_element";
	public static final String MONTH_PACKAGE_MODE_KEY = "month_package_mode";
	public static final String MONTH_ID_KEY = "month_id";
	public static final String AUTO_OPEN_DAILY_DIALOG_KEY = "auto_open_daily_dialog_key";
	/**
	 * Written into the arguments bundle by onPuzzleSolved.
	 */
	public static final String LAST_SOLVED_ID_KEY = "last_solved_id";
	/**
	 * This key and the next are written by createBundle and read back from the arguments in
	 * onCreate.
	 */
	public static final String START_DAILY_PACK_ID_KEY = "start_daily_pack_id";
	public static final String START_DAILY_PACK_DAY = "start_daily_pack_day";
	/**
	 * Key for the days layout manager state, which onPause stores in the arguments bundle.
	 */
	public static final String DAYS_STATE_KEY = "days_recycler_state";
	public static final String FRAGMENT_NAME = "365 days";

	/**
	 * Injected in onCreate from the DailyModule, attached in onViewCreated and detached in
	 * onDestroyView.
	 */
	@Inject
	DailyContract mPresenter;
	@Inject
	SocialSession socialHelper;

	/**
	 * Registered with BroadcastManager in onViewCreated and unregistered in onDestroyView; its
	 * callback is onReceive.
	 */
	private SimpleBroadcastReceiver mBroadcastReceiver;

	@BindView(R.id.daily_month_grid)
	RecyclerView mMonthRecycler;
	@BindView(R.id.daily_card_0)
	CoverCardView card0;
	@BindView(R.id.daily_card_1)
	CoverCardView card1;
	@BindView(R.id.daily_card_2)
	CoverCardView card2;
	@BindView(R.id.daily_card_3)
	CoverCardView card3;
	@BindView(R.id.daily_card_4)
	CoverCardView card4;
	@BindView(R.id.daily_cloud)
	ImageView mCloudBtn;
	@BindView(R.id.daily_cloud_download_progress)
	CircleProgressBar mCloudDownloadProgressBar;
	@BindView(R.id.daily_cloud_layout)
	FrameLayout mCloudLayout;
	@BindView(R.id.daily_mail_back)
	View mMailBack;
	@BindView(R.id.daily_mail_front)
	View mMailFront;
	@BindView(R.id.daily_mail_top_first)
	View mMailTopFirst;
	@BindView(R.id.daily_mail_top_second)
	View mMailTopSecond;
	@BindView(R.id.daily_center_label)
	TextView mCenterLabel;
	@BindView(R.id.daily_center_label_background)
	View mCenterLabelBackground;
	@BindView(R.id.daily_left_label)
	TextView mLeftLabel;
	@BindView(R.id.daily_left_label_background)
	View mLeflLabelBackground;
	@BindView(R.id.daily_days_recycler)
	RecyclerView mDaysRecycler;
	@BindView(R.id.daily_gradient_left)
	View mLGradient;
	@BindView(R.id.daily_gradient_right)
	View mRGradient;
	@BindView(R.id.daily_load_progress)
	ProgressBar mLoadProgress;
	@BindView(R.id.daily_alpha_group)
	View mAlphaGroup;

	/**
	 * Created on the first initMonths call that has more than one month, and kept across view
	 * recreation so onViewCreated can reattach it.
	 */
	private MonthsAdapter mMonthAdapter;
	/**
	 * Created once in initMonths; a non-null value when onViewCreated runs marks a recreated view
	 * that already had days.
	 */
	private DaysNewAdapter mDaysAdapter;
	private DailyCardsAnimator mAnimationHelper;

	/**
	 * Both animations run on mAlphaGroup with fill-after, so the final alpha stays; the hide
	 * animation's end runs init, which hides the load spinner.
	 */
	private final Animation mShowAnimation = new AlphaAnimation(0f, 1f);
	private final Animation mHideAnimation = new AlphaAnimation(1f, 0f);

	private GridLayoutManager mDaysLayoutManager;
	private MonthLayoutManager mMonthLayoutManager;
	/**
	 * Same object as getArguments(), so values put here on pause end up in the fragment arguments.
	 */
	private Bundle mBundle;
	/**
	 * Rebuilt on each initMonths call; setDays updates its item count.
	 */
	private DailyDecorator mDecorator;
	private BuyButtonViews mBuyButton;

	/**
	 * Fade controllers for views that show and hide together: the month strip with its edge
	 * gradients, and the days grid with its left label.
	 */
	private ViewFadeController mMonthWrapper;
	private ViewFadeController mDaysWrapper;

	/**
	 * Builds arguments for a fragment that starts on a given daily pack; onCreate reads both
	 * values back and passes them to DailyModule.
	 */
	public static Bundle createBundle(String dailyPackId, boolean startDay) {
		Bundle bundle = new Bundle();
		bundle.putString(START_DAILY_PACK_ID_KEY, dailyPackId);
		bundle.putBoolean(START_DAILY_PACK_DAY, startDay);
		return bundle;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.daily_fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String dayID = null;
		boolean loadDay = false;
		Bundle arguments = getArguments();
		if (arguments != null) {
			dayID = arguments.getString(START_DAILY_PACK_ID_KEY);
			loadDay = arguments.getBoolean(START_DAILY_PACK_DAY);
		}
		DailyModule module = new DailyModule(
				this,
				dayID,
				loadDay,
				getItemWidth(),
				getItemTargetWidthHalf(),
				mActivity.isOpenedFromDeepLink(getFragmentTag()));
		AppComponentHolder.getInstance()
				.getActivityComponent()
				.plus(module)
				.inject(this);
	}

	public int getItemWidth() {
		// Month icon size from the dimension resource, truncated to int; the same value is passed
		// to MonthsAdapter and MonthLayoutManager.
		return (int) ResourceUtils.getInstance().getDimension(requireContext(), R.dimen.daily_month_icon);
	}

	public int getItemTargetWidthHalf() {
		// Half the display width in pixels; a 1080 px wide screen gives 540.
		return getResources().getDisplayMetrics().widthPixels / 2;
	}


	@Override
	public void onViewCreated(final View v, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);

		mPresenter.attachView(this);

		// State saved by onSaveInstanceState; missing values fall back to an empty month id,
		// element 0 and false. Without saved state the presenter handles a day click as it does on
		// first open.
		if (savedInstanceState != null) {
			ActionMode actionMode = (ActionMode) savedInstanceState.getSerializable(MONTH_PACKAGE_MODE_KEY);
			String monthId = savedInstanceState.getString(MONTH_ID_KEY, "");
			int dailyElement = savedInstanceState.getInt(CURRENT_DAILY_ELEMENT_KEY);
			boolean autoOpenDailyDialog = savedInstanceState.getBoolean(AUTO_OPEN_DAILY_DIALOG_KEY);

			DailyPresenterState state = new DailyPresenterState(
					dailyElement,
					actionMode,
					monthId,
					autoOpenDailyDialog
			);
			mPresenter.restoreState(state);
		} else {
			mPresenter.requestDayClick();
		}

		mShowAnimation.setDuration(HIDE_SHOW_ANIMATION);
		mHideAnimation.setDuration(HIDE_SHOW_ANIMATION);
		mShowAnimation.setFillAfter(true);
		mHideAnimation.setFillAfter(true);
		mHideAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				init();
			}
		});
		mBuyButton = new BuyButtonViews(v.findViewById(R.id.buy_button_layout));
		mBundle = getArguments();
		mAnimationHelper = new DailyCardsAnimator(v);
		mMonthRecycler.setItemAnimator(new AlphaItemAnimator());
		mBuyButton.setBuyButtonListener(this::onClickDownload);

		// mDaysAdapter survives view destruction, so non-null here means this view replaces one
		// that had data. In that case the days grid is shown at once and the retained month
		// adapter is reattached. Otherwise the grid starts invisible until the presenter shows it.
		boolean hasDays = mDaysAdapter != null;
		mMonthWrapper = new ViewFadeController(null, HIDE_SHOW_ANIMATION,
				mMonthRecycler, mLGradient, mRGradient);
		mDaysWrapper = new ViewFadeController(null, HIDE_SHOW_ANIMATION,
				mDaysRecycler, mLeftLabel);

		if (hasDays) {
			mDaysWrapper.setVisible(View.VISIBLE, true);
			if (mMonthAdapter != null) {
				mMonthRecycler.setAdapter(mMonthAdapter);
				mMonthWrapper.setVisible(View.VISIBLE, true);
			}
		} else {
			mDaysWrapper.setVisible(View.INVISIBLE, false);
		}

		// The listener removes itself, so it runs on the first layout pass only. Months are
		// requested then only if the days grid has a nonzero measured height and the fragment
		// still has a view.
		v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				v.getViewTreeObserver().removeOnGlobalLayoutListener(this);

				if (mDaysRecycler != null
						&& mDaysRecycler.getMeasuredHeight() > 0
						&& getView() != null
						&& getView().getViewTreeObserver() != null) {
					mLoadProgress.setVisibility(View.VISIBLE);
					mPresenter.requestMonths();
				}
			}
		});

		// Registered here and unregistered in onDestroyView, so bus events and download broadcasts
		// reach the fragment only while its view exists.
		BusProvider.getInstance().register(this);
		mBroadcastReceiver = new SimpleBroadcastReceiver(this);
		BroadcastManager.getInstance().registerReceiver(mBroadcastReceiver, SimpleBroadcastReceiver.createIntentFilter());

		// Each scroll reports the first fully visible day position to the presenter; this is -1
		// (RecyclerView.NO_POSITION) when no item is fully visible.
		mDaysRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (mDaysLayoutManager != null) {
					mPresenter.setDayIndex(mDaysLayoutManager.findFirstCompletelyVisibleItemPosition());
				}
			}
		});
	}

	/**
	 * Hides the load spinner. Returns early without a view, because it is also called from the
	 * hide animation's end callback.
	 */
	private void init() {
		View v = getView();
		if (v == null) {
			return;
		}
		mLoadProgress.setVisibility(View.GONE);
	}

	@Override
	public int getBackButtonSoundId() {
		return R.raw.daily_back_button;
	}

	@Override
	protected boolean isFitXYBackground() {
		return false;
	}

	@Override
	protected int getBackgroundResource() {
		return R.drawable.bubble_background;
	}

	@OnClick(R.id.daily_cloud)
	public void onCloudClicked() {
		mPresenter.onCloudClick();
	}

	@Override
	public void setCloudDownloadEnabled(boolean downloadEnabled) {
		mCloudBtn.setEnabled(downloadEnabled);
	}

	@Override
	public void setCloudVisibility(boolean visible) {
		ViewUtils.setVisibleOrInvisible(mCloudLayout, visible);
	}

	@Override
	public void setCloudDownloadBtnVisibility(boolean visible) {
		ViewUtils.setVisibleOrInvisible(mCloudBtn, visible);
	}

	@Override
	public void setCloudDownloadProgressVisibility(boolean visible) {
		ViewUtils.setVisibleOrInvisible(mCloudDownloadProgressBar, visible);
	}

	@Override
	public void setCloudDownloadProgress(float value) {
		mCloudDownloadProgressBar.setProgress(value);
	}

	@Override
	public String getFragmentName() {
		return FRAGMENT_NAME;
	}

	/**
	 * Runs the current month download through a NavigationAction built on the fragment's
	 * navigation.
	 */
	private void onClickDownload(View view) {
		new NavigationAction(mNavigation)
				.execute(() -> mPresenter.downloadCurrentMonth());
	}

	/**
	 * Maps the clicked child to its adapter position, resets the day index to 0 and stops any
	 * fling in the days grid. Months with state 1 are ignored. In delete mode, an enabled month
	 * that has a package is opened through openMonth; in every other case the strip scrolls to the
	 * position and the month is selected.
	 */
	private void onMonthClick(View view) {
		int position = mMonthRecycler.getChildLayoutPosition(view);
		mPresenter.setDayIndex(0);
		mDaysRecycler.stopScroll();
		DailyDay day = mMonthAdapter.getMonths()
				.get(position);
		if (day.getState() != 1) {
			mMonthRecycler.smoothScrollToPosition(position);
			if (mMonthAdapter.getPackageMode() == ActionMode.DELETE
					&& day.isEnabled()
					&& day.getPackage() != null) {
				mPresenter.openMonth(day);
			} else {
				mPresenter.selectMonth(position);
			}
		}
	}

	/**
	 * Returns true so the long click is consumed.
	 */
	private boolean onMonthLongClick(View view) {
		mPresenter.onMonthLongClick(mMonthRecycler.getChildLayoutPosition(view));
		return true;
	}

	/**
	 * Both MonthLayoutManager callbacks call this with the position cast to int.
	 */
	private void prepareMonth(int id) {
		mPresenter.selectMonth(id);
	}

	/**
	 * Fills the days adapter only when the adapter exists and the month is non-null, active and
	 * has an item list; otherwise nothing changes, scroll included. The decorator receives the new
	 * item count before the data, and the saved scroll position is applied last.
	 */
	private void setDays(DailyDay month, int daysRestoreState) {
		if (mDaysAdapter == null) {
			return;
		}
		if (month == null) {
			return;
		}
		if (!month.isActive()) {
			return;
		}
		List<DailyItem> items = month.items;
		if (items == null) {
			return;
		}
		mDecorator.setItemsCount(items.size());
		mDaysAdapter.setData(month.items, this);
		applySavedScroll(daysRestoreState);
	}

	/**
	 * Full rebind of the days grid; does nothing before initMonths creates the adapter.
	 */
	public void refreshDays() {
		RecyclerView.Adapter adapter = mDaysAdapter;
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void notifyMonthChanged(DailyDay month) {
		if (mMonthAdapter == null) {
			return;
		}
		if (mMonthRecycler.getVisibility() == View.VISIBLE) {
			mMonthAdapter.notifyMonthChanged(month);
		}
		if (!mMonthAdapter.haveDeletableMonths()) {
			exitDeleteMode();
		}
	}

	@Override
	public void enterDeleteMode() {
		mMonthAdapter.setPackageMode(ActionMode.DELETE);
		int[] coord = DisplayUtils.getPositionInContent(mMonthRecycler);
		mActivity.setEnabledTouchArea(
				new RectF(
						coord[0],
						coord[1],
						coord[0] + mMonthRecycler.getWidth(),
						coord[1] + mMonthRecycler.getHeight()));
	}

	/**
	 * Null-checked so onDestroyView, back press and notifyMonthChanged can call it in any state;
	 * it also resets the touch area set by enterDeleteMode.
	 */
	private void exitDeleteMode() {
		if (mMonthAdapter != null) {
			mMonthAdapter.setPackageMode(ActionMode.NORMAL);
			mActivity.setEnabledTouchArea(null);
		}
	}

	@Override
	public void initMonths(List<DailyDay> days, int daysRestoreState, int selectedMonthId) {
		mLoadProgress.setVisibility(View.GONE);

		if (mDaysRecycler == null) {
			return;
		}

		boolean hideMonthLayout = days.size() == 1;
		mAnimationHelper.captureStartPositions(hideMonthLayout);

		Resources resources = mActivity.getResources();
		int daysCount = resources.getInteger(R.integer.daily_rows);

		if (hideMonthLayout) {
			mMonthRecycler.setVisibility(View.GONE);

			View rootView = getView();
			if (rootView == null) {
				return;
			}
			rootView.findViewById(R.id.daily_gradient_top_left)
					.setVisibility(View.GONE);
			rootView.findViewById(R.id.daily_gradient_top_right)
					.setVisibility(View.GONE);

			// Only in the single-month case: a selected month id below 3 clears the daily tutorial
			// flag in app settings.
			if (selectedMonthId < 3) {
				mActivity.getAppSettings()
						.putBoolean("need_show_daily_tutorial", false);
			}
		} else {
			if (mMonthAdapter == null) {
				mMonthAdapter = new MonthsAdapter(
						getActivity(),
						days,
						view -> onMonthLongClick(view),
						view -> onMonthClick(view),
						getItemWidth()
				);
			}
			mMonthRecycler.setAdapter(mMonthAdapter);
			mPresenter.initLayout();
		}

		// The span count equals daily_rows; a value of 3 lays the days out in three columns and
		// adds rows vertically.
		mDaysLayoutManager = new GridLayoutManager(mActivity, daysCount, RecyclerView.VERTICAL, false);
		mDaysRecycler.setLayoutManager(mDaysLayoutManager);

		int sideMargin = (int) resources.getDimension(R.dimen.daily_recycler_internal_margin_horizontal);
		int topMargin = (int) resources.getDimension(R.dimen.daily_recycler_days_margin_top);
		int dayMargin = (int) resources.getDimension(R.dimen.daily_recycler_days_internal_margin_top);
		mDecorator = new DailyDecorator(daysCount, sideMargin, topMargin, dayMargin);

		mDaysRecycler.addItemDecoration(mDecorator);

		if (mDaysAdapter == null) {
			mDaysAdapter = new DaysNewAdapter();
		}
		mDaysRecycler.setAdapter(mDaysAdapter);
		applySavedScroll(daysRestoreState);

		ScrollHelper.setUpScroll(mDaysRecycler, 0);
	}

	/**
	 * Negative positions such as -1 mean there is no saved scroll, and the grid stays where it is.
	 */
	private void applySavedScroll(int position) {
		if (position >= 0) {
			mDaysRecycler.scrollToPosition(position);
		}
	}

	@Override
	public void initMonthLayout(int length, int rows) {
		mMonthLayoutManager = new MonthLayoutManager(
				mMonthRecycler,
				pos -> prepareMonth((int) pos),
				pos -> prepareMonth((int) pos),
				length,
				rows,
				getItemWidth());
		mMonthRecycler.setLayoutManager(mMonthLayoutManager);
	}

	@Override
	public void showMonth(List<DailyDay> days, boolean allAnimationInteractionCompleted, DailyDay month, int daysRestoreState) {
		if ((mMonthRecycler == null || mMonthLayoutManager == null) && days.isEmpty()) {
			return;
		}
		if (month != null && month.getState() != 1) {
			setDays(month, daysRestoreState);
			if (!month.isActive()
					&& mMonthRecycler.getVisibility() == View.INVISIBLE) {
				mMonthWrapper.setVisible(View.VISIBLE, true);
			}
			if (allAnimationInteractionCompleted) {
				init();
			} else {
				mAlphaGroup.startAnimation(mHideAnimation);
			}
		}
	}

	@Override
	public void showNextIfNeed(long closeTime, final CloseCallback callback) {
		mPresenter.showNextIfNeed(closeTime, callback);
	}

	@Override
	public void startDownload() {
		mBuyButton.setBuyButtonVisibility(View.INVISIBLE);
		mAnimationHelper.startAnimation();
	}

	@Override
	public void packageDownloadFail() {
		mBuyButton.setBuyButtonVisibility(View.VISIBLE);
		mAnimationHelper.reset();
		ToastUtils.longToast.showResource(mActivity, R.string.server_connection_error);
		hideDownloadProgress();
	}

	@Override
	public void displayDownloadProgress(boolean arriving, boolean completed, boolean flying, int progress) {
		mBuyButton.setBuyButtonVisibility(arriving || !completed || flying ? View.INVISIBLE : View.VISIBLE);
		mBuyButton.setDownloadLayoutVisibility(arriving || !completed || !flying ? View.GONE : View.VISIBLE);
		if (completed & flying) {
			mAnimationHelper.seekToEnd();
		}
		mBuyButton.getDownloadProgressDrawable().setLevel(progress);
	}

	@Override
	public void hideDownloadProgress() {
		mBuyButton.setDownloadLayoutVisibility(View.GONE);
	}

	@Override
	protected void updateTopBar(TopBarFragment topBar) {
		super.updateTopBar(topBar);
		topBar.hideNotifications();
		topBar.hideSettings();
		topBar.hideLevel();
	}

	@Override
	public void onPuzzleStarted(Puzzle puzzle) {
		mPresenter.requestDayClick();
	}

	@Override
	public void onPuzzleCompletenessChanged(Puzzle puzzle) {
	}

	@Override
	public void onPuzzleSolved(Puzzle puzzle, boolean firstSolution) {
		// Stores the solved puzzle id in the arguments bundle, when the fragment was given one.
		if (getArguments() != null) {
			getArguments().putLong(LAST_SOLVED_ID_KEY, puzzle.getId());
		}
	}

	@Override
	public void refreshDay(DailyItem item) {
		if (mDaysAdapter != null) {
			mDaysAdapter.touchDay(item);
		}
	}

	@Override
	public void dayClicked(DailyItem item) {
		showDailyDialog(
				item,
				false);
	}

	@Override
	public void onDayTouchUp(DailyItem item) {
		if (mDaysAdapter != null) {
			mDaysAdapter.onDayTouchUp(item, mDaysLayoutManager);
		}
	}

	/**
	 * Does nothing while the fragment is not added; the third argument to showPuzzleInfo is always
	 * false here.
	 */
	public void showDailyDialog(DailyItem dailyItem, boolean autoOpen) {
		if (isAdded()) {
			mPresenter.showPuzzleInfo(dailyItem, autoOpen, false);
		}
	}

	@Override
	public void setNeedRestoreDoubleCardDialog(DailyElementStatus status) {
		mPresenter.restoreDoubleCardDialog(status);
	}

	@Subscribe
	public void eventGetFriends(FriendListRequest request) {
		ArrayList<SoUserFriend> friends = request.getData();
		ArrayList<SoUserFriend> unlockedFriends = new ArrayList<>();

		Bundle bundle = DialogFacebookFriendsPicker.createBundle(friends, unlockedFriends, 2);

		DialogParams.DialogParamsBuilder builder = new DialogParams.DialogParamsBuilder();
		builder.setDialogClass(DialogFacebookFriendsPicker.class);
		builder.setArguments(bundle);
		builder.setFragmentManager(getChildFragmentManager());
		mNavigation.placeDialog(builder.build());
	}

	@Override
	public void onFriendsPicked(ArrayList<SoUserFriend> friends) {
		if (!friends.isEmpty() && mDaysAdapter != null && mDaysAdapter.getPickedDay() != null) {
			ExtraPuzzle extra = mDaysAdapter.getPickedDay().mBonusSettings;
			SocialRequests.askUnlockPuzzle(friends, String.valueOf(extra.getPuzzleId()), String.valueOf(extra.getPackId()), socialHelper.getEmail());
		}
	}

	@Subscribe
	public void onPictureUnlockSucceed(Timestamp timestamp) {
		if (mDaysAdapter != null) {
			mDaysAdapter.notifySelectedUnlocked();
		}
	}

	@Subscribe
	public void onSubscribeSucceed(LongRequest response) {
		mPresenter.resetDays();
		if (mDaysAdapter != null) {
			mDaysAdapter.notifySelectedMonthUnlocked();
		}
	}

	@Subscribe
	public void onBuyPackSucceed(EmptyListRequest response) {
		throw null;
	}

	@Override
	public void showError() {
		ToastUtils.shortToast.showResource(getContext(), R.string.common_error_message);
		hideDownloadProgress();
	}

	@Override
	public void showServerError() {
		ToastUtils.shortToast.showResource(getContext(), R.string.no_internet_connection);
		hideDownloadProgress();
	}

	@Override
	public void onPressOutsideEnabledArea(RectF area) {
		super.onPressOutsideEnabledArea(area);
		exitDeleteMode();
	}

	@Override
	public void onPause() {
		if (mBundle != null && mDaysRecycler != null && mDaysRecycler.getLayoutManager() != null) {
			mBundle.putParcelable(
					DAYS_STATE_KEY,
					mDaysRecycler.getLayoutManager().onSaveInstanceState());
		}
		super.onPause();
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		ActionMode mode = mMonthAdapter != null ? mMonthAdapter.getPackageMode() : ActionMode.NORMAL;
		DailyPresenterState state = mPresenter.getState();
		outState.putInt(CURRENT_DAILY_ELEMENT_KEY, state.getCurrentDailyElement());
		outState.putSerializable(MONTH_PACKAGE_MODE_KEY, mode);
		outState.putString(MONTH_ID_KEY, state.getCurrentMonthId());
		outState.putBoolean(AUTO_OPEN_DAILY_DIALOG_KEY, state.getAutoOpenDailyDialog());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		BusProvider.getInstance().unregister(this);
		BroadcastManager.getInstance().unregisterReceiver(mBroadcastReceiver);

		mPresenter.detachView();
		exitDeleteMode();
	}

	@Override
	public boolean onHardwareBackPressed() {
		if (mMonthAdapter != null && mMonthAdapter.getPackageMode() == ActionMode.DELETE) {
			exitDeleteMode();
			return true;
		}
		return false;
	}

	@Override
	public void onPackageDeleteConfirmed(long packageId) {
		mPresenter.deleteMonth(packageId);
	}

	@Override
	public void onPuzzlesDeleteConfirmed(long packageId) {
		mPresenter.removeCloudImages(packageId);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		View view = getView();
		if (view == null) {
			return;
		}

		Bundle extras = intent.getExtras();
		Object idObject = extras.get("com.ximad.mpuzzle.extra.ID");
		if (intent.getAction() != null) {
			mPresenter.onDownloadAction(
					intent.getAction(),
					(String) idObject,
					extras.getInt("com.ximad.mpuzzle.extra.PROGRESS", 0));
		}
	}

	@Override
	public void onConfirmPopupResult(int confirmId, ConfirmPopupFragment.ConfirmResult confirmActionResult) {
		mPresenter.onConfirmPopupResult(confirmId, confirmActionResult);
	}

	@Override
	public void displayInitialUiElements(boolean showMonth, boolean allAnimationInteractionCompleted, DailyDay month, boolean isTablet) {
		int visibility = showMonth ? View.VISIBLE : View.INVISIBLE;
		mAnimationHelper.setCardsVisibility(visibility);
		mCenterLabel.setVisibility(visibility);
		mMailBack.setVisibility(visibility);
		mMailFront.setVisibility(visibility);
		mMailTopFirst.setVisibility(visibility);
		mMailTopSecond.setVisibility(visibility);
		mBuyButton.setBuyButtonVisibility(visibility);
		if (showMonth) {
			mDaysWrapper.setVisible(View.INVISIBLE, false);
			mBuyButton.setBuyText(month.priceText);
			boolean isArriving = month.canDownload;
			mBuyButton.setBuyIconHidden(isArriving);
			mBuyButton.setBuyButtonAlpha(1f);
			mAnimationHelper.setMonth(month.getDayString());
			if (!allAnimationInteractionCompleted) {
				mAlphaGroup.startAnimation(mShowAnimation);
			}
			mCenterLabel.setText(month.getSubtitle());
			mCenterLabelBackground.setVisibility(View.VISIBLE);
			mLeflLabelBackground.setVisibility(View.GONE);
		} else {
			mLoadProgress.setVisibility(View.GONE);

			if (month.isActive()) {
				mDaysWrapper.setVisible(View.VISIBLE, allAnimationInteractionCompleted);
			}

			// When animations are finished, the strip fades in except on tablets. Otherwise the
			// fade-in is posted to the view's message queue and runs only if the fragment is still
			// added.
			if (allAnimationInteractionCompleted) {
				if (!isTablet) {
					mMonthWrapper.setVisible(View.VISIBLE, true);
				}
			} else {
				mAlphaGroup.post(() -> {
					if (isAdded()) {
						mAlphaGroup.startAnimation(mShowAnimation);
					}
				});
			}

			mLeftLabel.setText(month.getSubtitle());
			mLeflLabelBackground.setVisibility(View.VISIBLE);
			mCenterLabelBackground.setVisibility(View.GONE);
		}
	}

	@Override
	public void playAmbientMusic(SoundController soundController) {
		soundController.playMenuMusic();
	}
}
