/*
 * Lists the four right-angle rotations in degrees, ascending from 0 to 270.
 */
package com.rentania.utils;

public class RotationAngles {
	public static final int[] ROTATION_ANGLES = new int[] {
			0, 90, 180, 270
	};
}
