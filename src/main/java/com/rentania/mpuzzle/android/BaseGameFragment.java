/*
 * Three flags carry the engine through its life: mCreateGameCalled keeps the build to a single
 * run, mGameCreated marks that the chained build callbacks have finished, and mGamePaused records
 * whether the engine is stopped. Surface creation starts the build or, once it is done, restarts a
 * stopped engine. The screen's resume and pause start and stop the engine once the game exists.
 * Work that touches the screen is posted to the host activity's UI thread.
 */
package com.rentania.mpuzzle.android;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.shader.ShaderProgramManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

/**
 * A screen that hosts the game engine. The engine is made in onCreate from the subclass's options;
 * the subclass's view gives the render surface. When the surface first exists the game is built
 * (resources, scene, population, each step ending through its callback), then it runs while the
 * screen is resumed and pauses with it.
 */
public abstract class BaseGameFragment extends BaseFragment implements IGameInterface, IRendererListener {

  protected Engine mEngine;
  protected RenderSurfaceView mRenderSurfaceView;

  /**
   * Starts true, so the first resume after the build starts the engine; onResumeGame and
   * onPauseGame keep it matched to Engine.start and stop.
   */
  private boolean mGamePaused = true;
  private boolean mGameCreated;
  /**
   * Set before the build begins, so a surface created again while the build is still in progress
   * does not start a second build.
   */
  private boolean mCreateGameCalled;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mGamePaused = true;
    mEngine = onCreateEngine(onCreateEngineOptions());
    onSetContentView();
  }

  /**
   * Called once the engine exists, for the subclass's own setup of its content.
   */
  protected abstract void onSetContentView();

  protected abstract int getRenderSurfaceViewID();

  @Override
  public Engine onCreateEngine(org.andengine.engine.options.EngineOptions pEngineOptions) {
    return new Engine(pEngineOptions);
  }

  @Override
  public void onSurfaceCreated(GLState pGLState) {
    // A surface recreated after the build restarts the engine, posted to the UI thread, only if
    // the engine is stopped and the screen is resumed.
    if (mGameCreated) {
      if (mGamePaused && isResumed()) {
        runOnUiThread(this::onResumeGame);
      }
    } else if (!mCreateGameCalled) {
      mCreateGameCalled = true;
      onCreateGame();
    }
  }

  @Override
  public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {
  }

  /**
   * Each step starts the next from its callback: resources, then the scene, which is set on the
   * engine before it is populated, then onGameReady. A step that throws is rethrown unchecked,
   * naming that step.
   */
  private void onCreateGame() {
    try {
      onCreateResources(() -> {
        try {
          onCreateScene(scene -> {
            mEngine.setScene(scene);
            try {
              onPopulateScene(scene, this::onGameReady);
            } catch (Exception e) {
              throw new IllegalStateException("onPopulateScene failed", e);
            }
          });
        } catch (Exception e) {
          throw new IllegalStateException("onCreateScene failed", e);
        }
      });
    } catch (Exception e) {
      throw new IllegalStateException("onCreateResources failed", e);
    }
  }

  private void onGameReady() {
    // Set before posting, so an onResume that runs before the posted task already starts the
    // engine, and the posted check of mGamePaused then skips a second start.
    mGameCreated = true;
    runOnUiThread(() -> {
      onGameCreated();
      if (mGamePaused && isResumed()) {
        onResumeGame();
      }
    });
  }

  private void runOnUiThread(Runnable action) {
    // With no host activity attached, the action is dropped, not queued.
    if (mActivity != null) {
      mActivity.runOnUiThread(action);
    }
  }

  @Override
  public void onGameCreated() {
  }

  @Override
  public void onResumeGame() {
    mEngine.start();
    mGamePaused = false;
  }

  @Override
  public void onPauseGame() {
    mGamePaused = true;
    mEngine.stop();
  }

  @Override
  public void onGameDestroyed() {
  }

  @Override
  public void onResume() {
    super.onResume();
    if (mRenderSurfaceView != null) {
      mRenderSurfaceView.onResume();
    }
    // Before the build has finished, nothing is started here; onGameReady starts the engine if the
    // screen is resumed by then.
    if (mGameCreated && mGamePaused) {
      onResumeGame();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (mRenderSurfaceView != null) {
      mRenderSurfaceView.onPause();
    }
    if (!mGamePaused) {
      onPauseGame();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // onGameDestroyed runs only for a game whose build finished, but the engine's update handlers
    // are cleared and the engine is destroyed either way.
    if (mGameCreated) {
      onGameDestroyed();
    }
    mEngine.clearUpdateHandlers();
    mEngine.onDestroy();
  }

  public Engine getEngine() {
    return mEngine;
  }

  public ShaderProgramManager getShaderProgramManager() {
    return mEngine.getShaderProgramManager();
  }

  /**
   * Runs the task at the start of the engine's next update.
   */
  public void runOnUpdateThread(Runnable pRunnable) {
    mEngine.runOnUpdateThread(pRunnable);
  }

  protected GamePreferences getAppSettings() {
    return mActivity.getAppSettings();
  }
}
