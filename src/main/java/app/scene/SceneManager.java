/*
 * Keeps one current scene under a fixed root scene and swaps it through setScene, which shows the
 * new scene, makes it the root's child, then hides and unloads the old one. startMenu and
 * startGame build the two concrete scenes, keep them for their getters and route them through
 * setScene; startGame then hands the root scene to the engine callback. Pause, resume and dispose
 * calls are passed to the current scene when one is set.
 */
package app.scene;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.File;

import app.gamearea.LoadingScene;
import app.gamearea.PuzzleGameScene;

import difficulty.TutorialSettings;

import game.tile.ImageRequest2;

import org.andengine.entity.scene.Scene;

import org.andengine.engine.Engine;

import puzzle.util.EventListener;
import puzzle.util.ListenerList;

import org.andengine.ui.IGameInterface;

public class SceneManager {
    private ListenerList<EventListener<BaseScene>, BaseScene> retainedScenes;
    private ListenerList<EventListener<BaseScene>, BaseScene> suspendedScenes;
    private LoadingScene gameManager;
    private PuzzleGameScene menuManager;
    private BaseScene currentScene;
    private final Engine engine;
    private Scene rootScene;

    public SceneManager(final Engine engine) {
        this.retainedScenes = new ListenerList<EventListener<BaseScene>, BaseScene>();
        this.suspendedScenes = new ListenerList<EventListener<BaseScene>, BaseScene>();
        this.engine = engine;
        this.rootScene = new Scene();
    }

    private void removeSuspendedScene(final BaseScene object) {
        // Hands the scene to the suspended list's dispatch; setScene does this for each incoming
        // scene.
        this.suspendedScenes.dispatch(object);
    }

    private void removeRetainedScene(final BaseScene object) {
        this.retainedScenes.dispatch(object);
    }

    public PuzzleGameScene getMenuManager() {
        return this.menuManager;
    }

    public LoadingScene getGameManager() {
        return this.gameManager;
    }

    public boolean isCurrentScenePaused() {
        return this.currentScene != null && this.currentScene.isPaused();
    }

    public void disposeCurrentScene() {
        if (this.currentScene != null) {
            this.currentScene.unloadScene();
        }
    }

    public void pauseCurrentScene() {
        if (this.currentScene != null) {
            this.currentScene.onPause();
        }
    }

    public void resumeCurrentScene() {
        if (this.currentScene != null) {
            this.currentScene.onResume();
        }
    }

    public void startMenu(final ImageRequest2 request, final PuzzleGameScene.GameCallbacks callbacks, final Context context, final boolean sharingEnabled, final boolean menuHidden, final TutorialSettings layout) {
        this.setScene((this.menuManager = new PuzzleGameScene(request, callbacks, context, this.engine, sharingEnabled, menuHidden, layout)));
    }

    public void startGame(final Context context, final IGameInterface.OnCreateSceneCallback loadCallback, @Nullable final File file) {
        this.setScene(this.gameManager = new LoadingScene(context, this.engine, file));
        // The callback receives the root scene, not the loading scene, so later setScene calls
        // swap content under a root the engine already holds.
        loadCallback.onCreateSceneFinished(this.rootScene);
    }

    public void setScene(final BaseScene scene) {
        // A null scene skips the show steps but still clears the root's child and unloads the
        // current scene, leaving none.
        if (scene != null) {
            this.removeSuspendedScene(scene);
            scene.onShow();
            scene.onDetach();
        }
        this.rootScene.setChildScene(scene, false, false, false);
        // The old scene is hidden and unloaded only after the new one is attached.
        if (this.currentScene != null) {
            this.currentScene.onHide();
            this.currentScene.unloadScene();
            this.removeRetainedScene(this.currentScene);
        }
        this.currentScene = scene;
    }
}
