/*
 * Abstract game fragment that resolves view lookups against a root view and exposes a GameTimer
 * through getGameTrack. Engine options, resources and scene setup stay abstract for subclasses.
 */
package com.rentania.mpuzzle.android;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

import android.view.View;

public abstract class GameBaseFragment extends LayoutGameFragment {
  protected View root;
  protected GameTimer mGameTrack;

  public GameTimer getGameTrack() {
    return mGameTrack;
  }

  @Override
  public abstract EngineOptions onCreateEngineOptions();

  @Override
  public abstract void onCreateResources(org.andengine.ui.IGameInterface.OnCreateResourcesCallback a_3Var) throws Exception;

  @Override
  public abstract void onCreateScene(org.andengine.ui.IGameInterface.OnCreateSceneCallback b_2Var) throws Exception;

  @Override
  public abstract void onPopulateScene(Scene e_2Var, org.andengine.ui.IGameInterface.OnPopulateSceneCallback cVar) throws Exception;

  protected void initNativeLayouts() {
  }

  @Override
  protected View findViewById(int id) {
    // root must be assigned before LayoutGameFragment.onSetContentView looks up the render
    // surface, otherwise this throws NullPointerException.
    return root.findViewById(id);
  }
}
