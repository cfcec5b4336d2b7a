/*
 * Runs the game's top bar as the view half of a presenter pair: it builds the back button, search
 * field, level star, coin counter, settings entry and the notifications, missions and RenraLor
 * buttons, and shows whatever TopBarPresenter pushes back through the TopBarView methods. The
 * fragment is injected in onCreate, looks up its views in onCreateView, and attaches the presenter
 * in onViewCreated before it asks for coins and level data. Other screens set it up through
 * setDefault, setBackVisible, setSearchListener and the show and hide methods. Between onStart and
 * onStop it listens on two buses for coin syncs, refresh flags, rewarded-ad loads and mission
 * tutorial events.
 */
package com.rentania.mpuzzle.android.game.fragments.topbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.levelinfo.LevelInfoDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.topbar.menu.TopBarMenuFragment;
import com.rentania.mpuzzle.android.sound.MusicAndSoundManager;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.android.widget.BackButton;
import com.rentania.mpuzzle.android.widget.EditTextBackHandler;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.KeyboardUtils;
import com.rentania.utils.DisplayUtils;
import com.rentania.utils.StringUtils2;

import api.request.RequestManager;
import app.net.requests.IntRequest;
import app.net.requests.MissionsTutorialShownEvent;
import app.util.Flag;
import app.di2.AppComponentHolder;
import topbar.TopBarModule;
import app.navigation.params.DialogParams;
import device.DeviceHelper;
import events.BusProvider;
import eventbus.RewardedAdLoadedEvent;
import navigation.NavigationAction;
import com.squareup.otto.Subscribe;

public class TopBarFragment extends BaseFragment implements TopBarView {
    /**
     * Plays the open sound for any view it is attached to, but opens the menu popup only when that
     * view is the settings root.
     */
    private View.OnClickListener mSettingsOnClickListener = view -> {
        int id = view.getId();
        MusicAndSoundManager.getInstance().playButtonOpen();
        if (id == R.id.settings_root) {
            showTopBarPopup();
        }
    };

    private View mSearchContainer;
    private View mLevelView;
    private TextView mLevelCount;
    private ImageView mLevelProgress;
    private ImageView mCoinView;
    private EditTextBackHandler mSearchEditText;
    private BackButton mBackView;
    private TextView mCoinsCountTv;
    private View mLevelLayer;
    private View mCoinsRoot;
    private ImageView mGlowCoinView;
    private View mTopBar;
    private SearchListener mSearchListener;
    /**
     * Stored apart from the view so that a value set before the view is attached can be applied
     * later by updateBackUi.
     */
    private boolean mBackVisible = true;

    @BindView(R.id.topbar_collection_name) ViewGroup mPackagesCollectionNameContainer;
    @BindView(R.id.collection_name) TextView mPackagesCollectionName;
    @BindView(R.id.decor_left) ImageView mCollectionNameDecorLeft;
    @BindView(R.id.decor_right) ImageView mCollectionNameDecorRight;
    @BindView(R.id.completed_missions_attention) ImageView mCompletedMissionsAttention;
    @BindView(R.id.collected_bonus_attention) ImageView mCollectedRenraLorAttention;
    @BindView(R.id.unread_notifications_attention) ImageView mUnreadNotificationsAttention;
    @BindView(R.id.notifications) FrameLayout mNotifications;
    @BindView(R.id.missions) FrameLayout mMissions;
    @BindView(R.id.cross_bonus) FrameLayout mRenraLor;
    @BindView(R.id.settings_root) LinearLayout mSettingsRoot;

    @Inject
    TopBarPresenter mPresenter;

    private AttentionAnimator mTopBarAnimationHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_top_bar;
    }

    @Override
    protected void setBackground() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Decides whether the injected module is built with notifications on; a restricted device
        // gets false.
        boolean showNotifications = !DeviceHelper.isRestricted();
        // Injection happens here, before any view callback, because onViewCreated and the click
        // handlers use mPresenter straight away.
        AppComponentHolder.getInstance()
                .getActivityComponent()
                .plus(new TopBarModule(showNotifications))
                .inject(this);
        mTopBarAnimationHelper = new AttentionAnimator();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = super.onCreateView(inflater, container, savedInstanceState);

        // If the base class gives no content view, every init step is skipped and the view fields
        // stay null.
        if (null != content) {
            initTopBarUi(content);
            initBackUi(content);
            initSearchUi(content);
            initStarsUi(content);
            initSettingsUi();
        }
        return content;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is attached before initCoinsUi and updateLevelCount ask it for state, so
        // that it has a view to report back to.
        mPresenter.attachView(this);
        initCoinsUi(view);
        updateUi();
        mPresenter.updateLevelCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the presenter and cancelling the attention animations here keeps both from
        // acting on views that are being destroyed.
        mPresenter.detachView();
        mTopBarAnimationHelper.cancelAll();
    }

    @OnClick
    void onNotificationsClick() {
        MusicAndSoundManager.getInstance().playButtonOpen();
        mPresenter.onNotificationsClick();
    }

    @OnClick
    void onMissionsClick() {
        MusicAndSoundManager.getInstance().playButtonOpen();
        mPresenter.onMissionsClick();
    }

    @OnClick
    void onRenraLorClick() {
        MusicAndSoundManager.getInstance().playButtonOpen();
        mPresenter.onRenraLorClick();
    }

    // Touching anywhere outside the search field hides the keyboard and drops its focus.
    @SuppressLint("ClickableViewAccessibility")
    private void initKeyboardAutoClose(View root) {
        // The search EditText gets no listener, so taps on it still reach the field and place the
        // cursor.
        if (!(root instanceof EditText)) {
            // The listener returns whether the search field had focus, and a true return consumes
            // the touch. For example, while the keyboard is up, a tap on the coins button only
            // closes the keyboard; a second tap then reaches the button as a click.
            root.setOnTouchListener((v, event) -> {
                boolean hide = mSearchEditText.hasFocus();
                if (getContext() != null) {
                    InputMethodManager imm = (InputMethodManager) getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        KeyboardUtils.hideKeyboard(mActivity);
                        mSearchEditText.clearFocus();
                    }
                }
                return hide;
            });
        }

        // Recurses through every child, so each non-EditText view in the tree gets its own
        // listener.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View innerView = ((ViewGroup) root).getChildAt(i);
                initKeyboardAutoClose(innerView);
            }
        }
    }

    public void checkMissions() {
        mPresenter.showMissionsIfAvailable();
    }

    public void checkRenraLorActive() {
        mPresenter.showRenraLor();
    }

    private void initCoinsUi(View content) {
        mCoinsRoot = content.findViewById(R.id.coins_root);
        mCoinsCountTv = (TextView) content.findViewById(R.id.coins_count);
        mGlowCoinView = (ImageView) content.findViewById(R.id.coin_glow);
        mCoinView = (ImageView) content.findViewById(R.id.coin);
        mPresenter.updateCoinsEnabled();
        // The presenter call goes through a NavigationAction on mNavigation, and the open sound
        // plays after that action is executed.
        mCoinsRoot.setOnClickListener(v -> {
            new NavigationAction(mNavigation).execute(() -> mPresenter.onCoinsClick());
            MusicAndSoundManager.getInstance().playButtonOpen();
        });
        // Shows the total from CoinsManager at once, before any sync event arrives.
        updateCoinsCount();
    }

    private void initSearchUi(View content) {
        mSearchContainer = content.findViewById(R.id.search_container);
        mSearchEditText = (EditTextBackHandler) content.findViewById(R.id.search);
        mSearchEditText.setOnBackListener(() -> {
            KeyboardUtils.hideKeyboard(mActivity);
            mSearchEditText.clearFocus();
        });
        mSearchEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Other IME actions return false, so the field's default handling still applies to
            // them.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            // The query goes out only if a listener is set; the text is then cleared, so the field
            // is empty for the next search.
            if (mSearchListener != null && mSearchEditText.getText() != null) {
                String query = mSearchEditText.getText().toString();
                mSearchListener.onSearch(query);
                mSearchEditText.getText().clear();
            }
            // The keyboard is hidden and focus dropped even when no listener took the query.
            KeyboardUtils.hideKeyboard(mActivity);
            mSearchEditText.clearFocus();
            return true;
        });
        initKeyboardAutoClose(content);
    }

    private void initSettingsUi() {
        mSettingsRoot.setOnClickListener(mSettingsOnClickListener);
    }

    private void initBackUi(View content) {
        mBackView = (BackButton) content.findViewById(R.id.back);
        mBackView.setOnClickListener(v -> onBackPressed());
    }

    private void onBackPressed() {
        // The back sound comes from the fragment that fills the content area, so each screen can
        // have its own sound; a fragment that is not a BaseFragment gets none.
        Fragment fragment = mActivity.getContentFragment();
        if (fragment instanceof BaseFragment) {
            MusicAndSoundManager.getInstance().playSoundById(
                    ((BaseFragment)fragment).getBackButtonSoundId());
        }
        // The actual back navigation is left to the activity.
        mActivity.onBackPressed();
    }

    private void initTopBarUi(View content) {
        mTopBar = content.findViewById(R.id.top_bar);
    }

    private void initStarsUi(View content) {
        mLevelProgress = (ImageView) content.findViewById(R.id.star_progress);
        mLevelLayer = content.findViewById(R.id.stars_root);
        mLevelCount = (TextView) content.findViewById(R.id.stars_count);
        mLevelLayer.setOnClickListener(v -> showLevelInfoDialog());
        // The star glow view serves as the level glow in startLevelGlowAnimation and is also what
        // getLevelView returns.
        mLevelView = content.findViewById(R.id.star_glow);
    }

    public void setBackVisible(boolean val) {
        mBackVisible = val;
        // When the fragment is not attached, the value is only stored; updateUi or a later call
        // applies it.
        if(!mIsAttached) {
            return;
        }
        updateBackUi();
    }

    public void setSearchListener(SearchListener listener) {
        mSearchListener = listener;
        // Passing null hides and clears the search field; a non-null listener shows it, but only
        // once the fragment is attached.
        updateUi();
    }

    public void updateUi(){
        updateBackUi();
        updateSearchUi();
        Handler handler = new Handler(Looper.getMainLooper());
        // Posting to the main looper delays the position read until after the current main-thread
        // work, and the result goes out to the activity's level view position subject.
        handler.post(() -> mActivity.getLevelViewPositionSubject().onNext(getLevelViewXY()));
    }

    /**
     * Resets the bar to its baseline: clicks on, back visible, search removed, level, coins and
     * settings shown, shop background, and notifications, missions, RenraLor and collection title
     * hidden.
     */
    public void setDefault() {
        setButtonsClicksEnabled(true);
        setBackVisible(true);
        // Clears the search listener, which also hides the search field through updateUi.
        setSearchListener(null);
        hideNotifications();
        showLevel();
        showCoins();
        showSettings();
        setDefaultBackground();
        hideMissions();
        hideRenraLor();
        hidePackagesCollectionTitle();
    }

    /**
     * Switches to the blue panel and sets the back button, hint and text to the blue text color;
     * setDefaultBackground undoes this.
     */
    public void setBlueBackground(){
        mTopBar.setBackgroundResource(R.drawable.top_panel_bg);
        mBackView.setColor(R.color.top_bar_text_blue);
        mSearchEditText.setHintTextColor(ContextCompat.getColor(mSearchEditText.getContext(), R.color.top_bar_text_blue));
        mSearchEditText.setTextColor(ContextCompat.getColor(mSearchEditText.getContext(), R.color.top_bar_text_blue));

    }

    private void setDefaultBackground(){
        mTopBar.setBackgroundResource(R.drawable.top_panel_bg_shop);
        mBackView.setColor(R.color.top_bar_text);
        mSearchEditText.setTextColor(ContextCompat.getColor(mSearchEditText.getContext(), R.color.shop_search_color));
        mSearchEditText.setHintTextColor(ContextCompat.getColor(mSearchEditText.getContext(), R.color.shop_hint_color));
    }

    private void updateBackUi(){
        if(mBackView == null) return;
        if(mBackVisible){
            mBackView.setVisibility(View.VISIBLE);
        } else {
            mBackView.setVisibility(View.GONE);
        }
    }

    private void updateSearchUi(){
        // Hiding needs no attach check, while showing waits until the fragment is attached.
        if(mSearchListener == null){
            hideSearch();
        } else {
            if(!mIsAttached){
                return;
            }
            showSearch();
        }
    }

    /**
     * Changes only the back, level, coins and settings views; the notifications, missions and
     * RenraLor buttons keep their clickability.
     */
    public void setButtonsClicksEnabled(Boolean val){
        mBackView.setClickable(val);
        mLevelLayer.setClickable(val);
        mCoinsRoot.setClickable(val);
        mSettingsRoot.setClickable(val);
    }

    public void showSettings() {
        mSettingsRoot.setVisibility(View.VISIBLE);
    }

    public void hideSettings() {
        mSettingsRoot.setVisibility(View.GONE);
    }

    /**
     * Visibility of this button goes through the presenter, which reports back through
     * setNotificationsVisibility, unlike settings, which toggles its view directly.
     */
    public void showNotifications() {
        mPresenter.showNotifications();
    }

    public void hideNotifications() {
        mPresenter.hideNotifications();
    }

    public void hideRenraLor() {
        mPresenter.hideRenraLor();
    }

    private void hidePackagesCollectionTitle() {
        mPackagesCollectionNameContainer.setVisibility(View.GONE);
    }

    @Override
    public void setMissionsVisibility(boolean visible) {
        mMissions.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setNotificationsVisibility(boolean visible) {
        mNotifications.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRenraLorVisibility(boolean visible) {
        mRenraLor.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void hideMissions() {
        mPresenter.hideMissions();
    }

    public void hideLevel() {
        mLevelLayer.setVisibility(View.GONE);
    }

    private void showLevel() {
        mLevelLayer.setVisibility(View.VISIBLE);
    }

    public void hideCoins() {
        mCoinsRoot.setVisibility(View.GONE);
    }

    private void showCoins() {
        mCoinsRoot.setVisibility(View.VISIBLE);
    }

    public void hideSearch() {
        if (null != mSearchContainer) {
            // Uses INVISIBLE rather than GONE, so the search area keeps its space in the layout.
            mSearchContainer.setVisibility(View.INVISIBLE);
        }
        // The null checks let this run before initSearchUi has set the fields.
        if(mSearchEditText != null && mSearchEditText.getText() != null){
            mSearchEditText.getText().clear();
        }
    }

    public void showSearch(){
        // No null check; callers such as updateSearchUi call it only when the fragment is
        // attached.
        mSearchContainer.setVisibility(View.VISIBLE);
    }

    public void setCoinsCount(int count){
        // Shown as a plain decimal with no grouping, e.g. 12500 becomes "12500".
        String coin = String.valueOf(count);
        mCoinsCountTv.setText(coin);
    }

    public void setLevel(String level) {
        mLevelCount.setText(level);
    }

    private void showTopBarPopup(){
        DialogParams.DialogParamsBuilder paramsBuilder = new DialogParams.DialogParamsBuilder();
        paramsBuilder.setDialogClass(TopBarMenuFragment.class);
        paramsBuilder.setArguments(null);
        // The menu is placed with the child fragment manager, unlike the level info dialog, which
        // does not set a manager.
        paramsBuilder.setFragmentManager(getChildFragmentManager());
        mNavigation.placeDialog(paramsBuilder.build());
    }

    private void showLevelInfoDialog() {
        // The level info dialog is always opened with a bundle built from 0.
        Bundle bundle = LevelInfoDialogFragment.createBundle(0);

        DialogParams.DialogParamsBuilder paramsBuilder = new DialogParams.DialogParamsBuilder();
        paramsBuilder.setDialogClass(LevelInfoDialogFragment.class);
        paramsBuilder.setArguments(bundle);
        mNavigation.placeDialog(paramsBuilder.build());
    }

    private void startGlowAnimation(int delay, View glowView){
        // A null glow view, as before initCoinsUi or initStarsUi has run, makes the call do
        // nothing.
        if (null == glowView) return;

        // After delay ms, plays fade_out with the glow view visible, then on the animation's end
        // starts fade_in and sets the view to INVISIBLE.
        glowView.postDelayed(() -> {
            Animation glowAnimation = AnimationUtils.loadAnimation(glowView.getContext(), R.anim.fade_out);
            glowAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    glowView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Animation fadeIn = AnimationUtils.loadAnimation(mActivity, R.anim.fade_in);
                    glowView.startAnimation(fadeIn);
                    glowView.setVisibility(View.INVISIBLE);
                }
            });
            glowView.startAnimation(glowAnimation);
        }, delay);
    }

    public void startCoinGlowAnimation(int delay){
        startGlowAnimation(delay, mGlowCoinView);
    }

    public void startLevelGlowAnimation(int delay){
        startGlowAnimation(delay, mLevelView);
    }

    /**
     * Posts a Flag on the main looper to the shared bus; every TopBarFragment registered between
     * onStart and onStop receives it in handleEvent.
     */
    public static void update() {
        update(false);
    }

    public static void update(boolean isFinal) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            Flag flag = new Flag(isFinal);
            BusProvider.getInstance().post(flag);
        });
    }

    @Override
    public void updateTopBar() {
        updateTopBar(false);
    }

    /**
     * The level count is always refreshed, but the coin total is reloaded only on a final update.
     * The no-argument overload passes false, so it refreshes only the level.
     */
    public void updateTopBar(boolean isFinal) {
        mPresenter.updateLevelCount();
        if (isFinal) {
            updateCoinsCount();
        }
    }

    private void updateCoinsCount(){
        setCoinsCount(CoinsManager.getInstance().getTotalCoins());
    }
    public ImageView getCoinView() {
        return mCoinView;
    }
    public ImageView getCoinGlowView() {
        return mGlowCoinView;
    }

    public View getLevelView() {
        return mLevelView;
    }

    /**
     * Returns the bottom-centre of the level layer within the content area. For example, position
     * (100, 40) with width 60 and height 30 gives (130, 70).
     */
    public Point getLevelViewXY() {
        int[] position = DisplayUtils.getPositionInContent(mLevelLayer);
        int clickX = position[0] + mLevelLayer.getWidth() / 2;
        int clickY = position[1] + mLevelLayer.getHeight();
        return new Point(clickX, clickY);
    }

    /**
     * The progress value is scaled to a clip level and floored. For example, 0.5 gives 4500 and
     * 0.99995 gives 8999. The drawable of mLevelProgress must be a ClipDrawable or the cast fails.
     */
    private void setLevelProgress(@FloatRange(from = 0.0, to = 1.0) float progress) {
        final ClipDrawable levelProgressDrawable = (ClipDrawable) mLevelProgress.getDrawable();
        // Full progress maps to clip level 9000 of the drawable.
        mLevelProgress.post(() -> levelProgressDrawable.setLevel((int)Math.floor(9000 * progress)));
    }

    @Override
    public void updateLevelCount(int level, float progress) {
        setLevel(String.valueOf(level));
        setLevelProgress(progress);
    }

    @Override
    public void setCoinsEnabled(boolean enabled) {
        mCoinsRoot.setEnabled(enabled);
    }

    @Override
    public void setCompletedMissionsAttentionVisibility(boolean visible) {
        setAttentionVisibility(mCompletedMissionsAttention, visible);
    }

    @Override
    public void setCollectedRenraLorAttentionVisibility(boolean visible) {
        setAttentionVisibility(mCollectedRenraLorAttention, visible);
    }

    @Override
    public void setUnreadNotificationsAttentionVisibility(boolean visible) {
        setAttentionVisibility(mUnreadNotificationsAttention, visible);
    }

    /**
     * Visibility and the attention animation always change together, so a hidden badge is never
     * left animating.
     */
    private void setAttentionVisibility(ImageView attention, boolean visible) {
        if (visible) {
            attention.setVisibility(View.VISIBLE);
            mTopBarAnimationHelper.startAttentionAnimation(attention);
        } else {
            attention.setVisibility(View.GONE);
            mTopBarAnimationHelper.stopAttentionAnimation(attention);
        }
    }

    public void showPackagesCollectionTitle(String title, boolean vip) {
        // A null or empty title hides the whole title container instead of showing an empty label.
        if (StringUtils2.isNullOrEmpty(title)) {
            hidePackagesCollectionTitle();
        } else {
            mPackagesCollectionName.setText(title);
            mPackagesCollectionName.setTextColor(ContextCompat.getColor(getContext(), vip
                    ? R.color.completed_package_folder_items_title_vip
                    : R.color.completed_package_folder_items_title));
            mPackagesCollectionNameContainer.setVisibility(View.VISIBLE);
            // A VIP title tints both decor images with the VIP title color in SRC_ATOP mode; a
            // non-VIP title passes a null filter, which removes any earlier tint.
            mCollectionNameDecorLeft.setColorFilter(getCollectionNameDecorColorFilter(vip));
            mCollectionNameDecorRight.setColorFilter(getCollectionNameDecorColorFilter(vip));
        }
    }

    private ColorFilter getCollectionNameDecorColorFilter(boolean vip) {
        return vip
                ? new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.completed_package_folder_items_title_vip), PorterDuff.Mode.SRC_ATOP)
                : null;
    }

    @Subscribe
    public void handleCoinsSync(IntRequest request){
        // The synced total replaces the shown value directly, without going through CoinsManager.
        setCoinsCount(request.getData().intValue());
    }

    @Subscribe
    public void handleEvent(Flag event) {
        // Passes the flag's isEnabled() on as updateTopBar's isFinal, so a flag from update(true)
        // also reloads the coin count.
        updateTopBar(event.isEnabled());
    }

    @Subscribe
    public void handleRewardedAdLoaded(RewardedAdLoadedEvent event) {
        // A newly loaded rewarded ad makes the presenter check again whether the coins button
        // should be enabled.
        mPresenter.updateCoinsEnabled();
    }

    @Subscribe
    public void onMissionsTutorialShown(MissionsTutorialShownEvent event) {
        checkMissions();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the level count before events are received, since Flag events posted while
        // stopped are missed; coins keep their last shown value until a final update or a sync.
        updateTopBar();
        BusProvider.getInstance().register(this);
        // The synced coins (handleCoinsSync) come on the request manager's own bus.
        RequestManager.getInstance().registerListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(this);
        RequestManager.getInstance().unregisterListener(this);
    }

    public static TopBarFragment newInstance() {
        return new TopBarFragment();
    }

    public void onHide() {
        updateUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public String getFragmentName() {
        return "TopBarFragment";
    }

    /**
     * Gets the raw text of the field when the search IME action fires; after the call the field is
     * cleared.
     */
    public interface SearchListener{
        void onSearch(String text);
    }
}
