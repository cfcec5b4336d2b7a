package app.crashreport

import androidx.annotation.RestrictTo
import com.facebook.internal.FeatureManager

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object CrashReportInitializer {

    @JvmStatic
    fun registerListeners() {
        // Listeners are registered only when this check passes; otherwise no crash, error or ANR
        // reporting is set up.
        if (!com.facebook.FacebookSdk.j()) return
        FeatureManager.checkFeature(FeatureManager.Feature.CrashReport, CrashReportListener)
        FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, ErrorReportListener)
        FeatureManager.checkFeature(FeatureManager.Feature.AnrReport, AnrReportListener)
    }

    /**
     * Crash shield and thread checks are switched on only when crash reporting itself is enabled
     * and their own features are on.
     */
    private object CrashReportListener : FeatureManager.Callback {
        override fun onCompleted(enabled: Boolean) {
            if (!enabled) {
                return
            }
            rf.a_2.d.a()
            // Both hooks are installed together, only when the CrashShield feature is on.
            if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                pf.a_2.a()
                sf.a_2.a()
            }
            if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                uf.a_2.a()
            }
        }
    }

    /**
     * Runs only once the ErrorReport feature check reports it enabled.
     */
    private object ErrorReportListener : FeatureManager.Callback {
        override fun onCompleted(enabled: Boolean) {
            if (!enabled) {
                return
            }
            tf.b_2.a()
        }
    }

    /**
     * Runs only once the AnrReport feature check reports it enabled.
     */
    private object AnrReportListener : FeatureManager.Callback {
        override fun onCompleted(enabled: Boolean) {
            if (!enabled) {
                return
            }
            qf.b_2.a()
        }
    }
}
