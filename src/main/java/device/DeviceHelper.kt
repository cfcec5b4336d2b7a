/*
 * Answers device questions by reading the application context and system services on every call,
 * caching nothing. Several public methods are aliases for one underlying check.
 */
package device

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.rentania.utils.ResourceUtils

/**
 * Capability checks on the running device (screen class, memory, animation settings) used to
 * choose layouts and effects. Reads the application context from ResourceUtils.
 */
object DeviceHelper {

    /**
     * A smallestScreenWidthDp of 320 counts as compact and 360 does not, because the test is
     * strictly below.
     */
    private const val COMPACT_MAX_WIDTH_DP = 360
    private const val HIGH_PERFORMANCE_CORES = 4

    /**
     * Read through ResourceUtils each time, so the helper holds no context of its own.
     */
    private val context: Context
        get() = ResourceUtils.getInstance().context

    private fun activityManager(): ActivityManager? =
        context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

    @JvmStatic
    fun isTablet(): Boolean = DeviceUtils.isTablet(context)

    @JvmStatic
    fun isCompactScreen(): Boolean =
        context.resources.configuration.smallestScreenWidthDp < COMPACT_MAX_WIDTH_DP

    /**
     * Gives the same answer as isCompactScreen and needsScrollHelper.
     */
    @JvmStatic
    fun isCompact(): Boolean = isCompactScreen()

    /**
     * A missing ActivityManager counts as not low-RAM, since null != true.
     */
    @JvmStatic
    fun isNotLowRamDevice(): Boolean = activityManager()?.isLowRamDevice != true

    /**
     * Needs both conditions: for example, 4 cores on a device that is not low-RAM qualifies, while
     * 8 cores on a low-RAM device does not.
     */
    @JvmStatic
    fun isHighPerformance(): Boolean =
        isNotLowRamDevice() && Runtime.getRuntime().availableProcessors() >= HIGH_PERFORMANCE_CORES

    /** Devices that may run the optional features. */
    @JvmStatic
    val isCompatible: Boolean
        get() = isNotLowRamDevice()

    /** The system restricts the app in the background, so its notifications are unreliable. */
    @JvmStatic
    fun isRestricted(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && activityManager()?.isBackgroundRestricted == true

    /** Off when the user has turned animations off in the system settings. */
    @JvmStatic
    fun isScaleEffectEnabled(): Boolean =
        Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f

    /** Compact screens cannot show the whole list, so it gets a scroll hint. */
    @JvmStatic
    fun needsScrollHelper(): Boolean = isCompactScreen()

    /**
     * Gated on the same check as isHighPerformance.
     */
    @JvmStatic
    fun supportsPopupPreview(): Boolean = isHighPerformance()
}
