/*
 * Registers the fragment with the shared request manager while it is started. mClient is non-null
 * only between onStart and onStop.
 */
package com.rentania.mpuzzle.android.game.fragments;

import api.request.RequestManager;

abstract public class NetworkFragment extends BaseFragment {
  protected RequestManager mClient;

  @Override
  public void onStart() {
    super.onStart();
    mClient = RequestManager.getInstance();
    mClient.registerListener(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    mClient.unregisterListener(this);
    mClient = null;
  }
}
