/*
 * Converts a point in camera scene coordinates into surface pixel coordinates, flipping the
 * vertical axis and then undoing the camera's rotation around the surface centre. Both transform
 * entry points write into one shared static two-element array and return that same array. A caller
 * must therefore copy the result before the next call, and calls from two threads would overwrite
 * each other's values.
 */
package com.rentania.utils;

import org.andengine.engine.camera.Camera;
import org.andengine.util.math.MathUtils;

public class CoordinateUtils {

    /**
     * Scratch buffer reused by transformPointWithSize; its contents change on every call.
     */
    private static final float[] tmpPoint = new float[2];

    /**
     * Maps the camera's visible rectangle onto 0..width and 0..height with y inverted. For
     * example, with XMin 0, XMax 100 and width 200, an x of 25 becomes 50, and a y equal to YMax
     * becomes 0.
     */
    private static void normalizeToScene(Camera camera, float[] leftPointCoordinate, int width, int height) {
        float sceneMin = camera.getXMin();
        float sceneMax = camera.getXMax();
        float sceneBottom = camera.getYMin();
        float sceneTop = camera.getYMax();

        float relativeX = (leftPointCoordinate[0] - sceneMin) / (sceneMax - sceneMin);
        float relativeY = 1 - ((leftPointCoordinate[1] - sceneBottom) / (sceneTop - sceneBottom));

        leftPointCoordinate[0] = relativeX * width;
        leftPointCoordinate[1] = relativeY * height;
    }


    public static float[] transformPoint(Camera camera, float x, float y) {
        return transformPointWithSize(camera, x, y, camera.getSurfaceWidth(), camera.getSurfaceHeight());
    }

    public static float[] transformPointWithSize(Camera camera, float x, float y, int width, int height) {
        tmpPoint[0] = x;
        tmpPoint[1] = y;
        return applyRotation(camera, tmpPoint, width, height);
    }

    /**
     * Modifies and returns the passed array itself. A 180 degree rotation is mirrored directly
     * through both axes. Any other non-zero angle goes through the engine's inverse rotation about
     * the half-size centre.
     */
    public static float[] applyRotation(Camera camera, float[] leftPointCoordinate, int width, int height) {
        CoordinateUtils.normalizeToScene(camera, leftPointCoordinate, width, height);

        float yAxisRotation = camera.getRotation();
        if (yAxisRotation != 0) {
            if (yAxisRotation == 180f) {
                leftPointCoordinate[1] = height - leftPointCoordinate[1];
                leftPointCoordinate[0] = width - leftPointCoordinate[0];
            } else {
                MathUtils.revertRotateAroundCenter(leftPointCoordinate, -yAxisRotation, width >> 1, height >> 1);
            }
        }

        return leftPointCoordinate;
    }
}
