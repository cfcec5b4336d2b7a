/*
 * Connects the missions dialog to its injected presenter and relays calls in both directions.
 * onCreate restores the saved list state and injects the presenter. onViewCreated builds the
 * adapter and the item animator, builds the chest animator after layout, then attaches the
 * presenter and loads the missions. The presenter calls the MissionsListView methods to change
 * rows and to start reward, medal and chest animations. Each animation ends in a callback such as
 * continueMissionsUpdate or checkSuperMissionCompleted, which lets the presenter go on. Every
 * chest-driven animation calls its end callback at once when the chest animator does not exist
 * yet.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.EmptyRewardListener;
import com.rentania.mpuzzle.android.missions.RewardKind;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.AnimationUtils;
import com.rentania.utils.Callback;
import com.rentania.utils.Pair;
import com.rentania.utils.ViewUtils;

import java.util.List;

import javax.inject.Inject;

import app.di2.AppComponentHolder;
import app.lanvitec.MissionItem;
import app.lanvitec.SuperMissionItem;
import di.missions.MissionsListModule;

/**
 * The missions dialog: the super mission on top, the current missions below it, and the big chest
 * of the super reward. The presenter drives the list through MissionsListView; this fragment turns
 * its calls into adapter changes and animations and reports back when each animation is over.
 */
public class MissionsListFragment extends BaseDialogFragment implements MissionsListView {

    /**
     * Bundle key under which onSaveInstanceState stores the MissionsListState and onCreate reads
     * it back.
     */
    private static final String STATE_KEY = "missions_list_state";
    /**
     * Duration in ms passed to flyMedalToTarget in moveMedalToSuperMission.
     */
    private static final long MEDAL_FLY_DURATION = 800;
    /**
     * Duration in ms passed to the medal shine rotation started in showMissionMedal.
     */
    private static final long MEDAL_SHINE_DURATION = 6000;

    ConstraintLayout mContainerLayout;
    MissionsRecyclerView mMissionsRecyclerView;
    TextView mTitle;
    ImageView mCloseButton;
    FrameLayout mFlyCoinsContainer;
    FrameLayout mFlyStarsContainer;
    FrameLayout mSuperRewardContainer;
    Button mSuperRewardClaimButton;
    TextView mSuperRewardValue;
    ImageView mBigChest;
    ImageView mBigOpenChest;
    ImageView mSuperRewardShine;
    View mLoading;
    FrameLayout mMedalContainer;
    ImageView mMedalShine;

    /**
     * Injected in onCreate through MissionsListModule, so it is set before onViewCreated uses it.
     */
    @Inject
    MissionsListContract mPresenter;

    private MissionsAdapter adapter;
    private LinearLayoutManagerWithCustomScrollSpeed layoutManager;
    /**
     * Built only after the list's first layout. Until then it is null, and every method that needs
     * it skips its animation and calls the end callback directly.
     */
    private BelviBexPresenter chestAnimator;
    /**
     * Stays INIT unless onCreate finds a saved state. It is passed to loadMissions so a recreated
     * dialog starts from the saved state.
     */
    private MissionsListState restoredState = MissionsListState.INIT;

    @Override
    public String getDialogName() {
        return "MissionsList";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_missions_list;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean needCloseButton() {
        // The layout has its own close button.
        return false;
    }

    /**
     * Called by the router before it dismisses the dialog for a chosen action.
     */
    public void setActionAccepted() {
        setActionAccepted(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instanceof check also covers a missing key, because getSerializable then returns
        // null and null is never an instance.
        if (savedInstanceState != null && savedInstanceState.getSerializable(STATE_KEY) instanceof MissionsListState) {
            restoredState = (MissionsListState) savedInstanceState.getSerializable(STATE_KEY);
        }
        // The helper goes into the module so the presenter can show and hide the coins bar. The
        // cast throws if the activity is not a FragmentLikeActivity.
        MissionTopBarHelper topBarHelper = new MissionTopBarHelper((FragmentLikeActivity) requireActivity());
        AppComponentHolder.getInstance().getActivityComponent()
                .plus(new MissionsListModule(this, topBarHelper))
                .inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Row taps and claim presses go straight to the presenter with the row's item.
        adapter = new MissionsAdapter(item -> mPresenter.onMissionClick(item),
                item -> mPresenter.onClaimMissionReward(item));
        layoutManager = new LinearLayoutManagerWithCustomScrollSpeed(requireContext());
        // The item animator's slide distance is the full screen width in pixels, for example 1080
        // on a screen 1080 pixels wide.
        float slideDistance = getResources().getDisplayMetrics().widthPixels;
        // The first three callbacks report the end of a reward, change or removal animation, which
        // is how the presenter learns it may go on. The other six do nothing here.
        MissionsItemAnimator itemAnimator = new MissionsItemAnimator(slideDistance,
                this::onRewardAnimated,
                this::onItemChanged,
                this::onItemRemoved,
                () -> { },
                () -> { },
                () -> { },
                () -> { },
                () -> { },
                () -> { });

        mMissionsRecyclerView.setLayoutManager(layoutManager);
        mMissionsRecyclerView.setItemAnimator(itemAnimator);
        mMissionsRecyclerView.addItemDecoration(new SpaceItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.missions_list_item_animation_offset)));
        mMissionsRecyclerView.setAdapter(adapter);

        mSuperRewardContainer.setVisibility(View.GONE);
        mMedalContainer.setVisibility(View.GONE);

        // The chest animations need the list's laid-out height, so they are set up after layout.
        ViewUtils.runAfterLayout(mMissionsRecyclerView, () -> chestAnimator = new BelviBexPresenter(
                mMissionsRecyclerView.getHeight(),
                mContainerLayout,
                mMissionsRecyclerView,
                mSuperRewardContainer,
                mSuperRewardClaimButton,
                mSuperRewardValue,
                mBigOpenChest,
                mTitle,
                mCloseButton,
                mBigChest,
                mSuperRewardShine));

        // The presenter is attached before loading starts, so any view call it makes while loading
        // has a view to reach.
        mPresenter.attachView(this);
        mPresenter.loadMissions(restoredState);
        mPresenter.scheduleMissionTimer();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // If injection never happened, no state is saved and the next onCreate starts from INIT.
        if (mPresenter != null) {
            outState.putSerializable(STATE_KEY, mPresenter.getMissionsListState());
        }
    }

    @Override
    public void onDestroyView() {
        // chestAnimator is still null if the view is destroyed before the list's first layout.
        if (chestAnimator != null) {
            chestAnimator.cancelAll();
        }
        mPresenter.detachView();
        super.onDestroyView();
    }

    void onContainerLayoutClick() {
        // A tap outside the list closes the dialog, unless an animation holds the list.
        if (!mMissionsRecyclerView.isLocked()) {
            onCloseClick();
        }
    }

    void onCloseClick() {
        // The presenter learns of the close before the dialog is dismissed.
        mPresenter.onClose();
        dismiss();
    }

    void onSuperRewardClaimButtonClick() {
        // The button is disabled at once so a second tap cannot ask to complete the super mission
        // again; showSuperMissionReward enables it again.
        mSuperRewardClaimButton.setEnabled(false);
        mPresenter.onSuperMissionReadyForComplete();
    }

    // Item animator callbacks

    private void onRewardAnimated(MissionsListEvent event) {
        // Only the chest reward leads to the super mission check; other reward animations get no
        // reply.
        if (event == MissionsListEvent.CHEST) {
            mPresenter.checkSuperMissionCompleted();
        }
    }

    private void onItemChanged(Pair<MissionItem, MissionsListEvent> change) {
        MissionsListEvent event = change.getSecond();
        // Only progress and ready-for-complete changes tell the presenter to continue; other
        // change events get no reply here.
        if (event == MissionsListEvent.CHANGE_PROGRESS || event == MissionsListEvent.READY_FOR_COMPLETE) {
            mPresenter.continueMissionsUpdate();
        }
    }

    private void onItemRemoved(MissionsListEvent event) {
        // A removal after a claimed reward leads to the super mission check; any other removal
        // lets the update continue.
        if (event == MissionsListEvent.CLAIM_REWARD) {
            mPresenter.checkSuperMissionCompleted();
        } else {
            mPresenter.continueMissionsUpdate();
        }
    }

    // MissionsListView

    @Override
    public void addMissionAdapterItem(int position, MissionItem mission) {
        adapter.addMission(position, mission);
    }

    @Override
    public void setIsLocked(boolean lock) {
        mMissionsRecyclerView.setLocked(lock);
    }

    @Override
    public void showMissionAdapterItems(List<MissionItem> list) {
        adapter.setMissions(list);
    }

    @Override
    public void animateMissionStarsReward(MissionItem mission, float earnedStars) {
        // The cast cuts the stars to a whole number, so 2.7 becomes 2, and flyReward uses that
        // number as its delay in ms before the medal moves.
        flyReward(RewardKind.STARS, mFlyStarsContainer, findItemView(mission), (long) earnedStars,
                () -> mPresenter.moveMedalToSuperMission(mission));
    }

    @Override
    public void animateMissionCoinsReward(MissionItem mission) {
        // Coins fly with no extra delay and use the mission's own reward kind.
        flyReward(mission.getMission().getReward(), mFlyCoinsContainer, findItemView(mission), 0,
                () -> mPresenter.moveMedalToSuperMission(mission));
    }

    @Override
    public void animateSuperMissionStarsReward(SuperMissionItem superMission, float earnedStars) {
        openChestAndFly(RewardKind.STARS, mFlyStarsContainer, (long) earnedStars);
    }

    @Override
    public void animateSuperMissionCoinsReward(SuperMissionItem superMission) {
        openChestAndFly(superMission.getMission().getReward(), mFlyCoinsContainer, 0);
    }

    @Override
    public void focusOnMission(MissionItem mission, @Nullable Callback listener) {
        focusOnPosition(adapter.getMissionListPosition(mission), listener);
    }

    @Override
    public void focusOnPositionForAdd(int position, Callback listener) {
        // Clamps the position to the last row, so a position past the end scrolls to the end. For
        // example, with 5 items position 7 becomes 4, and an empty list gives 0.
        focusOnPosition(Math.min(position, Math.max(adapter.getItemCount() - 1, 0)), listener);
    }

    @Override
    public void moveMedalToSuperMission(Callback listener) {
        // With no chest animator yet or no visible medal there is nothing to fly, so the listener
        // runs at once and the presenter is not left waiting.
        if (chestAnimator == null || mMedalContainer.getVisibility() != View.VISIBLE) {
            listener.call();
            return;
        }
        chestAnimator.flyMedalToTarget(mMedalContainer, mMedalShine, MEDAL_FLY_DURATION, listener);
    }

    @Override
    public void removeMissionAdapterItem(MissionItem item, MissionsListEvent event) {
        // The animator is read before the removal. If none is set, nothing will report the end of
        // the removal, so onItemRemoved is called here instead.
        MissionsItemAnimator animator = (MissionsItemAnimator) mMissionsRecyclerView.getItemAnimator();
        adapter.removeMission(item);
        if (animator == null) {
            onItemRemoved(event);
        }
    }

    @Override
    public void updateMissionAdapterItem(MissionItem oldMission, MissionItem newMission, MissionsListEvent event) {
        adapter.updateMission(oldMission, newMission, event);
    }

    @Override
    public void updateMissionAdapterItem(MissionItem mission, MissionsListEvent event) {
        adapter.updateMission(mission, event);
    }

    @Override
    public void callMissionsListPreDrawCallback(Callback listener) {
        ViewUtils.runOnNextPreDraw(mMissionsRecyclerView, listener);
    }

    @Override
    public void animateEnter() {
        // Before the chest animator exists, the rows are not animated in and the presenter updates
        // at once.
        if (chestAnimator == null) {
            mPresenter.updateMissionsView();
            return;
        }
        chestAnimator.animateItemsIn(() -> mPresenter.updateMissionsView());
    }

    @Override
    public void showError() {
        setLoadingVisibility(false);
        Toast.makeText(requireContext(), R.string.error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setLoadingVisibility(boolean visible) {
        mLoading.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSuperMissionReward(SuperMissionItem mission, boolean animate) {
        // The shown number comes from MissionsListUtils.getCappedRewardCount, not from the raw
        // reward amount.
        mSuperRewardValue.setText(String.valueOf(MissionsListUtils.getCappedRewardCount(mission.getMission())));
        // Resets the reward container to the closed-chest look: the button enabled, full alpha,
        // the closed chest shown and the open chest hidden.
        mSuperRewardClaimButton.setEnabled(true);
        mSuperRewardContainer.setAlpha(1f);
        mSuperRewardContainer.setVisibility(View.VISIBLE);
        mBigChest.setVisibility(View.VISIBLE);
        mBigOpenChest.setVisibility(View.GONE);
        // Without animation, or before the chest animator exists, the reward simply appears; the
        // glow is shown only when the animator exists.
        if (!animate || chestAnimator == null) {
            if (chestAnimator != null) {
                chestAnimator.showGlow();
            }
            return;
        }
        // The list makes room first, then the chest flies from the super mission row to the
        // middle of the dialog.
        View superRow = findItemView(mission);
        chestAnimator.animateItemsOut(() -> {
            // Both points are window coordinates. With no super row view, from stays (0, 0) and
            // the chest starts at the window's top-left corner.
            int[] from = new int[2];
            int[] to = new int[2];
            if (superRow != null) {
                superRow.getLocationInWindow(from);
            }
            mContainerLayout.getLocationInWindow(to);
            // The target is the container's centre. For example, a container at (0, 100) sized
            // 1000 by 1600 gives the point (500, 900).
            chestAnimator.animateChestEntry(from[0], from[1],
                    to[0] + mContainerLayout.getWidth() / 2, to[1] + mContainerLayout.getHeight() / 2);
            chestAnimator.showGlow();
        });
    }

    @Override
    public void showMissionMedal(MissionItem mission) {
        View row = findItemView(mission);
        // A row that is not laid out has no view holder, so no medal is shown.
        // moveMedalToSuperMission checks the medal's visibility before flying it.
        if (row == null) {
            return;
        }
        int[] rowPosition = new int[2];
        int[] containerPosition = new int[2];
        row.getLocationInWindow(rowPosition);
        mContainerLayout.getLocationInWindow(containerPosition);
        // The medal is placed over the row by the difference of their window positions. For
        // example, a row at y 640 and a container at y 40 give translationY 600.
        mMedalContainer.setTranslationX(rowPosition[0] - containerPosition[0]);
        mMedalContainer.setTranslationY(rowPosition[1] - containerPosition[1]);
        ViewUtils.setScale(mMedalContainer, 1f);
        mMedalContainer.setVisibility(View.VISIBLE);
        AnimationUtils.createRotation(mMedalShine, MEDAL_SHINE_DURATION).start();
    }

    @Override
    public void prepareLevelUpCard() {
        // The level-up card opens over this dialog; the list stays as it is and unlocked.
        setIsLocked(false);
    }

    // Helpers

    @Nullable
    private View findItemView(MissionItem mission) {
        // A negative position means the mission is not in the adapter.
        int position = adapter.getMissionListPosition(mission);
        if (position < 0) {
            return null;
        }
        // The holder is null for rows that are not laid out, such as rows scrolled off screen.
        RecyclerView.ViewHolder holder = mMissionsRecyclerView.findViewHolderForAdapterPosition(position);
        return holder != null ? holder.itemView : null;
    }

    private void focusOnPosition(int position, @Nullable Callback listener) {
        // An unknown mission still calls the listener, so the presenter's chain of calls does not
        // stop.
        if (position < 0) {
            if (listener != null) {
                listener.call();
            }
            return;
        }
        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
        int last = layoutManager.findLastCompletelyVisibleItemPosition();
        // A row that is already fully visible needs no scroll. The listener is posted rather than
        // called, so it runs after this call returns, as it would after a scroll.
        if (position >= first && position <= last) {
            if (listener != null) {
                mMissionsRecyclerView.post(listener::call);
            }
            return;
        }
        if (listener != null) {
            // Registered before the scroll starts so the idle state that ends it is not missed.
            // The listener fires once, on the first idle state, and then removes itself.
            mMissionsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        recyclerView.removeOnScrollListener(this);
                        listener.call();
                    }
                }
            });
        }
        mMissionsRecyclerView.smoothScrollToPosition(position);
    }

    /**
     * Fills the fly container with reward icons over the source row and flies them to the top bar;
     * onEnd runs when the last one has arrived, after delay ms more for the stars counter.
     */
    private void flyReward(RewardKind kind, FrameLayout container, @Nullable View source, long delay, Callback onEnd) {
        // Without the chest animator no icons fly, and onEnd runs at once.
        if (chestAnimator == null) {
            onEnd.call();
            return;
        }
        // Icons left from an earlier flight are cleared first.
        container.removeAllViews();
        // With no source view, the container keeps whatever translation it had before.
        if (source != null) {
            int[] sourcePosition = new int[2];
            int[] containerPosition = new int[2];
            source.getLocationInWindow(sourcePosition);
            ((View) container.getParent()).getLocationInWindow(containerPosition);
            container.setTranslationX(sourcePosition[0] - containerPosition[0]);
            container.setTranslationY(sourcePosition[1] - containerPosition[1]);
        }
        MissionsListUtils.inflateRewardIcons(kind, requireContext(), container);
        // The container starts transparent but visible, so fadeInAndShowRewards can fade it in.
        container.setAlpha(0f);
        container.setVisibility(View.VISIBLE);
        chestAnimator.fadeInAndShowRewards(container, mContainerLayout, new EmptyRewardListener() {
            @Override
            public void onAnimationsEnd() {
                container.setVisibility(View.GONE);
                container.removeAllViews();
                // With a delay of 0, as for coins, onEnd runs in the same callback; otherwise it
                // is posted after that many ms.
                if (delay > 0) {
                    container.postDelayed(onEnd::call, delay);
                } else {
                    onEnd.call();
                }
            }
        });
    }

    private void openChestAndFly(RewardKind kind, FrameLayout container, long delay) {
        if (chestAnimator == null) {
            // Without the chest animator, the reward container is simply hidden and the update
            // goes on.
            mSuperRewardContainer.setVisibility(View.GONE);
            mPresenter.continueMissionsUpdate();
            return;
        }
        // The steps run in order: the chest opens, the icons fly from the closed chest view, then
        // the reward container is hidden and the rows come back before the presenter continues.
        chestAnimator.animateChestOpen(() -> flyReward(kind, container, mBigChest, delay, () -> {
            chestAnimator.hideRewardContainer();
            chestAnimator.animateItemsIn(() -> mPresenter.continueMissionsUpdate());
        }));
    }
}
