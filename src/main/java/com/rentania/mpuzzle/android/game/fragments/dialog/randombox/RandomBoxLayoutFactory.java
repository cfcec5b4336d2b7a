/*
 * Builds and places the card views for a random-box dialog, using absolute screen coordinates
 * inside full-screen FrameLayouts. The constructor reads the display size and the card size once,
 * and every placement method centres its layout against those stored values. createStyledGroup
 * turns a CardLayoutType into per-row or per-column card counts and hands them to one of three
 * arrangers. createBackGroup and createIndexedGroup build on that grid, adding a subtitle, or a
 * shadow, a light and an enlarged centre card. The other builders park cards off-screen for an
 * entry animation, fan them into a rotated pile with ad buttons, or stack them on one centred
 * spot.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentania.mpuzzle.cn.R;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardViewUtils;
import com.rentania.utils.DisplayUtils;
import com.rentania.utils.ResourceUtils;

import device.DeviceHelper;
import device.DeviceUtils;

import java.util.List;

import kotlin.collections.ArraysKt;

class RandomBoxLayoutFactory implements RandomBoxViewFactory {

    /**
     * Rotation in degrees for each card position in createDefaultGroup; cards at index 7 or higher
     * get 0.
     */
    private final float[] rotations = new float[] { 0, 9, 15, 20, -9, -15, -20 };

    private Activity activity;
    private int[] cardIds;
    private ViewGroup container;
    /**
     * Screen size in pixels, read once by getRectSize in the constructor and never refreshed, so
     * every layout is centred on the size at construction time.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Card size in pixels from dimension resources; used both for grid spacing and for pivots and
     * off-screen start points.
     */
    private float cardWidth;
    private float cardHeight;

    public RandomBoxLayoutFactory(Activity activity, int[] cardIds,
                          ViewGroup container) {
        this.activity = activity;
        this.cardIds = cardIds;
        this.container = container;

        Rect size = new Rect();
        activity.getWindowManager().getDefaultDisplay().getRectSize(size);
        screenWidth = size.width();
        screenHeight = size.height();

        cardWidth = ResourceUtils.getInstance().getDimension(activity, R.dimen.randombox_card_width);
        cardHeight = ResourceUtils.getInstance().getDimension(activity, R.dimen.randombox_card_height);
    }

    /**
     * Each entry in columns is the number of cards stacked in that column; cards are taken from
     * the list in order, column by column, so the list needs at least the sum of the entries or
     * get() throws.
     */
    private void arrangeColumns(int[] columns, float margin, ViewGroup root, List<View> cards) {
        int col = columns.length;
        int cardIndex = 0;

        for(int i = 0; i < columns.length; i++) {
            int row = columns[i];

            // Each column is centred vertically on its own, so shorter columns sit between the
            // longer ones: with cardHeight 100 and margin 10, a 2-card column is 210 tall and
            // starts at (screenHeight - 210) / 2.
            float totalHeight = row * cardHeight + margin * (row - 1);
            float dy = (screenHeight - totalHeight) / 2;

            float totalWidth = col * cardWidth + margin * (col - 1);
            // The block of all columns is centred horizontally, and column i is shifted right by i
            // card-plus-margin steps from the block's left edge.
            float dx = (screenWidth - totalWidth) / 2 + i * (cardWidth + margin);

            for(int r = 0; r < row; r++) {
                View card = cards.get(cardIndex++);
                float y = dy + r * (cardHeight + margin);
                card.setX(dx);
                card.setY(y);
                root.addView(card);
            }
        }
    }

    /**
     * Mirror of arrangeColumns: each entry is a row's card count, the rows form one vertically
     * centred block, and each row is centred horizontally by itself.
     */
    private void arrangeRows(int[] rows, float margin, ViewGroup root, List<View> cards) {
        int row = rows.length;
        int cardIndex = 0;

        for(int i = 0; i < rows.length; i++) {
            int col = rows[i];

            float totalHeight = row * cardHeight + margin * (row - 1);
            float dy = (screenHeight - totalHeight) / 2 + i * (cardHeight + margin);

            float totalWidth = col * cardWidth + margin * (col - 1);
            // Example: screen width 1080, cardWidth 200, margin 20; a 3-card row is 640 wide so dx
            // = 220, and a 2-card row is 420 wide so dx = 330, which places it between the cards
            // above.
            float dx = (screenWidth - totalWidth) / 2;

            for(int c = 0; c < col; c++) {
                View card = cards.get(cardIndex++);
                float x = dx + c * (cardWidth + margin);
                card.setX(x);
                card.setY(dy);
                root.addView(card);
            }
        }
    }

    /**
     * Same placement as arrangeRows, but cards whose in-row index c is listed in roundCols are
     * pushed up by a third of a card height in the first row and down by the same amount in the
     * last row, bending the grid into a curve.
     */
    private void arrangeRoundRows(int[] rows, float margin, ViewGroup root, List<View> cards, int[] roundCols) {
        int row = rows.length;
        // With cardHeight 300 the outward shift is 100 pixels; middle rows are never shifted.
        float roundRadius = cardHeight / 3;
        int cardIndex = 0;

        for(int i = 0; i < rows.length; i++) {
            int col = rows[i];

            float totalHeight = row * cardHeight + margin * (row - 1);
            float dy = (screenHeight - totalHeight) / 2 + i * (cardHeight + margin);

            float totalWidth = col * cardWidth + margin * (col - 1);
            float dx = (screenWidth - totalWidth) / 2;

            for(int c = 0; c < col; c++) {
                View card = cards.get(cardIndex++);
                float x = dx + c * (cardWidth + margin);

                // Selected columns are pushed outwards in the first and last rows
                float y = dy;
                // c is the index within the current row, so with rows {3, 2, 3} and roundCols {1}
                // only the middle card of the top and bottom rows moves, and {0, 2} moves their
                // outer cards.
                if(ArraysKt.contains(roundCols, c)) {
                    if(i == 0) {
                        y -= roundRadius;
                    }
                    // With a single row, i is both 0 and row - 1, so both shifts apply and cancel
                    // out.
                    if(i == row - 1) {
                        y += roundRadius;
                    }
                }

                card.setX(x);
                card.setY(y);
                root.addView(card);
            }
        }
    }

    /**
     * Glow view centred by gravity rather than by setX/setY; its width comes from minSide and its
     * height from maxSide, and it is added invisible.
     */
    private ImageView createCenterLightView() {
        ImageView lightView = new ImageView(activity);
        lightView.setId(R.id.randombox_centercard_bg_light);
        lightView.setBackgroundResource(R.drawable.randombox_centercard_bg_light);

        int minSide = (int) ResourceUtils.getInstance().getDimension(activity, R.dimen.randombox_centercard_bg_light_width);
        int maxSide = (int) ResourceUtils.getInstance().getDimension(activity, R.dimen.randombox_centercard_bg_light_height);

        FrameLayout.LayoutParams lightParams = new FrameLayout.LayoutParams(minSide, maxSide);
        lightParams.gravity = Gravity.CENTER;
        lightView.setLayoutParams(lightParams);
        lightView.setVisibility(View.INVISIBLE);

        return lightView;
    }

    /**
     * Inflates against container only to get matching layout params, without attaching it; the
     * view is centred using the magic-card dimensions, while CardViewUtils receives the regular
     * card width dimension.
     */
    private View createMagicCard(int id) {
        ViewGroup magicCardView = (ViewGroup) LayoutInflater.from(activity)
                .inflate(R.layout.randombox_card_magiccard, container, false);

        CardViewUtils.inflateCardLayout(magicCardView, R.dimen.randombox_card_width,
                CardViewUtils.CardStyle.MAGIC_CARD, id);

        float magicCardWidth = ResourceUtils.getInstance().getDimension(activity, R.dimen.randombox_magiccard_width);
        float magicCardHeight = ResourceUtils.getInstance().getDimension(activity, R.dimen.randombox_magiccard_height);
        float x = (screenWidth - magicCardWidth) / 2;
        float y = (screenHeight - magicCardHeight) / 2;
        magicCardView.setX(x);
        magicCardView.setY(y);

        // The inflated layout must contain front, back and card_text views of these types, or the
        // casts and calls below fail.
        ImageView front = (ImageView) magicCardView.findViewById(R.id.front);
        front.setImageResource(R.drawable.randombox_magiccard_front);
        ImageView back = (ImageView) magicCardView.findViewById(R.id.back);
        back.setImageResource(R.drawable.randombox_magiccard_back);

        TextView textView = (TextView) magicCardView.findViewById(R.id.card_text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResourceUtils.getInstance().getDimension(activity, R.dimen.randombox_centercard_text));

        // The returned card is placed at the screen centre, already offset by its own size.
        DisplayUtils.setCameraDistanceByHeight(magicCardView);
        return magicCardView;
    }

    /**
     * Full-screen semi-transparent black layer, laid out by MATCH_PARENT params rather than by
     * coordinates.
     */
    private View createCenterShadowView() {
        View shadowView = new View(activity);
        shadowView.setId(R.id.randombox_centercard_bg_shadow);
        shadowView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        shadowView.setBackgroundColor(Color.parseColor("#66000000"));

        return shadowView;
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private void styleCenterCard(View centerCard) {
        float minSide = ResourceUtils.getInstance().getDimension(activity, R.dimen.randombox_centercard_width);
        float maxSide = ResourceUtils.getInstance().getDimension(activity, R.dimen.randombox_centercard_height);
        ViewGroup.LayoutParams params = centerCard.getLayoutParams();
        params.width = (int) minSide;
        params.height = (int) maxSide;
        float x = (screenWidth - minSide) / 2;
        float y = (screenHeight - maxSide) / 2;
        centerCard.setX(x);
        centerCard.setY(y);
        centerCard.bringToFront();

        TextView text = (TextView) centerCard.findViewById(R.id.card_text);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResourceUtils.getInstance().getDimension(activity, R.dimen.randombox_centercard_text));
    }

    @Override
    public View createRootView() {
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(activity)
                .inflate(R.layout.randombox_timer_30days, container, false);

        // On the legacy path the magic card placeholder is dropped from the inflated root.
        if(RandomBoxTransitions.isLegacyApi) {
            rootView.removeView(rootView.findViewById(R.id.randombox_magiccard));
        }

        return rootView;
    }

    /**
     * Bottom margin of the subtitle = (top Y of the first card - text dimension) / 2. For example,
     * first card Y 300 and text size 40 give a margin of 130. Because the grid is vertically
     * centred, the gap above the first card matches the gap below the last row, so the subtitle
     * sits about halfway into that bottom gap. An empty group gives margin 0, and a first card
     * closer to the top than the text size gives a negative margin.
     */
    @Override
    public ViewGroup createBackGroup(List<View> cards, CardLayoutType cardLayoutType) {
        ViewGroup group = createStyledGroup(cards, cardLayoutType);

        TextView subtitle = new TextView(activity);
        FrameLayout.LayoutParams subtitleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        subtitleParams.gravity = Gravity.BOTTOM | Gravity.CENTER;

        int edgeGap = 0;
        if(group.getChildCount() > 0) {
            edgeGap = (int) group.getChildAt(0).getY();
            edgeGap -= ResourceUtils.getInstance().getDimensionPixelSize(activity, R.dimen.randombox_text_ads);
            edgeGap /= 2;
        }
        subtitleParams.setMargins(0, 0, 0, edgeGap);
        subtitle.setLayoutParams(subtitleParams);
        subtitle.setText(R.string.randombox_choose_card);
        subtitle.setTextAppearance(activity, R.style.randombox_ad_tutorial_text);
        group.addView(subtitle);

        return group;
    }

    /**
     * Loops over cardIds, not cards, so cards needs at least cardIds.length entries. Every card
     * starts at the same off-screen corner chosen by entryPosition, rotated 90 degrees about its
     * centre, scaled to 0.4 and invisible.
     */
    @Override
    public ViewGroup createLayoutGroup(List<View> cards, EntryPosition entryPosition) {
        FrameLayout group = new FrameLayout(activity);
        group.setClipChildren(false);
        group.setClipToPadding(false);
        group.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        int startX = 0;
        int startY = 0;

        switch (entryPosition) {
            // Top starts sit one card height above the screen and bottom starts just below it;
            // right starts align the card's right edge with the screen edge. The diagonal entries
            // reuse the LEFT_BOTTOM and RIGHT_TOP points.
            case LEFT_TOP:
                startX = 0;
                startY = (int) -cardHeight;
                break;
            case LEFT_BOTTOM:
            case DIAGONAL_LEFT_BOTTOM:
                startX = 0;
                startY = screenHeight;
                break;
            case RIGHT_TOP:
            case DIAGONAL_RIGHT_TOP:
                startX = (int) (screenWidth - cardWidth);
                startY = (int) -cardHeight;
                break;
            case RIGHT_BOTTOM:
                startX = (int) (screenWidth - cardWidth);
                startY = screenHeight;
                break;
        }

        for(int i = 0; i < cardIds.length; i++) {
            View childView = cards.get(i);

            childView.setX(startX);
            childView.setY(startY);

            // Each card's id is set from cardIds in the same order, so findViewById can find it
            // later.
            childView.setId(cardIds[i]);
            childView.setPivotX(cardWidth / 2);
            childView.setPivotY(cardHeight / 2);

            childView.setRotation(90);

            float scaleFactor = 0.4f;
            childView.setScaleY(scaleFactor );
            childView.setScaleX(scaleFactor);

            childView.setVisibility(View.INVISIBLE);
            group.addView(childView);
        }

        return group;
    }

    /**
     * The frame disables clipping so the centred magic card can draw beyond its parent's bounds,
     * for example while scaled or rotated.
     */
    @Override
    public View getCardView(int id) {
        FrameLayout cardFrame = new FrameLayout(activity);
        cardFrame.setClipChildren(false);
        cardFrame.setClipToPadding(false);
        cardFrame.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        cardFrame.addView(createMagicCard(id));

        return cardFrame;
    }

    /**
     * Order matters: the shadow and light are added after the grid, and styleCenterCard then
     * brings the card with centerId back to the top. centerId must match a child's id, otherwise
     * findViewById returns null and styleCenterCard throws.
     */
    @Override
    public ViewGroup createIndexedGroup(List<View> cards, CardLayoutType layoutType, int centerId) {
        ViewGroup group = createStyledGroup(cards, layoutType);

        group.addView(createCenterShadowView());
        group.addView(createCenterLightView());

        styleCenterCard(group.findViewById(centerId));

        return group;
    }

    @Override
    public ViewGroup createDefaultGroup(List<View> cards) {
        FrameLayout group = new FrameLayout(activity);
        group.setClipChildren(false);
        group.setClipToPadding(false);
        group.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        float rootX = (screenWidth - cardWidth) / 2;
        float rootY = (screenHeight - cardHeight) / 2;
        float topScaleFactor = DeviceHelper.isCompact() ? 1.2f : 1.5f;
        float bottomScaleFactor = DeviceHelper.isCompact() ? 1.0f : 1.3f;

        // Cards are added from last to first so card 0 is added last and drawn on top of the pile,
        // since FrameLayout draws later children above earlier ones.
        for(int i = cards.size() - 1; i >= 0; i--) {
            View childView = cards.get(i);
            childView.setX(rootX);
            childView.setY(rootY);

            childView.setPivotX(cardWidth / 2);

            // The top card scales around a point at half or three quarters of its height. The
            // others pivot on their bottom edge, so their scale grows upward and their rotation
            // fans out from the base. On compact devices the factors are 1.2 and 1.0, otherwise
            // 1.5 and 1.3.
            if(i == 0) {
                childView.setPivotY(cardHeight * (DeviceHelper.isCompact() ? 0.5f : 0.75f));
                childView.setScaleY(topScaleFactor);
                childView.setScaleX(topScaleFactor);
            }else {
                childView.setPivotY(cardHeight);
                childView.setScaleX(bottomScaleFactor);
                childView.setScaleY(bottomScaleFactor);
            }

            float rotateAngle = 0;
            if(i < rotations.length) {
                rotateAngle = rotations[i];
            }
            childView.setRotation(rotateAngle);
            group.addView(childView);
        }

        ViewGroup ads = (ViewGroup) LayoutInflater.from(activity)
                .inflate(R.layout.randombox_btn_ads, container, false);

        // Places the ads button 0.2 card heights below the unscaled card's bottom edge, which is
        // 1.2 heights below its top.
        float advY = rootY + cardHeight * 1.2f;
        ads.setY(advY);
        group.addView(ads);

        // The close button is added with only its own layout params; btn_video_icon and
        // text_watch_video must exist in one of these two inflated layouts, or the lookups return
        // null and the calls below fail.
        group.addView(LayoutInflater.from(activity)
                .inflate(R.layout.randombox_ads_close_btn, container, false));

        View videoIcon = group.findViewById(R.id.btn_video_icon);
        TextView adsText = (TextView) group.findViewById(R.id.text_watch_video);

        String watchVideoText = activity.getString(R.string.randombox_watch_video);
        boolean isTabletDevice = DeviceUtils.isTablet(activity);
        // On non-tablets every newline in the label is turned into a space so the text stays on
        // one line.
        if(!isTabletDevice) {
            watchVideoText = watchVideoText.replaceAll("\n", " ");
        }

        adsText.setText(watchVideoText);
        videoIcon.setVisibility(View.VISIBLE);

        return group;
    }

    /**
     * Every case lays out 8 cards (4+4, 3+2+3, 3+3+2), so cards must hold at least 8 views; any
     * beyond the eighth are not added. A type missing from the switch returns an empty group.
     */
    @Override
    public ViewGroup createStyledGroup(List<View> cards, CardLayoutType cardLayoutType) {
        FrameLayout group = new FrameLayout(activity);
        group.setClipChildren(false);
        group.setClipToPadding(false);
        group.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        float cardMargins = ResourceUtils.getInstance().getDimension(activity, R.dimen.randombox_card_margin);

        switch (cardLayoutType) {
            case t_4_4:
                arrangeRows(new int[] { 4, 4 }, cardMargins, group, cards);
                break;
            case t_3_2_3:
                arrangeRows(new int[] { 3, 2, 3 }, cardMargins, group, cards);
                break;
            case t_3_2_3_round_up:
                arrangeRoundRows(new int[] { 3, 2, 3 }, cardMargins, group, cards, new int[] { 1 });
                break;
            case t_3_2_3_round_down:
                arrangeRoundRows(new int[] { 3, 2, 3 }, cardMargins, group, cards, new int[] { 0, 2 });
                break;
            case t_3_2_3_col:
                arrangeColumns(new int[] { 3, 2, 3 }, cardMargins, group, cards);
                break;
            case t_3_3_2:
                arrangeRows(new int[] { 3, 3, 2 }, cardMargins, group, cards);
                break;
        }

        return group;
    }

    /**
     * All cards share the same centred position and are added in list order, so the last card is
     * drawn on top.
     */
    @Override
    public ViewGroup createStackGroup(List<View> cards) {
        FrameLayout group = new FrameLayout(activity);
        group.setClipChildren(false);
        group.setClipToPadding(false);
        group.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        float rootX = (screenWidth - cardWidth) / 2;
        float rootY = (screenHeight - cardHeight) / 2;

        for(int i = 0; i < cards.size(); i++) {
            View childView = cards.get(i);

            float dx = rootX;
            float dy = rootY;
            childView.setX(dx);
            childView.setY(dy);
            group.addView(childView);
        }

        return group;
    }

    /**
     * The digits give the card count of each row, top to bottom; t_3_2_3_col uses the same counts
     * as columns, left to right.
     */
    public enum CardLayoutType {

        t_4_4,              //4 4
        t_3_2_3,            //3 2 3
        t_3_2_3_col,        //3 2 3
        t_3_3_2,            //3 3 2
        t_3_2_3_round_up,
        t_3_2_3_round_down
    }

    /**
     * Corner from which createLayoutGroup starts the cards; the diagonal values share start points
     * with LEFT_BOTTOM and RIGHT_TOP.
     */
    public enum EntryPosition {

        LEFT_BOTTOM,
        LEFT_TOP,
        RIGHT_BOTTOM,
        RIGHT_TOP,

        DIAGONAL_LEFT_BOTTOM,
        DIAGONAL_RIGHT_TOP
    }
}
