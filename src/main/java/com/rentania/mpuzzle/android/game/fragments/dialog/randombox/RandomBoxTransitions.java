/*
 * Builds the random box dialog's card animations from a fixed array of card view ids. Scene
 * changes (enter, spread, reveal, hide, slide out, magic card, timer fade) are androidx Transition
 * sets, and a single AnimatorSet flies the cards off screen. Most card animations pair
 * ChangeBounds and ChangeTransform with a two-part flip from createFlipTransition; callers swap
 * back and front faces in the listener on the first part. Cards are staggered either by array
 * index or by a corner-dependent order, and below API 21 several builders switch to fade-based
 * sequences. Targets are resolved by view id, so the containers passed in must hold views with
 * those ids and the expected back, front and light children.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.transition.ChangeBounds;
import androidx.transition.ChangeTransform;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionSet;

import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardAnimationHelper;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

class RandomBoxTransitions
        implements RandomBoxTransitionFactory {

    /**
     * True below API level 21; the enter and magic card builders then take fade-based paths, and
     * the hide transition sets card pivots by hand.
     */
    public static boolean isLegacyApi = Build.VERSION.SDK_INT < 21;

    /**
     * Card view ids in layout order. The enter transition treats index 0 as the parent card, and
     * the diagonal spread orders read indexes 0 to 7, so those orders need at least eight ids.
     */
    private int[] cardIds;

    /**
     * End scale and end rotation in degrees for cards flying away in createCardsFlyAnimator.
     */
    private static float cardScale = 0.3f;
    private static int maxRotation = 90;

    /**
     * Stores the given array without copying it, so later changes to that array change which views
     * the transitions target.
     */
    public RandomBoxTransitions(int[] numbers) {
        cardIds = numbers;
    }

    @Override
    public Transition createTimerFade() {
        // Fades the three timer views in Fade's default mode, which covers both appearing and
        // disappearing, so the same transition serves either direction.
        TransitionSet transitionSet = new TransitionSet();
        Fade fade = new Fade();

        fade.addTarget(R.id.timer30_title);
        fade.addTarget(R.id.timer30_progress_layout);
        fade.addTarget(R.id.timer30_text);
        transitionSet.addTransition(fade);
        return transitionSet;
    }

    @Override
    public AnimatorSet createCardsFlyAnimator(ViewGroup rwLayoutCards, final int cardNum, final Animator.AnimatorListener listener) {
        // The target offset is derived from the screen size and the card dimensions, so the cards
        // head toward the bottom right. Example: a 1080x1920 screen with a 200x300 card gives X =
        // 1080 - 300 * 0.3 - 200 = 790 and Y = 1920 - 300 + 0.3 * 200 = 1680.
        DisplayMetrics displayMetrics = rwLayoutCards.getContext().getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        float pivotX = ResourceUtils.getInstance().getDimension(rwLayoutCards.getContext(), R.dimen.randombox_card_width);
        float pivotY = ResourceUtils.getInstance().getDimension(rwLayoutCards.getContext(), R.dimen.randombox_card_height);
        float translationX = screenWidth - pivotY * cardScale - pivotX;
        float translationY = screenHeight - pivotY + cardScale * pivotX;

        List<Animator> animators = new ArrayList<>();

        for (int i = 0; i < cardIds.length; i++) {
            int cardId = cardIds[i];
            View view = rwLayoutCards.findViewById(cardId);
            // Ids missing from this container are skipped, but the stagger below still uses the
            // array index, so a skipped card leaves a gap in the timing.
            if (view == null)
                continue;

            // For the card matching cardNum, only its front child is animated, so the card's other
            // children stay in place.
            if (cardId == cardNum) {
                view = view.findViewById(R.id.front);
            }

            // The pivot is set to (card width, card height), which is the bottom-right corner for
            // a view of that size, so scaling and rotation happen around that corner.
            view.setPivotX(pivotX);
            view.setPivotY(pivotY);

            AnimatorSet set = new AnimatorSet();
            // Each animator starts from the view's current value, so a card that has already moved
            // partly continues from where it is.
            ObjectAnimator sX = ObjectAnimator.ofFloat(view, View.SCALE_X, view.getScaleX(), cardScale);
            ObjectAnimator sY = ObjectAnimator.ofFloat(view, View.SCALE_Y, view.getScaleY(), cardScale);
            ObjectAnimator r = ObjectAnimator.ofFloat(view, View.ROTATION, view.getRotation(), maxRotation);

            ObjectAnimator x = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.getTranslationX(), translationX);
            ObjectAnimator y = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getTranslationY(), translationY);
            ObjectAnimator a = ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), 0.0f);

            set.setInterpolator(new AccelerateInterpolator());
            // Cards leave 100 ms apart by array index, each taking 1000 ms with acceleration; with
            // eight ids the last starts at 700 ms and ends at 1700 ms.
            set.setStartDelay(i * 100);
            set.setDuration(1000);
            set.playTogether(sX, sY, r, x, y, a);
            animators.add(set);

        }
        //hide bg_light
        View light = rwLayoutCards.findViewById(R.id.randombox_centercard_bg_light);
        // The background light fades with the default duration and no delay, alongside the first
        // card.
        animators.add(ObjectAnimator.ofFloat(light, View.ALPHA, light.getAlpha(), 0.0f));

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);

        // The listener sits on the outer set, so it reports once, when the longest child animation
        // is done, rather than once per card.
        set.addListener(listener);
        return set;
    }

    @Override
    public Transition createCardsRevealTransition(final ViewGroup rlCards,
                                                  final ViewGroup rlCards2,
                                                  int openedCardId,
                                                  Transition.TransitionListener listener,
                                                  Transition.TransitionListener boundsFlipListenter,
                                                  Transition.TransitionListener flipListener) {

        // If the old container has the card, its back gets the same transition name as the new
        // back, so the framework pairs the two back views across the scenes.
        View openedCardView = rlCards.findViewById(openedCardId);
        if (openedCardView != null) {
            View openedCardBackView = openedCardView.findViewById(R.id.back);
            if (openedCardBackView != null) {
                ViewCompat.setTransitionName(openedCardBackView, "trans_cardback");
            }
        }

        View newOpenedCardView = rlCards2.findViewById(openedCardId);
        // Unlike the old container, the new one must hold openedCardId with a back child, because
        // these lookups are not null-checked.
        View newOpenedCardViewBack = newOpenedCardView.findViewById(R.id.back);
        ViewCompat.setTransitionName(newOpenedCardViewBack, "trans_cardback");

        final View newCardViewFront = newOpenedCardView.findViewById(R.id.front);
        View coinsContent = newOpenedCardView.findViewById(R.id.coins_content);
        View starsContent = newOpenedCardView.findViewById(R.id.stars_content);
        // Coins content is chosen when both exist, and one of the two must be present.
        final View hiddenContent = coinsContent != null ? coinsContent : starsContent;

        // shown again when the flip ends
        hiddenContent.setVisibility(View.INVISIBLE);
        newCardViewFront.setVisibility(View.INVISIBLE);

        final View roundLight = newOpenedCardView.findViewById(R.id.round_light);

        final TransitionSet transitionSet = new TransitionSet();

        // The opened card's set targets both its id and the shared back name, and it combines
        // bounds, transform and a forward flip.
        TransitionSet openedCard = new TransitionSet();
        openedCard.addTarget(openedCardId);
        openedCard.addTarget("trans_cardback");

        ChangeBounds bounds = new ChangeBounds();
        bounds.addListener(boundsFlipListenter);

        openedCard.addTransition(bounds);
        openedCard.addTransition(new ChangeTransform());
        // This listener runs when the first flip half ends. It clears the back and reveals the
        // front with its coins or stars content, so the second half shows the face. It then shows
        // the round light and makes it fade in and spin.
        openedCard.addTransition(createFlipTransition(false, new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                newOpenedCardViewBack.setAlpha(0f);
                hiddenContent.setVisibility(View.VISIBLE);
                newCardViewFront.setVisibility(View.VISIBLE);

                roundLight.setVisibility(View.VISIBLE);
                CardAnimationHelper.fadeInAndSpin(roundLight);
            }
        }));

        transitionSet.addTransition(openedCard);

        // flipListener is attached to every third of the other cards
        int i = 0;
        for (int index = 0; index < cardIds.length; index++) {
            int id = cardIds[index];
            if (id == openedCardId)
                continue;

            final int otherRandomBoxCardId = id;
            // i counts only the cards that are not opened. Example: with the opened card at index
            // 0 of eight, the cards at indexes 1, 4 and 7 get flipListener.
            final boolean withListener = (i % 3 == 0);
            Transition otherCard = createFlipTransition(false, new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(@NonNull Transition transition) {
                    // The view is looked up again at end time in the new container, and a missing
                    // view is tolerated.
                    View view = rlCards2.findViewById(otherRandomBoxCardId);
                    if (view != null)
                        view.findViewById(R.id.back).setAlpha(0f);
                }
            });
            otherCard.addTarget(id);
            // The delay uses the array index, not i, so the opened card's slot leaves a 100 ms gap
            // in the stagger.
            otherCard.setStartDelay(index * 100);
            if (withListener)
                otherCard.addListener(flipListener);

            transitionSet.addTransition(otherCard);
            i++;
        }

        // The shadow fades along with the flips, and listener on the whole set reports when every
        // part has finished.
        Fade fade = new Fade();
        fade.addTarget(R.id.randombox_centercard_bg_shadow);

        transitionSet.addTransition(fade);
        transitionSet.addListener(listener);

        return transitionSet;
    }

    @Override
    public Transition createCardsHideTransition(final ViewGroup rlCards,
                                                Transition.TransitionListener listener) {
        // Each card flips back to its back face and then resizes, because each card set is
        // sequential; the cards are staggered 100 ms apart by index.
        TransitionSet transitionSet = new TransitionSet();

        for (int i = 0; i < cardIds.length; i++) {

            final int cardId = cardIds[i];
            TransitionSet card = new TransitionSet();

            int delay = 100;
            card.setStartDelay(i * delay);

            card.addTarget(cardId);
            card.setOrdering(TransitionSet.ORDERING_SEQUENTIAL);

            // A back flip: onTransitionStart hides the back and onTransitionEnd shows it again,
            // both on the first flip half only, so the back is visible for the second half.
            Transition flip = createFlipTransition(true, new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(@NonNull Transition transition) {
                    rlCards.findViewById(cardId).findViewById(R.id.back).setAlpha(1.0f);
                }

                @Override
                public void onTransitionStart(@NonNull Transition transition) {
                    View view = rlCards.findViewById(cardId);
                    // Before API 21 the pivot is moved to the card centre by hand; for example a
                    // 200x300 card pivots at (100, 150), and integer division drops the half pixel
                    // on odd sizes.
                    if (isLegacyApi) {
                        view.setPivotX(view.getWidth() / 2);
                        view.setPivotY(view.getHeight() / 2);
                    }
                    view.findViewById(R.id.back).setAlpha(0.0f);
                }
            });

            TransitionSet boundsTransitions = new TransitionSet();
            boundsTransitions.addTransition(new ChangeBounds());
            boundsTransitions.addTransition(new ChangeTransform());
            card.addTransition(flip);
            card.addTransition(boundsTransitions);
            transitionSet.addTransition(card);
        }
        transitionSet.addListener(listener);
        return transitionSet;
    }

    @Override
    public Transition createFadeTransition() {
        // A plain fade with no targets, so it applies to every view the scene change adds or
        // removes.
        return new Fade();
    }

    @Override
    public Transition createSlideOutTransition() {
        // Cards are added from last to first, but each delay comes from the card's own index, so
        // index 0 still starts at 0 ms and the others follow 100 ms apart; the outer set runs its
        // children together.
        TransitionSet transitionSet = new TransitionSet();

        for (int i = cardIds.length - 1; i >= 0; i--) {

            int cardId = cardIds[i];
            TransitionSet card = new TransitionSet();

            int delay = 200 / 2;
            card.setStartDelay(i * delay);

            card.addTarget(cardId);
            card.setOrdering(TransitionSet.ORDERING_SEQUENTIAL);

            TransitionSet boundsTransitions = new TransitionSet();
            boundsTransitions.addTransition(new ChangeBounds());
            boundsTransitions.addTransition(new ChangeTransform());
            card.addTransition(boundsTransitions);

            transitionSet.addTransition(card);
        }

        // The ad button group slides toward the bottom edge in parallel with the card moves.
        Slide slide = new Slide(Gravity.BOTTOM);
        slide.addTarget(R.id.group_btn_ads);

        transitionSet.addTransition(slide);
        return transitionSet;
    }

    @Override
    public Transition createCardsEnterTransition(Transition.TransitionListener listener,
                                                 Transition.TransitionListener slideListener) {
        // slideListener goes on the ad button slide alone, while listener marks the end of the
        // first sequential step on either path.
        Slide slide = new Slide(Gravity.BOTTOM);
        slide.addTarget(R.id.group_btn_ads);
        slide.addListener(slideListener);

        TransitionSet transitionSet = new TransitionSet();
        transitionSet.setOrdering(TransitionSet.ORDERING_SEQUENTIAL);

        if (isLegacyApi) {
            // Cards from index 1 onward go to FadeIn; the card at index 0 is not targeted on this
            // path.
            FadeIn fadeIn = new FadeIn();
            for (int i = 1; i < cardIds.length; i++) {
                fadeIn.addTarget(cardIds[i]);
            }
            fadeIn.addListener(listener);

            transitionSet.addTransition(fadeIn);
            transitionSet.addTransition(slide);
            return transitionSet;
        } else {
            // ----- rescale the parent card -----
            int cardId = cardIds[0];
            TransitionSet parentCard = new TransitionSet();
            parentCard.addTarget(cardId);
            parentCard.setOrdering(TransitionSet.ORDERING_TOGETHER);

            ChangeBounds boundsChange = new ChangeBounds();
            ChangeTransform transformTransition = new ChangeTransform();
            // An overshoot tension of 4 makes the parent card pass its final size and settle back.
            // Because the outer set is sequential, the other cards start only after this step
            // ends.
            OvershootInterpolator interpolator = new OvershootInterpolator(4);
            boundsChange.setInterpolator(interpolator);
            transformTransition.setInterpolator(interpolator);
            parentCard.addTransition(boundsChange);
            parentCard.addTransition(transformTransition);
            parentCard.addListener(listener);

            // ----- scale the children cards and move slide bottom in parallel -----
            TransitionSet cardsAndAds = new TransitionSet();
            cardsAndAds.setOrdering(TransitionSet.ORDERING_TOGETHER);
            for (int i = 1; i < cardIds.length; i++) {
                cardId = cardIds[i];
                TransitionSet card = new TransitionSet();
                card.addTarget(cardId);
                card.setOrdering(TransitionSet.ORDERING_TOGETHER);
                ChangeBounds bounds = new ChangeBounds();
                ChangeTransform transform = new ChangeTransform();
                card.addTransition(bounds);
                card.addTransition(transform);
                cardsAndAds.addTransition(card);
            }

            // Adding the slide to this set moves the ad group together with the child cards, after
            // the parent card step.
            cardsAndAds.addTransition(slide);

            transitionSet.addTransition(parentCard);
            transitionSet.addTransition(cardsAndAds);
            return transitionSet;
        }
    }

    @Override
    public Transition createMagicCardTransition(final View rlCards, Transition.TransitionListener listener) {
        // The timer views only fade out here; they are the same three ids that createTimerFade
        // uses.
        Fade fadeTimer = new Fade(Fade.MODE_OUT);
        fadeTimer.addTarget(R.id.timer30_title);
        fadeTimer.addTarget(R.id.timer30_progress_layout);
        fadeTimer.addTarget(R.id.timer30_text);

        // At the end of the first flip half, the magic card's back is hidden and its round light
        // is shown, fading in and spinning, so the second half shows the face.
        Transition flip = createFlipTransition(false, new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                View view = rlCards.findViewById(R.id.randombox_magiccard);
                view.findViewById(R.id.back).setAlpha(0f);
                View roundLight = view.findViewById(R.id.round_light);
                roundLight.setVisibility(View.VISIBLE);
                CardAnimationHelper.fadeInAndSpin(roundLight);
            }
        });

        TransitionSet transitionSet = new TransitionSet();
        // The inner set targets only the magic card, and because it is sequential it runs the
        // appear step before the flip.
        transitionSet.addTarget(R.id.randombox_magiccard);
        transitionSet.setOrdering(TransitionSet.ORDERING_SEQUENTIAL);

        TransitionSet transitionSetMain = new TransitionSet();

        // Legacy: the timer fades first, then the card fades in over 2000 ms and flips. Newer
        // APIs: the card moves for 800 ms and flips while the timer fades at the same time.
        if (isLegacyApi) {
            Fade fade = new Fade(Fade.MODE_IN);
            fade.setDuration(2000);

            transitionSet.addTransition(fade);
            transitionSet.addTransition(flip);

            transitionSetMain.setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
            transitionSetMain.addTransition(fadeTimer);
            transitionSetMain.addTransition(transitionSet);
        } else {
            TransitionSet transitionSetBounds = new TransitionSet();
            transitionSetBounds.setDuration(800);
            transitionSetBounds.addTransition(new ChangeBounds());
            transitionSetBounds.addTransition(new ChangeTransform());

            transitionSet.addTransition(transitionSetBounds);
            transitionSet.addTransition(flip);

            transitionSetMain.setOrdering(TransitionSet.ORDERING_TOGETHER);
            transitionSetMain.addTransition(transitionSet);
            transitionSetMain.addTransition(fadeTimer);
        }

        transitionSetMain.addListener(listener);
        return transitionSetMain;
    }

    @Override
    public Transition createCardsSpreadTransition(final ViewGroup rlCards,
                                                  RandomBoxLayoutFactory.EntryPosition startCorner,
                                                  Transition.TransitionListener listener) {
        // Both arrays are indexed alike, so ids[i] starts after delays[i].
        int[] ids = reorderCardIds(startCorner);
        int[] delays = buildIndexOrder(startCorner, ids.length);

        TransitionSet transitionSet = new TransitionSet();

        for (int i = 0; i < ids.length; i++) {

            final int cardId = ids[i];
            TransitionSet card = new TransitionSet();

            card.setStartDelay(delays[i]);

            card.addTarget(cardId);
            card.setOrdering(TransitionSet.ORDERING_SEQUENTIAL);

            TransitionSet boundsTransitions = new TransitionSet();
            boundsTransitions.addTransition(new ChangeBounds());
            boundsTransitions.addTransition(new ChangeTransform());
            card.addTransition(boundsTransitions);

            // Each card moves first and then flips forward, and its back is hidden at the end of
            // the first flip half.
            Transition flip = createFlipTransition(false, new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(@NonNull Transition transition) {
                    rlCards.findViewById(cardId).findViewById(R.id.back).setAlpha(0f);
                }
            });
            card.addTransition(flip);

            transitionSet.addTransition(card);
        }

        transitionSet.addListener(listener);
        return transitionSet;
    }

    // card ids in the order in which they start moving from the given corner
    private int[] reorderCardIds(RandomBoxLayoutFactory.EntryPosition startCorner) {
        // A null startCorner throws NullPointerException at the switch, and any value not handled
        // here leaves every entry 0.
        int[] ids = new int[cardIds.length];
        switch (startCorner) {
            case DIAGONAL_LEFT_BOTTOM:
                // In both diagonal orders, the cards sharing a start time are the index pairs (2,
                // 7), (1, 6) and (0, 5). DIAGONAL_LEFT_BOTTOM runs 3, then 2 and 7, then 1 and 6,
                // then 0 and 5, then 4.
                ids[0] = cardIds[3];
                ids[1] = cardIds[2];
                ids[2] = cardIds[7];
                ids[3] = cardIds[1];
                ids[4] = cardIds[6];
                ids[5] = cardIds[0];
                ids[6] = cardIds[5];
                ids[7] = cardIds[4];
                break;
            case DIAGONAL_RIGHT_TOP:
                ids[0] = cardIds[4];
                ids[1] = cardIds[0];
                ids[2] = cardIds[5];
                ids[3] = cardIds[1];
                ids[4] = cardIds[6];
                ids[5] = cardIds[2];
                ids[6] = cardIds[7];
                ids[7] = cardIds[3];
                break;
            case RIGHT_TOP:
            case LEFT_TOP:
                // Top corners reverse the layout order, and bottom corners keep it unchanged.
                for (int i = 0; i < ids.length; i++) {
                    ids[i] = cardIds[cardIds.length - 1 - i];
                }
                break;
            case LEFT_BOTTOM:
            case RIGHT_BOTTOM:
                for (int i = 0; i < ids.length; i++) {
                    ids[i] = cardIds[i];
                }
                break;
        }
        return ids;
    }

    // start delays in ms for the cards ordered by reorderCardIds
    private int[] buildIndexOrder(RandomBoxLayoutFactory.EntryPosition startCorner, int len) {
        int[] delays = new int[len];
        switch (startCorner) {
            case LEFT_TOP:
            case RIGHT_TOP:
            case LEFT_BOTTOM:
            case RIGHT_BOTTOM:
                // Straight orders start one card every 100 ms: 0, 100, 200 and so on up to 700 ms
                // for eight cards.
                for (int i = 0; i < len; i++) {
                    delays[i] = i * 100;
                }
                break;
            case DIAGONAL_RIGHT_TOP:
            case DIAGONAL_LEFT_BOTTOM:
                // Diagonal orders start one card alone and then pairs. For eight cards the delays
                // are 0, 200, 200, 400, 400, 600, 600, 800, so each pair from reorderCardIds
                // starts together.
                for (int i = 0; i < len / 2; i++) {
                    delays[2 * i] = 200 * i;
                    if (2 * i + 1 < len)
                        delays[2 * i + 1] = 200 * (i + 1);
                }
                break;
        }
        return delays;
    }

    //region flip
    public Transition createFlipTransition(boolean isBack, Transition.TransitionListener listener) {
        // Splits a flip into two sequential parts, so the face can be swapped between them. The
        // forward flip goes from 0 to -90 and then from 90 to 0; the back flip mirrors these
        // signs. The listener is attached only to the first part, so its end marks the midpoint
        // where callers change visibility.
        TransitionSet transitionSet = new TransitionSet();

        transitionSet.setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
        if (isBack) {
            Transition part1 = new FlipTransition(0, 90f);
            part1.addListener(listener);

            transitionSet.addTransition(part1);
            transitionSet.addTransition(new FlipTransition(-90f, 0));
        } else {
            Transition part1 = new FlipTransition(0, -90f);
            part1.addListener(listener);

            transitionSet.addTransition(part1);
            transitionSet.addTransition(new FlipTransition(90f, 0));
        }
        return transitionSet;
    }
    //endregion
}
