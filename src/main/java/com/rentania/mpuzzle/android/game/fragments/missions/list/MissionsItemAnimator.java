/*
 * Animates the add, move, remove and change steps of a RecyclerView list of mission and
 * super-mission rows. The event used for a change comes from the first payload recorded before
 * layout. Each animate call asks MissionAnimators for an animator, attaches end handling, files it
 * under its holder in holderAnimations and queues it in one of four pending lists.
 * runPendingAnimations then starts removes, then moves after the longest remove (staggered 100 ms
 * apart), then changes, then adds after the longest move. End handlers drop the animator from the
 * map, send RecyclerView's finished signal once nothing is started, and pass events to the reward,
 * change and remove consumers; endAnimation and endAnimations strip listeners first so those
 * consumers stay silent.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list;

import app.lanvitec.MissionItem;
import app.lanvitec.SuperMissionItem;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rentania.utils.AnimationUtils;
import com.rentania.utils.Callback;
import com.rentania.utils.Consumer;
import com.rentania.utils.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

class MissionsItemAnimator extends SimpleItemAnimator {
    /**
     * Added rows start shifted left by this many pixels; the value is also handed to the animator
     * factory.
     */
    private float slideDistance;
    /**
     * Receives the super-mission event when a super-mission change animation ends.
     */
    private Consumer<MissionsListEvent> rewardListener;
    /**
     * Receives the pre-layout mission item and its event when a mission-row change animation ends.
     */
    private Consumer<Pair<MissionItem, MissionsListEvent>> changeListener;
    /**
     * Receives the stored remove event once no mission-row animator is started after a remove or
     * move ends.
     */
    private Consumer<MissionsListEvent> removeListener;
    /**
     * Posted on a Handler when a batch has both removes and moves, delayed until the moves' base
     * start delay elapses.
     */
    private Callback delayedStart;
    /**
     * Called right away when a batch has moves but no removes.
     */
    private Callback onMovesStarted;
    /**
     * Every animator created and not yet finished or cancelled, keyed by holder; an entry is
     * dropped when its list empties, and isRunning scans only this map.
     */
    private Map<RecyclerView.ViewHolder, List<Animator>> holderAnimations;
    /**
     * Filled by the animate methods, started and cleared by runPendingAnimations;
     * cancelAnimationsFor also pulls cancelled animators out so they never start.
     */
    private List<Animator> pendingAdds;
    private List<Animator> pendingRemoves;
    private List<Animator> pendingChanges;
    private List<Animator> pendingMoves;
    /**
     * Event of the last removal; reported to the remove listener once no mission
     * animations are running anymore.
     */
    private MissionsListEvent pendingRemoveType;
    /**
     * Builds every concrete animator; the last four constructor callbacks are passed only to it.
     */
    private MissionAnimators factory;

    MissionsItemAnimator(float slideDistance,
                         Consumer<MissionsListEvent> rewardListener,
                         Consumer<Pair<MissionItem, MissionsListEvent>> changeListener,
                         Consumer<MissionsListEvent> removeListener,
                         Callback onMovesStarted,
                         Callback delayedStart,
                         Callback slideOutListener,
                         Callback hideProgressListener,
                         Callback bottomBarIconBackgroundListener,
                         Callback rewardBackgroundListener) {
        this.slideDistance = slideDistance;
        this.rewardListener = rewardListener;
        this.changeListener = changeListener;
        this.removeListener = removeListener;
        this.onMovesStarted = onMovesStarted;
        this.delayedStart = delayedStart;

        holderAnimations = new HashMap<>();
        pendingAdds = new ArrayList<>();
        pendingRemoves = new ArrayList<>();
        pendingChanges = new ArrayList<>();
        pendingMoves = new ArrayList<>();

        factory = new MissionAnimators(slideDistance, slideOutListener, hideProgressListener, bottomBarIconBackgroundListener, rewardBackgroundListener);
    }

    /**
     * Called after every end and cancellation; RecyclerView gets the all-finished signal only when
     * no animator in the map reports isStarted.
     */
    private void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Nullable
    private static RecyclerView.ItemAnimator.ItemHolderInfo createHolderInfo(RecyclerView.ViewHolder viewHolder, @Nullable List<Object> payloads) {
        RecyclerView.ItemAnimator.ItemHolderInfo holderInfo = null;
        if (viewHolder instanceof MissionsAdapter.SuperMissionViewHolder) {
            SuperMissionHolderInfo superMissionHolderInfo = new SuperMissionHolderInfo(payloads);
            superMissionHolderInfo.setFrom(viewHolder);
            holderInfo = superMissionHolderInfo;
        } else if (viewHolder instanceof MissionsAdapter.MissionViewHolder) {
            MissionHolderInfo missionHolderInfo = new MissionHolderInfo(payloads);
            missionHolderInfo.setFrom(viewHolder);
            holderInfo = missionHolderInfo;
        }
        return holderInfo;
    }

    @Nullable
    private Animator createMissionChangeAnimator(MissionsAdapter.MissionViewHolder viewHolder,
                                                MissionHolderInfo preInfo, MissionHolderInfo postInfo) {
        Animator animator = null;
        if (preInfo.changeType != null) {
            switch (preInfo.changeType) {
                case PREPARE_CLAIM_REWARD:
                    animator = factory.createRewardRevealAnimator(viewHolder);
                    break;
                case CLAIM_REWARD:
                    animator = factory.createSlideOutWithUpdate(viewHolder, postInfo);
                    break;
                case READY_FOR_COMPLETE:
                    animator = factory.createCompleteMissionAnimator(viewHolder, postInfo);
                    break;
                case TIME_OVER:
                    animator = factory.createTimeOverSlideAnimator(viewHolder, postInfo);
                    break;
                case CHANGE_PROGRESS:
                    animator = factory.createProgressUpdateAnimator(viewHolder, preInfo, postInfo);
                    break;
            }
        }
        return animator;
    }

    @Nullable
    private Animator createSuperMissionChangeAnimator(MissionsAdapter.SuperMissionViewHolder viewHolder,
                                                      SuperMissionHolderInfo preInfo, SuperMissionHolderInfo postInfo) {
        Animator animator = null;
        if (preInfo.changeType != null) {
            switch (preInfo.changeType) {
                case CHANGE_PROGRESS:
                    animator = factory.createSuperProgressAnimator(viewHolder, preInfo, postInfo);
                    break;
                case CLAIM_REWARD:
                    animator = factory.createSuperMissionEntranceAnimator(viewHolder, preInfo, postInfo);
                    break;
            }
        }
        return animator;
    }

    /**
     * A null class checks every holder, otherwise only holders of that class. Only animators whose
     * isStarted is true count, so one still waiting in a pending list does not.
     */
    private boolean hasRunningAnimations(Class<? extends RecyclerView.ViewHolder> clazz) {
        for (Map.Entry<RecyclerView.ViewHolder, List<Animator>> entry : holderAnimations.entrySet()) {
            if (null != clazz && !clazz.isInstance(entry.getKey())) {
                continue;
            }
            for (Animator animator : entry.getValue()) {
                if (animator.isStarted()) {
                    return true;
                }
            }
        }
        return false;
    }

    private void callDelayedStart() {
        delayedStart.call();
    }

    /**
     * Assumes each animator is an ObjectAnimator whose target is a View; getY includes the current
     * translation, so rows are ordered by where they are drawn now.
     */
    private static int compareByYAscending(Animator a1, Animator a2) {
        ObjectAnimator o1 = (ObjectAnimator) a1;
        View view1 = (View) Objects.requireNonNull(o1.getTarget());
        ObjectAnimator o2 = (ObjectAnimator) a2;
        View view2 = (View) Objects.requireNonNull(o2.getTarget());
        return Float.compare(view1.getY(), view2.getY());
    }

    /**
     * Same as compareByYAscending with the operands swapped, giving bottom-most first.
     */
    private static int compareByYDescending(Animator a1, Animator a2) {
        ObjectAnimator o1 = (ObjectAnimator) a1;
        View view1 = (View) Objects.requireNonNull(o1.getTarget());
        ObjectAnimator o2 = (ObjectAnimator) a2;
        View view2 = (View) Objects.requireNonNull(o2.getTarget());
        return Float.compare(view2.getY(), view1.getY());
    }

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder viewHolder) {
        if (!((MissionsAdapter.BaseViewHolder) viewHolder).isPlaceholder()) {
            viewHolder.itemView.setTranslationX(-slideDistance);
            viewHolder.itemView.setAlpha(0.3f);
            final Animator animator = factory.createEntryAnimator(viewHolder);

            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    dispatchAddStarting(viewHolder);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    dispatchAddFinished(viewHolder);
                    // Drops the animator from the holder's list so the map keeps only live
                    // animators.
                    removeAnimation(viewHolder, animation);
                    dispatchFinishedWhenDone();
                }
            });

            addAnimation(viewHolder, animator);
            pendingAdds.add(animator);
            return true;
        }
        dispatchAddFinished(viewHolder);
        return false;
    }

    @Override
    public boolean animateAppearance(@NonNull RecyclerView.ViewHolder viewHolder,
                                     @Nullable RecyclerView.ItemAnimator.ItemHolderInfo preLayoutInfo,
                                     @NonNull RecyclerView.ItemAnimator.ItemHolderInfo postLayoutInfo) {
        if (preLayoutInfo != null) {
            int left = preLayoutInfo.left;
            int top = preLayoutInfo.top;
            if (left == postLayoutInfo.left && top == postLayoutInfo.top) {
                // not moved
                dispatchAnimationFinished(viewHolder);
                return false;
            }
            return animateMove(viewHolder, left, top, postLayoutInfo.left, postLayoutInfo.top);
        }
        return animateAdd(viewHolder);
    }

    @Override
    public boolean animateChange(@NonNull final RecyclerView.ViewHolder oldHolder,
                                 @NonNull final RecyclerView.ViewHolder newHolder,
                                 @NonNull RecyclerView.ItemAnimator.ItemHolderInfo preLayoutInfo,
                                 @NonNull RecyclerView.ItemAnimator.ItemHolderInfo postLayoutInfo) {

        if (!((MissionsAdapter.BaseViewHolder) newHolder).isPlaceholder()) {
            Animator animator = null;

            if (newHolder instanceof MissionsAdapter.SuperMissionViewHolder) {
                animator = createSuperMissionChangeAnimator(
                        (MissionsAdapter.SuperMissionViewHolder) newHolder,
                        (SuperMissionHolderInfo) preLayoutInfo,
                        (SuperMissionHolderInfo) postLayoutInfo
                );
            } else if (newHolder instanceof MissionsAdapter.MissionViewHolder) {
                animator = createMissionChangeAnimator(
                        (MissionsAdapter.MissionViewHolder) newHolder,
                        (MissionHolderInfo) preLayoutInfo,
                        (MissionHolderInfo) postLayoutInfo
                );
            }
            if (animator != null) {
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        dispatchChangeStarting(newHolder, false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        dispatchChangeFinished(newHolder, false);
                        removeAnimation(newHolder, animation);
                        dispatchFinishedWhenDone();

                        // Super-mission infos send their event to rewardListener; mission infos
                        // send the mission captured at pre-layout together with its event to
                        // changeListener.
                        if (preLayoutInfo instanceof SuperMissionHolderInfo) {
                            rewardListener.accept(((SuperMissionHolderInfo) preLayoutInfo).changeType);
                        } else {
                            MissionHolderInfo missionPreLayoutInfo = (MissionHolderInfo) preLayoutInfo;
                            changeListener.accept(new Pair<>(missionPreLayoutInfo.mission, missionPreLayoutInfo.changeType));
                        }
                    }
                });
                addAnimation(newHolder, animator);
                pendingChanges.add(animator);
                return true;
            }
        }
        // Reached for placeholders and for changes with no matching animator; the change is
        // reported finished at once.
        dispatchChangeFinished(newHolder, false);
        return false;
    }

    @Override
    public boolean animateMove(final RecyclerView.ViewHolder viewHolder, int fromX, int fromY, int toX, int toY) {
        if (!((MissionsAdapter.BaseViewHolder) viewHolder).isPlaceholder()) {
            viewHolder.itemView.setTranslationY(fromY - toY);
            final Animator animator = factory.createOvershootSlideAnimator(viewHolder);

            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    dispatchMoveStarting(viewHolder);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    dispatchMoveFinished(viewHolder);
                    removeAnimation(viewHolder, animation);
                    dispatchFinishedWhenDone();

                    // A remove event stored by animateRemove is delivered here if the remove's own
                    // end handler ran while mission rows were still started; it is cleared so it
                    // is delivered only once.
                    if (!hasRunningAnimations(MissionsAdapter.MissionViewHolder.class) && pendingRemoveType != null) {
                        removeListener.accept(pendingRemoveType);
                        pendingRemoveType = null;
                    }
                }
            });

            addAnimation(viewHolder, animator);
            pendingMoves.add(animator);
            return true;
        }
        dispatchMoveFinished(viewHolder);
        return false;
    }

    @Override
    public boolean animateRemove(final RecyclerView.ViewHolder viewHolder) {
        final MissionsAdapter.BaseViewHolder vh = (MissionsAdapter.BaseViewHolder) viewHolder;
        if (!vh.isPlaceholder()) {

            Animator animator = null;

            MissionsListEvent event = vh.item.getList();
            pendingRemoveType = event;
            if (event != null) {
                switch (event) {
                    case CLAIM_REWARD:
                        animator = factory.createPauseAnimator();
                        break;
                    case TRANSLATE_OUT:
                        animator = factory.createSlideRightAnimator(viewHolder.itemView);
                        break;
                }
            }

            if (animator != null) {
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        dispatchRemoveStarting(viewHolder);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        dispatchRemoveFinished(viewHolder);
                        removeAnimation(viewHolder, animation);
                        dispatchFinishedWhenDone();

                        // Waits until no mission-row animator is started, then sends the latest
                        // stored remove event and clears it.
                        if (!hasRunningAnimations(MissionsAdapter.MissionViewHolder.class)) {
                            removeListener.accept(pendingRemoveType);
                            pendingRemoveType = null;
                        }
                    }
                });

                addAnimation(viewHolder, animator);
                pendingRemoves.add(animator);
                return true;
            }
        }
        dispatchRemoveFinished(viewHolder);
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        return true;
    }

    @Override
    public void endAnimation(@NonNull final RecyclerView.ViewHolder item) {
        // Listeners are removed before ending, so ending does not run the end callbacks.
        // Those callbacks would change the map while it is being iterated and would fire the
        // reward, change or remove listeners.
        cancelAnimationsFor(item);
        // Dropping the entry means this holder no longer counts in isRunning.
        holderAnimations.remove(item);
        dispatchFinishedWhenDone();
    }

    @Override
    public void endAnimations() {
        // Removes entries through the iterator so the map is not changed outside it while being
        // walked.
        for (Iterator<Map.Entry<RecyclerView.ViewHolder, List<Animator>>> it = holderAnimations.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<RecyclerView.ViewHolder, List<Animator>> entry = it.next();
            cancelAnimationsFor(entry.getKey());
            it.remove();
        }
        dispatchFinishedWhenDone();
    }

    @Override
    public boolean isRunning() {
        // Looks at every holder's animators; queued animators that have not been started do not
        // count.
        return hasRunningAnimations(null);
    }

    @Override
    public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
        // Returning true makes RecyclerView keep the same holder for a change, so newHolder is the
        // holder the change animator works on.
        return true;
    }

    @NonNull
    @Override
    public RecyclerView.ItemAnimator.ItemHolderInfo recordPostLayoutInformation(@NonNull RecyclerView.State state, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Post-layout info gets no payloads, so its change event stays null.
        RecyclerView.ItemAnimator.ItemHolderInfo holderInfo = createHolderInfo(viewHolder, null);
        return holderInfo != null ? holderInfo : super.recordPostLayoutInformation(state, viewHolder);
    }

    @NonNull
    @Override
    public RecyclerView.ItemAnimator.ItemHolderInfo recordPreLayoutInformation(@NonNull RecyclerView.State state, @NonNull RecyclerView.ViewHolder viewHolder, int changeFlags, @NonNull List<Object> payloads) {
        // The first payload, if any, must be a MissionsListEvent or the info constructor throws
        // ClassCastException.
        RecyclerView.ItemAnimator.ItemHolderInfo holderInfo = createHolderInfo(viewHolder, payloads);
        return holderInfo != null ? holderInfo : super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads);
    }

    @Override
    public void runPendingAnimations() {
        // Captured before the list is cleared so the move step knows whether removals ran.
        boolean removalsPending = !pendingRemoves.isEmpty();

        long removeDuration = 0L;
        for (Animator removeAnimation : pendingRemoves) {
            long duration = AnimationUtils.getDuration(removeAnimation);
            if (duration >= removeDuration) {
                removeDuration = duration;
            }
            removeAnimation.start();
        }

        pendingRemoves.clear();

        long moveDuration = 0L;

        if (!pendingMoves.isEmpty()) {
            sortMoveAnimations(pendingMoves);

            // Moves wait for the longest remove to finish.
            long startDelta = removalsPending ? removeDuration : 0L;

            for (int i = 0; i < pendingMoves.size(); i++) {
                Animator moveAnimation = pendingMoves.get(i);
                // Moves start 100 ms apart, in the order sortMoveAnimations leaves them.
                moveAnimation.setStartDelay(startDelta + i * 100);
                moveAnimation.start();
            }

            if (removalsPending) {
                // The Handler uses the calling thread's Looper, so delayedStart runs on that
                // thread after startDelta ms.
                new Handler().postDelayed(this::callDelayedStart, startDelta);
            } else {
                onMovesStarted.call();
            }

            for (Animator moveAnimation : pendingMoves) {
                // getDuration excludes the start delay, so moveDuration is the longest single
                // move, not when the last move ends.
                long duration = moveAnimation.getDuration();
                if (duration > moveDuration) {
                    moveDuration = duration;
                }
            }
            pendingMoves.clear();
        }

        // Changes start without any delay, in parallel with the removes.
        for (Animator changeAnimation : pendingChanges) {
            changeAnimation.start();
        }

        pendingChanges.clear();

        for (Animator addAnimation : pendingAdds) {
            // Adds wait for the longest move duration; with no moves this is 0.
            addAnimation.setStartDelay(moveDuration);
            addAnimation.start();
        }
        pendingAdds.clear();
    }

    /**
     * Creates the holder's list on its first animator; a holder can hold several, such as a change
     * and a move.
     */
    private void addAnimation(RecyclerView.ViewHolder holder, Animator anim) {
        List<Animator> anims = holderAnimations.get(holder);
        if (anims == null) {
            anims = new ArrayList<>();
            holderAnimations.put(holder, anims);
        }
        anims.add(anim);
    }

    /**
     * Expects the holder to still be in the map. Cancelled animators have their listeners stripped
     * first, so they never reach this.
     */
    private void removeAnimation(RecyclerView.ViewHolder holder, Animator animator) {
        List<Animator> animList = holderAnimations.get(holder);
        animList.remove(animator);
        if (animList.isEmpty()) {
            holderAnimations.remove(holder);
        }
    }

    /**
     * Rows with translationY >= 0 are drawn at or below their target and move up; the rest move
     * down. Example: up-movers drawn at Y 480 and 300 are ordered 300 then 480. All up-movers come
     * before all down-movers, and the list is rewritten in place.
     */
    private void sortMoveAnimations(List<Animator> moveAnimations) {
        List<Animator> moveUpAnimations = new ArrayList<>();
        List<Animator> moveDownAnimations = new ArrayList<>();
        for (Animator animator : moveAnimations) {
            ObjectAnimator objectAnimator = (ObjectAnimator) animator;
            View v = (View) Objects.requireNonNull(objectAnimator.getTarget());
            if (v.getTranslationY() >= 0) {
                moveUpAnimations.add(animator);
            } else {
                moveDownAnimations.add(animator);
            }
        }

        // Items moving up start from the topmost one.
        Collections.sort(moveUpAnimations, MissionsItemAnimator::compareByYAscending);
        // Items moving down start from the bottommost one.
        Collections.sort(moveDownAnimations, MissionsItemAnimator::compareByYDescending);
        moveAnimations.clear();
        moveAnimations.addAll(moveUpAnimations);
        moveAnimations.addAll(moveDownAnimations);
    }

    /**
     * end() jumps each animator to its final values, even one still queued, and the pending lists
     * drop it so it never starts. The finished signal is sent once per animator. The map entry is
     * left for the caller to remove.
     */
    private void cancelAnimationsFor(RecyclerView.ViewHolder holder) {
        List<Animator> animators = holderAnimations.get(holder);
        if (animators != null) {
            for (Animator animator : animators) {
                animator.removeAllListeners();
                animator.end();
                pendingAdds.remove(animator);
                pendingRemoves.remove(animator);
                pendingChanges.remove(animator);
                pendingMoves.remove(animator);
                dispatchAnimationFinished(holder);
            }
        }
    }

    /**
     * Layout bounds from the base class, plus the mission item at recording time and the
     * pre-layout event.
     */
    static class MissionHolderInfo extends RecyclerView.ItemAnimator.ItemHolderInfo {
        private MissionItem mission;
        private MissionsListEvent changeType;

        MissionHolderInfo(@Nullable List<Object> payloads) {
            if (payloads != null && !payloads.isEmpty()) {
                // Only the first payload is read; any further payloads are ignored.
                changeType = (MissionsListEvent) payloads.get(0);
            }
        }

        MissionItem getMission() {
            return mission;
        }

        @NonNull
        @Override
        public RecyclerView.ItemAnimator.ItemHolderInfo setFrom(@NonNull RecyclerView.ViewHolder holder) {
            if (holder instanceof MissionsAdapter.MissionViewHolder) {
                mission = ((MissionsAdapter.MissionViewHolder) holder).item;
            }
            return super.setFrom(holder);
        }
    }

    static class SuperMissionHolderInfo extends RecyclerView.ItemAnimator.ItemHolderInfo {
        private SuperMissionItem superMission;
        private MissionsListEvent changeType;

        SuperMissionHolderInfo(@Nullable List<Object> payloads) {
            if (payloads != null && !payloads.isEmpty()) {
                changeType = (MissionsListEvent) payloads.get(0);
            }
        }

        SuperMissionItem getSuperMission() {
            return superMission;
        }

        @NonNull
        @Override
        public RecyclerView.ItemAnimator.ItemHolderInfo setFrom(@NonNull RecyclerView.ViewHolder holder) {
            if (holder instanceof MissionsAdapter.SuperMissionViewHolder) {
                // The holder's item is cast to SuperMissionItem, so a super-mission holder must
                // carry one.
                superMission = (SuperMissionItem) ((MissionsAdapter.SuperMissionViewHolder) holder).item;
            }
            return super.setFrom(holder);
        }
    }
}
