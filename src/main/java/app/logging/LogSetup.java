/*
 * Installs a Timber tree that forwards only one fixed tag to logcat and drops every other message.
 */
package app.logging;

import android.util.Log;

import timber.log.Timber;

public class LogSetup {

    // passes only the "AppsFlyerParams" tag through to logcat
    private static class FilteredLogTree extends Timber.Tree {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // Any other tag, or a null tag, is discarded instead of printed.
            if(tag != null && tag.equals("AppsFlyerParams")) {
                Log.println(priority, tag, message);
            }
        }
    }

    public static void installTree() {
        Timber.plant(new FilteredLogTree());
    }
}
