/*
 * Package-private contract for building the random box dialog's view tree. It supplies a root
 * view, single card views by number, and container groups that arrange a list of card views by
 * default, stack, index, back side, entry position or layout style, using types from
 * RandomBoxLayoutFactory.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

interface RandomBoxViewFactory {

    ViewGroup createDefaultGroup(List<View> cards);
    ViewGroup createIndexedGroup(List<View> cards, RandomBoxLayoutFactory.CardLayoutType layoutType, int order);
    ViewGroup createStackGroup(List<View> cards);

    View createRootView();

    View getCardView(int cardNum);

    ViewGroup createBackGroup(List<View> cards, RandomBoxLayoutFactory.CardLayoutType layoutType);

    ViewGroup createLayoutGroup(List<View> cards, RandomBoxLayoutFactory.EntryPosition startCorner);
    ViewGroup createStyledGroup(List<View> cards, RandomBoxLayoutFactory.CardLayoutType layoutType);
}
