/*
 * Enables Facebook SDK crash, error and ANR instrumentation, each once FeatureManager reports its
 * feature enabled. registerListeners is a no-op until the SDK is initialized. Otherwise it asks
 * for three features, each with its own callback object.
 */
package app.crashreport

import androidx.annotation.RestrictTo
import com.facebook.internal.FeatureManager

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object CrashReportInitializer {

    @JvmStatic
    fun registerListeners() {
        // Calls made before initialization register nothing and must be repeated later.
        if (!com.facebook.FacebookSdk.isInitialized()) return
        FeatureManager.checkFeature(FeatureManager.Feature.CrashReport, CrashReportListener)
        FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, ErrorReportListener)
        FeatureManager.checkFeature(FeatureManager.Feature.AnrReport, AnrReportListener)
    }

    /**
     * Singleton objects, so repeated registrations pass the same callback instances.
     */
    private object CrashReportListener : FeatureManager.Callback {
        override fun onCompleted(enabled: Boolean) {
            if (!enabled) {
                return
            }
            com.facebook.internal.instrument.crashreport.CrashHandler.enable()
            // CrashShield and ThreadCheck are read synchronously inside the callback and are only
            // considered when CrashReport is enabled.
            if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                com.facebook.internal.instrument.crashshield.CrashShieldHandler.enable()
                com.facebook.internal.instrument.ExceptionAnalyzer.enable()
            }
            if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                com.facebook.internal.instrument.threadcheck.ThreadCheckHandler.enable()
            }
        }
    }

    private object ErrorReportListener : FeatureManager.Callback {
        override fun onCompleted(enabled: Boolean) {
            if (!enabled) {
                return
            }
            com.facebook.internal.instrument.errorreport.ErrorReportHandler.enable()
        }
    }

    private object AnrReportListener : FeatureManager.Callback {
        override fun onCompleted(enabled: Boolean) {
            if (!enabled) {
                return
            }
            com.facebook.internal.instrument.anrreport.ANRHandler.enable()
        }
    }
}
