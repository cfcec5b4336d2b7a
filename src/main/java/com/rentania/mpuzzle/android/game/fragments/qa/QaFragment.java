/*
 * Presents a screen of checkboxes, text fields, spinners and buttons that show values supplied
 * through the QaView methods and forward each user action to the injected QaPresenter. Injection
 * in onCreate supplies the presenter. getContentView inflates one root layout and binds every
 * section binding to that same root, and onViewCreated then attaches this fragment as the
 * presenter's view. init dereferences the section bindings, so it only works between
 * getContentView and onDestroyView, which detaches the presenter and drops the binding references.
 * A few actions stay local, such as building and posting a custom-layout notification.
 */
package com.rentania.mpuzzle.android.game.fragments.qa;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.databinding.FragmentQaBinding;
import com.rentania.mpuzzle.android.databinding.LoadingLayoutBinding;
import com.rentania.mpuzzle.android.databinding.QaAdsBinding;
import com.rentania.mpuzzle.android.databinding.QaZenvaRioBinding;
import com.rentania.mpuzzle.android.databinding.QaRenralorBinding;
import com.rentania.mpuzzle.android.databinding.QaEventBinding;
import com.rentania.mpuzzle.android.databinding.QaInGameAdsBinding;
import com.rentania.mpuzzle.android.databinding.QaInappBinding;
import com.rentania.mpuzzle.android.databinding.QaMopubBinding;
import com.rentania.mpuzzle.android.databinding.QaOfferBinding;
import com.rentania.mpuzzle.android.databinding.QaPremiumBinding;
import com.rentania.mpuzzle.android.databinding.QaSolvePackageBinding;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.PopupState;
import com.rentania.mpuzzle.android.game.fragments.dialog.feedback.FeedbackDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItDialogFragment;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ToastUtils;
import com.rentania.utils.Coordinates;

import app.download.NotificationDownloadNotifier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import achievements.AchieveManager;

import app.di2.AppComponentHolder;

import app.di.game.QaModule;

import observable.OfferTimerState;

import timber.log.Timber;

/**
 * The rate-it and feedback listener callbacks at the end of the class forward straight to the
 * presenter, so these dialogs report back through this fragment.
 */
public class QaFragment extends BaseFragment implements QaView, RateItDialogFragment.RateItListener, FeedbackDialogFragment.FeedbackListener {
	/**
	 * Package-visible so that QaPresenterBinder in the same package can assign it directly; set in
	 * onCreate and used by every listener registered in init.
	 */
	@Inject
	QaPresenter mPresenter;

    /**
     * Each binding wraps a part of the one view tree inflated in getContentView, and all of them
     * reference views that exist only until onDestroyView.
     */
    private FragmentQaBinding mQaFragmentBinding;
    private LoadingLayoutBinding mLoadingLayoutBinding;
    private QaSolvePackageBinding mQaSolvePackageBinding;
	private QaPremiumBinding mQaPremiumBinding;
	private QaOfferBinding mQaOfferBinding;
	private QaInappBinding mQaInappBinding;
	private QaMopubBinding mQaMopubBinding;
	private QaEventBinding mQaEventBinding;
	private QaRenralorBinding mQaRenraLorBinding;
	private QaAdsBinding mQaAdsBinding;
	private QaZenvaRioBinding mZenvaRioVB;
	private QaInGameAdsBinding mInGameAdsBinding;

	@Override
	protected View getContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToParent is false because the returned root is handed back to BaseFragment to
        // place in the container.
        mQaFragmentBinding = FragmentQaBinding.inflate(inflater, container, false);
        // bind() looks up this section's views inside the fragment root, so every section layout
        // must be part of fragment_qa; ViewBinding throws if a required view is missing.
        mQaSolvePackageBinding = QaSolvePackageBinding.bind(mQaFragmentBinding.getRoot());
		mQaPremiumBinding = QaPremiumBinding.bind(mQaFragmentBinding.getRoot());
		mQaOfferBinding = QaOfferBinding.bind(mQaFragmentBinding.getRoot());
		mQaInappBinding = QaInappBinding.bind(mQaFragmentBinding.getRoot());
		mQaMopubBinding = QaMopubBinding.bind(mQaFragmentBinding.getRoot());
		mQaEventBinding = QaEventBinding.bind(mQaFragmentBinding.getRoot());
		mLoadingLayoutBinding = LoadingLayoutBinding.bind(mQaFragmentBinding.getRoot());
		mQaRenraLorBinding = QaRenralorBinding.bind(mQaFragmentBinding.getRoot());
		mQaAdsBinding = QaAdsBinding.bind(mQaFragmentBinding.getRoot());
		mZenvaRioVB = QaZenvaRioBinding.bind(mQaFragmentBinding.getRoot());
		mInGameAdsBinding = QaInGameAdsBinding.bind(mQaFragmentBinding.getRoot());
		return mQaFragmentBinding.getRoot();
    }

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before any view callback, so mPresenter is non-null by the time onViewCreated and
		// onDestroyView use it; QaModule receives this fragment.
		AppComponentHolder.getInstance().getActivityComponent().plus(new QaModule(this)).inject(this);
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detach first so the presenter stops calling into views whose bindings are cleared just
		// below.
		mPresenter.detachView();
		mQaSolvePackageBinding = null;
		mQaPremiumBinding = null;
		mQaOfferBinding = null;
		mQaInappBinding = null;
		mQaMopubBinding = null;
		mQaEventBinding = null;
		mQaRenraLorBinding = null;
		mLoadingLayoutBinding = null;
		mQaFragmentBinding = null;
		mInGameAdsBinding = null;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Attached only after getContentView has filled every binding, so presenter callbacks into
		// init and the show methods find their views.
		mPresenter.attachView(this);
	}

	@Override
	public String getFragmentName() {
		return "QaFragment";
	}

	/**
	 * For each section, starting checked states are set before the matching change listeners are
	 * registered, so the initial values do not echo back to the presenter as flag changes. Calling
	 * init again replaces every listener.
	 */
	@Override
	public void init(
			boolean drabeRaVisible,
			boolean premiumVisible,
			boolean unlimitedEnergyAvailable,
			boolean subscribAvailable,
			boolean randomboxMagiccardEverytimeAvailable,
			boolean skipVideoAdAvailable,
			boolean offerPuzzles,
			boolean timerEnabled,
			boolean ignorePurchases,
			boolean fastMissionComplete,
			boolean rateIt,
			boolean assembledPacksLabelEnabled,
			boolean subscribeDiscountEnabled,
			boolean mopubTestConfig,
			boolean exactNotificationsEnabled,
			boolean bigOfferEnabled,
			boolean promocodeForNonPayedEnabled,
			OfferTimerState<Boolean, Long> offerTimer,
			boolean noAdsEnableIgnorePuzzles,
			boolean quickZenvaRio,
			boolean isQuickShowInGameGift) {
		mQaPremiumBinding.drabeRaCheckBox.setChecked(drabeRaVisible);
		mQaPremiumBinding.premiumCheckBox.setChecked(premiumVisible);
		mQaPremiumBinding.unlimitedEnergyCheckBox.setChecked(unlimitedEnergyAvailable);
		mQaPremiumBinding.subscribeCheckBox.setChecked(subscribAvailable);
		mQaPremiumBinding.randomboxMagiccardEverytime.setChecked(randomboxMagiccardEverytimeAvailable);
		mQaPremiumBinding.skipVideoAds.setChecked(skipVideoAdAvailable);
		mQaPremiumBinding.buyDrabeRa.setOnClickListener(view ->
				mPresenter.logFullApplication());
		mQaPremiumBinding.buyPremium.setOnClickListener(v ->
				mPresenter.logDeviceId());
		mQaPremiumBinding.buyZero.setOnClickListener(v ->
				mPresenter.testInAppZero());
		mQaPremiumBinding.buyCheap.setOnClickListener(v ->
				mPresenter.logInAppTest());
		mQaPremiumBinding.buyPackDiscount199.setOnClickListener(v -> {
			// Blank input is ignored; other text goes to the presenter untrimmed, so " abc" is
			// sent with its leading space.
			String customSku = mQaPremiumBinding.buyPackDiscount199Field.getText().toString();
			if (customSku != null && !customSku.isEmpty()) {
				mPresenter.showPackDiscount(customSku);
			}
		});
		mQaPremiumBinding.buyInapp.setOnClickListener(v -> {
			String customSku = mQaPremiumBinding.buyInappField.getText().toString();
			if (customSku != null && !customSku.isEmpty()) {
				mPresenter.logMessage(customSku);
			}
		});
		mQaPremiumBinding.drabeRaCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) ->
				mPresenter.setFlagD(isChecked));
		mQaPremiumBinding.premiumCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) ->
				mPresenter.setFlagI(isChecked));
		mQaPremiumBinding.unlimitedEnergyCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) ->
				mPresenter.setFlagS(isChecked));
		mQaPremiumBinding.subscribeCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) ->
				mPresenter.setFlagQ(isChecked));

		// Only the keyboard's Done action is handled; returning false leaves the event unconsumed
		// so the default IME handling still runs.
		mQaPremiumBinding.additionalExp.setOnEditorActionListener((textView, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				String points = textView.getText().toString();
				// An empty field has no number to parse
				if (!points.isEmpty()) {
					// Integer.parseInt throws NumberFormatException on non-digit input or values
					// outside the int range, for example "3000000000". Such input is ignored.
					int value;
					try {
						value = Integer.parseInt(points);
					} catch (NumberFormatException e) {
						return false;
					}
					// Reached only with a parsed int, for example "250" gives 250; the top bar is
					// refreshed afterwards, not before.
					mPresenter.applyBoostPoints(value);
					updateTopBar();
				}
			}
			return false;
		});

		mQaPremiumBinding.randomboxMagiccardEverytime.setOnCheckedChangeListener((compoundButton, isChecked) ->
				mPresenter.setFlagL(isChecked));
		mQaPremiumBinding.skipVideoAds.setOnCheckedChangeListener((compoundButton, isChecked) ->
				mPresenter.setFlagP(isChecked));

		mQaOfferBinding.offersPuzzles.setChecked(offerPuzzles);
		mQaOfferBinding.offersTimer.setChecked(timerEnabled);
		mQaOfferBinding.offersIgnorePurchases.setChecked(ignorePurchases);
		mQaOfferBinding.fastMissionComplete.setChecked(fastMissionComplete);
		mQaOfferBinding.fastMissionComplete.setOnCheckedChangeListener((compoundButton, isChecked) ->
				mPresenter.setFlagB(isChecked));
		mQaOfferBinding.offerReset.setOnClickListener(v -> mPresenter.resetAllData());
		mQaOfferBinding.offersPuzzles.setOnCheckedChangeListener((compoundButton, isChecked) ->
				mPresenter.setFlagO(isChecked));
		mQaOfferBinding.offersTimer.setOnCheckedChangeListener((compoundButton, isChecked) ->
				mPresenter.setFlagG(isChecked));
		mQaOfferBinding.offersIgnorePurchases.setOnCheckedChangeListener((compoundButton, isChecked) ->
				mPresenter.setFlagH(isChecked));
		mQaOfferBinding.showOfferNoAds.setOnClickListener(v -> mPresenter.hideCollectEventDialog());
		mQaOfferBinding.bigOfferEnabled.setChecked(bigOfferEnabled);
		mQaOfferBinding.bigOfferEnabled.setOnCheckedChangeListener((v, isChecked) ->
				mPresenter.setFlagY(isChecked));

		mQaOfferBinding.nonPayedOfferEnabled.setChecked(promocodeForNonPayedEnabled);
		mQaOfferBinding.nonPayedOfferEnabled.setOnCheckedChangeListener((v, isChecked) ->
				mPresenter.setFlagF(isChecked));

		// The field is pre-filled from the timer's current value. The listener reads the field
		// when the box is toggled, so the value must be edited first; with an empty field the
		// toggle still changes visually but nothing is sent.
		mQaOfferBinding.debugOfferTimerEnabled.setChecked(offerTimer.isEnabled());
		mQaOfferBinding.debugOfferTimerValue.setText(offerTimer.getValue().toString());
		mQaOfferBinding.debugOfferTimerEnabled.setOnCheckedChangeListener((v, isChecked) -> {
			String time = mQaOfferBinding.debugOfferTimerValue.getText().toString();
			if (time != null && !time.isEmpty()) {
				mPresenter.setTimedFlag(isChecked, time);
			}
		});
		mQaOfferBinding.consumeNoAds.setOnClickListener(v -> mPresenter.purchaseFullApplication());
		mQaOfferBinding.noAdsEnableIgnorePuzzles.setChecked(noAdsEnableIgnorePuzzles);
		mQaOfferBinding.noAdsEnableIgnorePuzzles.setOnCheckedChangeListener((v, isChecked) ->
				mPresenter.setFlagE(isChecked));

		mQaInappBinding.rateItCb.setChecked(rateIt);
		mQaInappBinding.assembledPacksListCheckBox.setChecked(assembledPacksLabelEnabled);
		mQaInappBinding.subscribeDiscount.setChecked(subscribeDiscountEnabled);
		mQaInappBinding.subscribeDiscount.setOnCheckedChangeListener((compoundButton, isChecked) ->
				mPresenter.setFlagR(isChecked));
		mQaInappBinding.rateItCb.setOnCheckedChangeListener((compoundButton, isChecked) ->
				mPresenter.setFlagM(isChecked));
		mQaInappBinding.viewInapps.setOnClickListener(view -> mPresenter.subscribeBillingErrors());
		mQaInappBinding.consumeInapps.setOnClickListener(view -> mPresenter.resetQaState());
		mQaInappBinding.showRateIt.setOnClickListener(view -> mPresenter.clearCollectEventData());
		mQaInappBinding.showDecoratedPush.setOnClickListener(view -> showDecoratedPush());

		mQaInappBinding.assembledPacksListCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) ->
				mPresenter.setFlagN(isChecked));

		mQaInappBinding.incAchievementBtn.setOnClickListener(view -> {
			// The item comes from the adapter set in initAchievements; with no adapter or an empty
			// list the spinner returns null, and that null is passed on.
			mPresenter.unlockAchievement((AchieveManager.Achievement) mQaInappBinding.achievementsSp.getSelectedItem());
		});

		mQaMopubBinding.forceMopubTestConfig.setChecked(mopubTestConfig);
		mQaMopubBinding.exactNotifications.setChecked(exactNotificationsEnabled);
		mQaMopubBinding.facebookLogout.setOnClickListener(view -> mPresenter.clearCaches());
		mQaMopubBinding.forceMopubTestConfig.setOnCheckedChangeListener((compoundButton, isChecked) ->
				mPresenter.setFlagC(isChecked));
		mQaMopubBinding.exactNotifications.setOnCheckedChangeListener((compoundButton, isChecked) ->
				mPresenter.setFlagA(isChecked));

		mQaEventBinding.collectPrizes.setOnClickListener(view ->
				mNavigation.requestPermissions(0, Collections.singletonList("00001755"), getChildFragmentManager(), new Coordinates(243, 2005)));
		mQaEventBinding.collectEventDialog.setOnClickListener(view -> mPresenter.showCollectEventStage());
		mQaEventBinding.gardenerBoost.setOnClickListener(view -> mNavigation.showFragmentAsPage(this));
		mQaEventBinding.addCollectPoints.setOnClickListener(view -> mPresenter.resetCollectEvent());
		mQaEventBinding.showEventProgress.setOnClickListener(view -> mPresenter.completeCollectEvent());
		// These three buttons differ only in the PopupState passed to the shared helper below.
		mQaEventBinding.collectEventStart.setOnClickListener(view -> changeCollectEventPopupState(PopupState.Begin));
		mQaEventBinding.collectEventProgress.setOnClickListener(view -> changeCollectEventPopupState(PopupState.InProgress));
		mQaEventBinding.collectEventEnd.setOnClickListener(view -> changeCollectEventPopupState(PopupState.End));

		mQaRenraLorBinding.resetRenraLor.setOnClickListener(v -> mPresenter.resetTimer());
		mQaRenraLorBinding.solveRenraLor.setOnClickListener(v -> mPresenter.pauseTimer());

		mQaSolvePackageBinding.btnSolvePackage.setOnClickListener(v -> {
            // The cast holds because initPackageIds fills this spinner with an ArrayAdapter of
            // Strings.
            String selectedPack = (String) mQaSolvePackageBinding.spinnerPackages.getSelectedItem();
            mPresenter.activatePack(selectedPack);
        });

		mQaAdsBinding.btnInterstitial.setOnClickListener(view -> mPresenter.showInterstitialAd());
		mQaAdsBinding.btnRewardVideo.setOnClickListener(view -> mPresenter.showRewardedVideo());
		mZenvaRioVB.quickZenvaRio.setChecked(quickZenvaRio);
		mZenvaRioVB.quickZenvaRio.setOnCheckedChangeListener((compoundButton, isChecked) ->
				mPresenter.setFlagJ(isChecked));
		// Each button sends a fixed minute count: 1, 5, 14, 29 or 59.
		mZenvaRioVB.zenvaRioAdd1MinuteBtn.setOnClickListener(view -> mPresenter.setTimerMinutes(1));
		mZenvaRioVB.zenvaRioAdd5MinutesBtn.setOnClickListener(view -> mPresenter.setTimerMinutes(5));
		mZenvaRioVB.zenvaRioAdd14MinutesBtn.setOnClickListener(view -> mPresenter.setTimerMinutes(14));
		mZenvaRioVB.zenvaRioAdd29MinutesBtn.setOnClickListener(view -> mPresenter.setTimerMinutes(29));
		mZenvaRioVB.zenvaRioAdd59MinutesBtn.setOnClickListener(view -> mPresenter.setTimerMinutes(59));
		mInGameAdsBinding.quickInGameGift.setChecked(isQuickShowInGameGift);
		mInGameAdsBinding.quickInGameGift.setOnCheckedChangeListener((compoundButton, isChecked) ->
				mPresenter.setFlagK(isChecked));
	}

	@Override
	public void initAchievements(AchieveManager.Achievement... list) {
		// The raw adapter wraps the varargs array directly, and mActivity serves as the context;
		// the closed spinner and its drop-down list use separate item layouts.
		ArrayAdapter adapter = new ArrayAdapter<>(mActivity, R.layout.qa_spinner_item, list);
		adapter.setDropDownViewResource(R.layout.qa_spinner_drop_down_item);
		mQaInappBinding.achievementsSp.setAdapter(adapter);
	}

	@Override
	public void initPackageIds(List<String> list) {
		ArrayAdapter adapter = new ArrayAdapter<String>(mActivity, R.layout.qa_spinner_item, list);
		adapter.setDropDownViewResource(R.layout.qa_spinner_drop_down_item);
		mQaSolvePackageBinding.spinnerPackages.setAdapter(adapter);
	}

	@Override
	public void showToast(String text) {
		// getContext() is null once the fragment is detached, so this relies on being called while
		// attached.
		ToastUtils.shortToast.showText(getContext(), text);
	}

	/**
	 * The input is copied into a new list so that it can be sorted regardless of the collection's
	 * own type. The order is reversed case-insensitive: "apple", "Banana", "cherry" becomes
	 * "cherry", "Banana", "apple". Each entry ends in a newline, including the last, and an empty
	 * collection gives an empty message.
	 */
	public void showInApps(Collection<String> inApps) {
		List<String> inAppList = new ArrayList<>(inApps);
		Collections.sort(inAppList, (o1, o2) -> -String.CASE_INSENSITIVE_ORDER.compare(o1, o2));

		StringBuilder sb = new StringBuilder();
		for (String inApp : inAppList) {
			sb.append(inApp).append('\n');
		}

		// The dialog is shown without a title.
		mNavigation.showMessageDialog(null, sb.toString());
	}

	@Override
	public void showPurchaseSuccess() {
		ToastUtils.shortToast.showText(getContext(), "Purchase success");
	}

	@Override
	public void showPurchaseError(Throwable e) {
		// The full stack trace goes to the debug log, and the toast only points the user to it.
		Timber.d(Log.getStackTraceString(e));
		ToastUtils.shortToast.showText(getContext(), "Purchase error. Look in logs");
	}

	@Override
	public void showCollectEventPointsInfo(String text) {
		// The text is shown unchanged in the event section.
		mQaEventBinding.collectPointsInfo.setText(text);
	}

	private void changeCollectEventPopupState(PopupState state) {
		mPresenter.setCollectEventStage(state);
	}

	@Override
	public void hideLoading() {
	}

	@Override
	public void onSendFeedback() {
		mPresenter.hideCollectEvent();
	}

	@Override
	public void onWriteFeedback(int stars) {
		// The star count from the dialog is passed unchanged as the level.
		mPresenter.setCollectEventLevel(stars);
	}

	/**
	 * Posts one notification whose collapsed and expanded layouts both use push_layout, and a tap
	 * opens MainActivity. Nothing happens when the fragment has no activity.
	 */
	private void showDecoratedPush() {
		if (getActivity() != null && getActivity().getPackageName() != null) {
			RemoteViews customView = new RemoteViews(getActivity().getPackageName(), R.layout.push_layout);
			customView.setTextViewText(R.id.push_title, getString(R.string.new_mission_push_title));
			customView.setTextViewText(R.id.push_text, getString(R.string.new_mission_push_text));

			Intent intent = new Intent(getActivity(), MainActivity.class);
			// Request code 0 together with FLAG_UPDATE_CURRENT means repeated taps reuse one
			// PendingIntent and update its extras instead of creating new ones.
			PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

			// On Android 8 and later, a notification is only shown if a channel with this id has
			// already been created.
			NotificationCompat.Builder builder = new NotificationCompat.Builder(getActivity(), "DEFAULT_CHANNEL");
			builder.setSmallIcon(NotificationDownloadNotifier.getIconResId())
					.setCustomContentView(customView)
					.setCustomBigContentView(customView)
					.setContent(customView)
					.setContentIntent(pendingIntent);
			Notification notification = builder.build();

			NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getActivity());
			// The fixed id 1 makes each tap replace the earlier notification instead of adding
			// another one.
			notificationManager.notify(1, notification);
		}
	}
}
