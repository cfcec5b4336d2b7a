/*
 * Actions the LanviTec presenter drives: showing slides, opening an app, closing, and reporting no
 * network.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec;

import packtype.PromoContent;

public interface LanviTecView {
    void showSlide(PromoContent.PromoSlide slide, boolean animated);
    void openApp(String packageName);
    void closeWindow();
    void showInternetError();
}
