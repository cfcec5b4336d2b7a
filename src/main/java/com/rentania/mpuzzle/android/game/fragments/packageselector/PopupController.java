/*
 * Contract for the home popup queue; PopupControllerImpl pairs subscribe and dispose around a
 * screen's lifetime and gathers candidates in requestPopups.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector;

import com.rentania.mpuzzle.android.activities.navigation.PopupQueueState;

import app.navigation.params.DialogParams;

public interface PopupController {

  PopupQueueState getPopupState();

  void subscribe();

  void dispose();

  void requestPopups(boolean keyboardVisible);

  void showPopup(DialogParams dialogParams);

  void showPopupWithPriority(int prioriryCode, DialogParams dialogParams);

}
