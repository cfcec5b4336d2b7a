/*
 * Builds the AndEngine setup for the game. createScene sizes a camera and engine options from the
 * activity's content view or the display, and createEngine wraps those options in a 60 fps
 * FixedRateEngine kept by the factory. setFrameRateLimit later changes that engine's rate, so it
 * needs createEngine to have run first.
 */
package com.rentania.mpuzzle.android;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;

import org.andengine.engine.Engine;

import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;
import physics.FixedRateEngine;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.util.math.MathUtils;

public class GameEngineFactory
{
	private FixedRateEngine	engine;
	private int				width;
	private int				height;

	/**
	 * Width and height stay 1 until createScene measures the screen.
	 */
	public GameEngineFactory()
	{
		width = 1;
		height = 1;
	}

	public void setFrameRateLimit(boolean state){
	    // A true state throttles the engine to 1 frame per second; false restores 60.
	    int frameRate = state ? 1 : 60;
		engine.setFrameRate(frameRate);
    }

	public Engine createEngine(final EngineOptions options)
	{
		engine = new FixedRateEngine(options, 60);
		return engine;
	}

	public EngineOptions createScene(Activity activity)
	{
		View view = activity.getWindow().findViewById(android.R.id.content);
		// Uses the content view's size once it has been laid out; before layout that size is 0, so
		// the full display size is used instead.
		if (view != null && view.getWidth() > 0 && view.getHeight() > 0)
		{
			width = view.getWidth();
			height = view.getHeight();
		}
		else
		{
			DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
			width = displayMetrics.widthPixels;
			height = displayMetrics.heightPixels;
		}
		Camera cam = new Camera(-width / 2f, -height / 2f, width, height)
		{
			// Maps surface touch coordinates into the camera's area, undoing its rotation
			@Override
			public void convertSurfaceToSceneTouchEvent(TouchEvent touch, int deviceWidth, int deviceHeight)
			{
				float x = touch.getX();
				float y = touch.getY();
				float left = getXMin();
				float top = getYMin();
				float width = getXMax() - getXMin();
				float height = getYMax() - getYMin();
				// Scales the raw touch from device pixels to camera units, e.g. x 480 on a
				// 960-wide surface with a 1920-wide camera becomes 960.
				x = x / deviceWidth * width;
				y = y / deviceHeight * height;
				// Uses the inverse of the camera rotation so the touch is turned back into the
				// unrotated camera frame.
				float rotation = 360f - cameraRotation;
				if (rotation != 0)
				{
					float[] point = new float[] { x, y };
					MathUtils.rotateAroundCenter(point, rotation, width / 2f, height / 2f);
					x = point[0];
					y = point[1];
				}
				// Shifts from camera-relative to scene coordinates by adding the camera's minimum
				// corner.
				x += left;
				y += top;
				touch.setPosition(x, y);
			}
		};
		// Recentering moves the bounds from -width/2..width/2 to 0..width, and likewise for
		// height.
		cam.setCenter(width / 2f, height / 2f);
		cam.setZClippingPlanes(-100, 100);
		final ScreenOrientation sensorOrientation = ScreenOrientation.LANDSCAPE_SENSOR;
		RatioResolutionPolicy resolutionPolicy = new RatioResolutionPolicy(width, height);
		EngineOptions scene = new EngineOptions(true, sensorOrientation, resolutionPolicy, cam);
		scene.getAudioOptions().setNeedsSound(true).setNeedsMusic(true);
		scene.getRenderOptions().setDithering(false);
		scene.getTouchOptions().setNeedsMultiTouch(true).setTouchEventInterval(0);
		return scene;
	}
}
