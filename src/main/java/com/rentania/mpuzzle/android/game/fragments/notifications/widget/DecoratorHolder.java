/*
 * Binds the header and footer rows of the notifications list; bind gets null from the adapter for
 * these rows and leaves the inflated layout as it is.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.view.View;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.entities.PromoItem;
import com.rentania.mpuzzle.android.game.fragments.notifications.widget.NotificationHolders.BaseHolder;

class DecoratorHolder extends BaseHolder {

    public DecoratorHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    void bind(PromoItem promoItem) {

    }

}
