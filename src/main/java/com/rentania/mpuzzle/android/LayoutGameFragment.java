/*
 * Abstract fragment that attaches the game engine to a render surface in its layout.
 * onSetContentView finds the view by getRenderSurfaceViewID through the subclass's findViewById,
 * then gives it the engine and this fragment as renderer.
 */
package com.rentania.mpuzzle.android;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

import org.andengine.opengl.view.RenderSurfaceView;

public abstract class LayoutGameFragment extends BaseGameFragment {
  @Override
  protected abstract int getLayoutId();

  @Override
  protected void onSetContentView() {
    // The found view must be a RenderSurfaceView: any other type throws ClassCastException, and a
    // null result fails on setRenderer.
    mRenderSurfaceView = ((RenderSurfaceView) findViewById(getRenderSurfaceViewID()));
    mRenderSurfaceView.setRenderer(mEngine, this);
  }

  protected abstract Object findViewById(int paramInt);

  protected abstract int getRenderSurfaceViewID();

  @Override
  public abstract EngineOptions onCreateEngineOptions();

  @Override
  public abstract void onCreateResources(org.andengine.ui.IGameInterface.OnCreateResourcesCallback a_3Var) throws Exception;

  @Override
  public abstract void onCreateScene(org.andengine.ui.IGameInterface.OnCreateSceneCallback b_2Var) throws Exception;

  @Override
  public abstract void onPopulateScene(Scene e_2Var, org.andengine.ui.IGameInterface.OnPopulateSceneCallback cVar) throws Exception;
}
