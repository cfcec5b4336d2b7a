/*
 * Static setup hook for an activity; its body is empty, so calling it has no effect.
 */
package ui;

import android.app.Activity;

public class ActivityUtils {
	static public void setup(Activity activity)
	{
	}
}
