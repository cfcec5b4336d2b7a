/*
 * Scene that wraps one LoadingPanel: onShow adds the panel's sprites and attaches it,
 * updateProgress and showLoadingPanel forward to it, and unloadScene frees its textures after the
 * base unload.
 */
package app.gamearea;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.File;

import app.scene.ConfigurableScene;

import org.andengine.engine.Engine;

public class LoadingScene extends ConfigurableScene{
	
	private LoadingPanel loadingPanel;
	
	
	public LoadingScene(Context context, Engine engine, @Nullable File photo) {
		super(context, engine);
		loadingPanel = new LoadingPanel(this, engine, photo);
	}

	public void updateProgress(float progress){
		loadingPanel.setProgress(progress);
	}

	public void showLoadingPanel(){
		loadingPanel.showLoading(true);
	}

	@Override
	public void onShow() {
		super.onShow();
		loadingPanel.addSprites();
		attachChild(loadingPanel);
	}
	
	@Override
	public void unloadScene() {
		super.unloadScene();
		loadingPanel.unloadTextures();
	}

}
