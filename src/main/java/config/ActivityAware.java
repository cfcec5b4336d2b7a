/*
 * Contract for objects that must be given an Activity to use.
 */
package config;

import android.app.Activity;

public interface ActivityAware {
    void bindActivity(Activity activity);
}
