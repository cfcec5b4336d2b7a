/*
 * Watches for this app's main thread not responding and saves a report when it does.
 * schedulePolling runs AnrPoller every 500 ms on one background thread. Each run takes the
 * ActivityManager from the SDK's application context and hands it to checkMainThreadAnr, which
 * scans the processes in error state. A report is saved only for a NOT_RESPONDING entry with this
 * process's uid whose main-thread stack passes isSDKRelatedThread and differs from the last one
 * saved.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import app.crashguard.isReported
import app.crashguard.reportCrash
import com.facebook.internal.instrument.InstrumentUtility as CrashReportHelper
import com.facebook.internal.instrument.InstrumentData as ErrorReporter
import com.facebook.FacebookSdk
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object AnrWatchdog {
    /**
     * Holds the stack trace saved most recently, so the same hang seen on later polls is not saved
     * again.
     */
    private var lastErrorMessage: String? = ""
    private val uid: Int = Process.myUid()
    /**
     * A single thread, so polls run one at a time.
     */
    private val scheduler = Executors.newSingleThreadScheduledExecutor()
    private val pollTask = AnrPoller
    internal object AnrPoller: Runnable{
        override fun run() {
            if(isReported(AnrPoller))return
            try {
                val manager =  FacebookSdk.getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return
                checkMainThreadAnr(manager)
            } catch (e: Exception) { }catch (t: Throwable){
                t.reportCrash(this)
            }
        }
    }

    @JvmStatic
    @VisibleForTesting
    internal fun checkMainThreadAnr(manager: ActivityManager?) {
        if(isReported(AnrWatchdog::class.java))return
        if(manager == null)return
        try {
            // processesInErrorState returns null when no process is in an error state, hence the
            // safe call.
            manager.processesInErrorState?.forEach { process ->
                if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
                    && process.uid == uid) {
                    val mainThread = Looper.getMainLooper()
                    val thread = mainThread.thread
                    val errorMessage = CrashReportHelper.getStackTrace(thread)
                    if (errorMessage != lastErrorMessage && CrashReportHelper.isSDKRelatedThread(thread)) {
                        lastErrorMessage = errorMessage
                        ErrorReporter.Builder.build(process.shortMsg, errorMessage).save()
                    }
                }
            }
        } catch (t: Throwable) {
            t.reportCrash(AnrWatchdog::class.java)
        }
    }

    @JvmStatic
    @VisibleForTesting
    internal fun schedulePolling() {
        if(isReported(AnrWatchdog::class.java))return
        try {
            // No initial delay and a 500 ms period; a run that throws would stop all later runs,
            // so AnrPoller catches every Throwable.
            scheduler.scheduleAtFixedRate(pollTask, 0, 500, TimeUnit.MILLISECONDS)
        } catch(t: Throwable) {
            t.reportCrash(AnrWatchdog::class.java)
        }
    }
}
