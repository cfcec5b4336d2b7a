/*
 * Builds the visible content of a reward card inside a dialog view. inflateCardLayout picks a coin
 * layout for the card's style, replaces the content stub with it, and arranges the coins. The fan
 * style places coins on an arc, the column style uses fixed offsets, and the other styles scatter
 * coins randomly and leave them hidden. showBoostCard and showStarRating fill card types that
 * already hold their own views. The id arrays below are shared with CardAnimationHelper, which
 * later finds and animates these same views.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import android.graphics.PointF;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DimenRes;

import com.rentania.mpuzzle.android.game.fragments.dialog.syvoria.BoostShieldView;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.DisplayUtils;
import com.rentania.utils.ResourceUtils;

import com.squareup.picasso.Picasso;

import puzzle.util.MathUtils;

public class CardViewUtils {
    /**
     * Ten point slots. showBoostCard and getPointViews never go past this length, whatever amount
     * they are given.
     */
    public static final int[] pointIds = {
            R.id.point_1, R.id.point_2, R.id.point_3, R.id.point_4, R.id.point_5,
        R.id.point_6, R.id.point_7, R.id.point_8, R.id.point_9, R.id.point_10,
    };

    /**
     * Six star slots. starRotations is read at the same index, so both arrays must keep the same
     * length and order.
     */
    public static int[] starIds = {
        R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5,
        R.id.star6
    };

    public static int[] starRotations = {
        R.dimen.card_star_1_rotataion, R.dimen.card_star_2_rotataion, R.dimen.card_star_3_rotataion,
        R.dimen.card_star_4_rotataion, R.dimen.card_star_5_rotataion, R.dimen.card_star_6_rotataion
    };

    /**
     * Twenty coin slots. layoutCoinFan uses at most the first five, and layoutCoinColumn reads its
     * eight-entry offset arrays at the same index.
     */
    public static int[] coinIds = {
        R.id.coin_1, R.id.coin_2, R.id.coin_3, R.id.coin_4, R.id.coin_5,
        R.id.coin_6, R.id.coin_7, R.id.coin_8, R.id.coin_9, R.id.coin_10,
        R.id.coin_11, R.id.coin_12, R.id.coin_13, R.id.coin_14, R.id.coin_15,
        R.id.coin_16, R.id.coin_17, R.id.coin_18, R.id.coin_19, R.id.coin_20
    };

    public static int[] flashIds = {
        R.id.flash_1, R.id.flash_2, R.id.flash_3, R.id.flash_4, R.id.flash_5,
        R.id.flash_6, R.id.flash_7, R.id.flash_8, R.id.flash_9, R.id.flash_10,
        R.id.flash_11, R.id.flash_12, R.id.flash_13, R.id.flash_14, R.id.flash_15,
        R.id.flash_16, R.id.flash_17, R.id.flash_18, R.id.flash_19, R.id.flash_20
    };

    /**
     * typeForAmount never yields MAGIC_CARD, so it is chosen only when a caller passes it in
     * directly.
     */
    public enum CardStyle {
        FAN, COLUMN, BAG, DOUBLEBAG, BOX, DOUBLEBOX, MAGIC_CARD
    }

    /**
     * Upper bounds are exclusive. For example, 9 gives FAN, 10 gives COLUMN, 99 gives BAG, 100
     * gives DOUBLEBAG, 999 gives BOX and 1000 or more gives DOUBLEBOX. Zero and negative amounts
     * give FAN.
     */
    public static CardStyle typeForAmount(int amount) {
        return amount < 10 ? CardStyle.FAN :
                amount < 50 ? CardStyle.COLUMN :
                        amount < 100 ? CardStyle.BAG :
                                amount < 500 ? CardStyle.DOUBLEBAG :
                                        amount < 1000 ? CardStyle.BOX : CardStyle.DOUBLEBOX;
    }

    /**
     * Replaces the content stub with the layout for the style, arranges its coins, then writes the
     * amount into that layout's card_text. A ViewStub can be inflated only once, so this runs once
     * per card view. boxSize is a dimension resource, and only the FAN style uses it.
     */
    public static void inflateCardLayout(ViewGroup contentView, @DimenRes int boxSize, CardStyle cardType, int amount) {
        ViewStub stub = (ViewStub) contentView.findViewById(R.id.content_stub);

        int boxSizePx = (int) ResourceUtils.getInstance().getDimension(contentView.getContext(), boxSize);

        ViewGroup stubContentView = null;
        switch (cardType) {
            case FAN: {
                stub.setLayoutResource(R.layout.dialog_card_coins_1);
                stubContentView = (ViewGroup) stub.inflate();

                // The fan places min(amount, 5) coins and removes the other coin slots from the
                // layout.
                layoutCoinFan(stubContentView, boxSizePx, amount);
                break;
            }
            case COLUMN: {
                stub.setLayoutResource(R.layout.dialog_card_coins_10);
                stubContentView = (ViewGroup) stub.inflate();

                layoutCoinColumn(stubContentView);
                break;
            }
            case BAG: {
                stub.setLayoutResource(R.layout.dialog_card_coins_50);
                stubContentView = (ViewGroup) stub.inflate();

                // Scattering searches the whole card view, not only the new layout, so any coin
                // stub under the card is inflated and hidden.
                scatterCoins(contentView);
                break;
            }
            case DOUBLEBAG: {
                stub.setLayoutResource(R.layout.dialog_card_coins_500);
                stubContentView = (ViewGroup) stub.inflate();

                scatterCoins(contentView);
                break;
            }
            case BOX: {
                stub.setLayoutResource(R.layout.dialog_card_coins_1000);
                stubContentView = (ViewGroup) stub.inflate();

                scatterCoins(contentView);
                break;
            }
            case DOUBLEBOX: {
                stub.setLayoutResource(R.layout.dialog_card_coins_max);
                stubContentView = (ViewGroup) stub.inflate();

                scatterCoins(contentView);
                break;
            }
            // MAGIC_CARD reuses the BOX layout and scattering.
            case MAGIC_CARD: {
                stub.setLayoutResource(R.layout.dialog_card_coins_1000);
                stubContentView = (ViewGroup) stub.inflate();

                scatterCoins(contentView);
                break;
            }
        }

        // Each layout chosen above must contain card_text, since the text is looked up and set
        // without a check.
        TextView text = (TextView) stubContentView.findViewById(R.id.card_text);
        text.setText(String.valueOf(amount));
    }

    /**
     * Inflates each coin stub present and moves it by its dimension pair. The offset arrays hold
     * eight entries, so the column layout may hold coin stubs only for the first eight ids. Any
     * view found under a coin id must still be a ViewStub.
     */
    private static void layoutCoinColumn(View contentView) {
        int[] coinransX = {
            R.dimen.coin_column_1_trans_x, R.dimen.coin_column_2_trans_x, R.dimen.coin_column_3_trans_x,
            R.dimen.coin_column_4_trans_x, R.dimen.coin_column_5_trans_x, R.dimen.coin_column_6_trans_x,
            R.dimen.coin_column_7_trans_x, R.dimen.coin_column_8_trans_x
        };

        int[] coinransY = {
            R.dimen.coin_column_1_trans_y, R.dimen.coin_column_2_trans_y, R.dimen.coin_column_3_trans_y,
            R.dimen.coin_column_4_trans_y, R.dimen.coin_column_5_trans_y, R.dimen.coin_column_6_trans_y,
            R.dimen.coin_column_7_trans_y, R.dimen.coin_column_8_trans_y
        };

        for (int i = 0; i < coinIds.length; i++) {
            ViewStub coinView = (ViewStub) contentView.findViewById(coinIds[i]);
            if (coinView != null) {
                View newView = coinView.inflate();
                newView.setTranslationX(ResourceUtils.getInstance().getDimension(newView.getContext(), coinransX[i]));
                newView.setTranslationY(ResourceUtils.getInstance().getDimension(newView.getContext(), coinransY[i]));
            }
        }
    }

    /**
     * Places up to five coins on an arc around the box centre. The radius is a third of the box
     * size, and coins are pushed down by three quarters of the radius. The first coinsToGenerate
     * coin ids must exist as stubs. With zero or fewer coins, every coin slot is removed.
     */
    private static void layoutCoinFan(ViewGroup contentView, int boxSizePx, int coinsNum) {
        // boxSizePx / 3 is integer division done before the float conversion. For example, 301 px
        // gives a radius of 100, not 100.33.
        float radius = boxSizePx / 3;
        float coinOffset = .75f * radius;


        int coinsToGenerate = Math.min(coinsNum, 5);
        float startAngle = -90f;
        float angleStep = 20f;

        // coins are spread symmetrically around the start angle
        float zeroAngle = startAngle - (coinsToGenerate - 1) * angleStep / 2;

        // Worked example with 3 coins: zeroAngle = -90 - 2 * 20 / 2 = -110, so the coins sit at
        // -110, -90 and -70 degrees. With a 300 px box each is 100 px from the centre and shifted
        // 75 px down.
        for (int i = 0; i < coinsToGenerate; i++) {
            float rotationAngle = zeroAngle + i * angleStep;

            PointF point = MathUtils.polarToPoint(0, 0, radius, rotationAngle);

            ViewStub stub = (ViewStub) contentView.findViewById(coinIds[i]);
            View coinView = stub.inflate();

            coinView.setVisibility(View.VISIBLE);
            coinView.setTranslationX(point.x);
            coinView.setTranslationY(point.y + coinOffset);
        }

        // Unused coin slots are removed from the layout rather than hidden, so they take no part
        // in later lookups.
        for (int i = coinsToGenerate; i < coinIds.length; i++) {
            View stub = contentView.findViewById(coinIds[i]);
            if (stub != null) {
                contentView.removeView(stub);
            }
        }
    }

    /**
     * Writes the amount and shows the boost shield only when more than one boost is given. It then
     * loads the same image into the first min(amount, 10) point views and makes them visible.
     * Picasso loads the image asynchronously, so a view may be shown before its image arrives.
     * Each point id must be an ImageView, not a stub.
     */
    public static void showBoostCard(ViewGroup contentView, int amount, Uri imageUri, int boostQuantity) {
        TextView text = (TextView) contentView.findViewById(R.id.card_text);
        text.setText(String.valueOf(amount));

        BoostShieldView shield = contentView.findViewById(R.id.shield);
        if (boostQuantity > 1) {
            shield.setup(boostQuantity);
            shield.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < pointIds.length && i < amount; i++) {
            ImageView image = (ImageView) contentView.findViewById(pointIds[i]);
            Picasso.get().load(imageUri).into(image);

            image.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates all six star stubs and sets each one's rotation. The first `amount` stars are shown
     * and the rest are INVISIBLE, so they keep their layout space. For example, amount 2 shows
     * star1 and star2. Each star id must still be an uninflated stub, so this runs once per card
     * view.
     */
    public static void showStarRating(ViewGroup contentView, int amount) {
        TextView text = (TextView) contentView.findViewById(R.id.card_text);
        text.setText(String.valueOf(amount));

        for (int i = 0; i < starIds.length; i++) {
            ViewStub starStub = (ViewStub) contentView.findViewById(starIds[i]);
            View starView = starStub.inflate();
            starView.setVisibility(amount > i ? View.VISIBLE : View.INVISIBLE);

            starView.setRotation(ResourceUtils.getInstance().getFloatDimen(contentView.getContext(), starRotations[i]));
        }
    }

    /**
     * Inflates every coin stub found and hides it at a random offset in a 30 dp square centred on
     * its position. If dpToPx(30) returns 90, each axis offset falls in -45 to 44, because nextInt
     * excludes its bound. fadeOutBagsAndShowCoins later reveals these hidden coins.
     */
    private static void scatterCoins(View contentView) {
        int boxDimPx = DisplayUtils.dpToPx(30);

        java.util.Random offset = new java.util.Random(System.currentTimeMillis());

        for (int i : coinIds) {
            ViewStub stub = (ViewStub) contentView.findViewById(i);
            if (stub != null) {
                View view = stub.inflate();

                int xOffset = offset.nextInt(boxDimPx);
                int centerXOffset = boxDimPx / 2;

                int yOffset = offset.nextInt(boxDimPx);
                int centerYOffset = boxDimPx / 2;
                view.setTranslationX(xOffset - centerXOffset);
                view.setTranslationY(yOffset - centerYOffset);
                view.setVisibility(View.INVISIBLE);
            }
        }
    }
}
