/*
 * Answers yes/no questions about the running device by reading the current Configuration,
 * DisplayMetrics, ConnectivityManager, PackageManager, ActivityManager or ApplicationInfo on every
 * call. Nothing is cached, so answers follow rotation, window changes and network switches.
 * Overloads without a Context go through appContext. Several methods only delegate: isOnline and
 * canShowPromo reduce to isNetworkAvailable, and isSupported and needsDownloadStateWorkaround are
 * the two sides of one low-RAM check.
 */
package device;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.util.DisplayMetrics;

import com.rentania.utils.ResourceUtils;

/**
 * Device and connection checks: screen class and orientation, network state, installed apps and
 * hardware features. Calls without a Context use the application context from ResourceUtils.
 */
public final class DeviceUtils {

	/**
	 * Compared with smallestScreenWidthDp, the shorter screen side, so the answer is the same in
	 * either orientation: 600 counts as a tablet, 599 does not.
	 */
	private static final int TABLET_MIN_WIDTH_DP = 600;
	/**
	 * A smallest width of 359 dp counts as small, while 360 and above does not.
	 */
	private static final int SMALL_SCREEN_MAX_WIDTH_DP = 360;

	private DeviceUtils() {
	}

	private static Context appContext() {
		return ResourceUtils.getInstance().getContext();
	}

	// Screen

	public static boolean isTablet() {
		return isTablet(appContext());
	}

	public static boolean isTablet(Context context) {
		return context.getResources().getConfiguration().smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP;
	}

	public static boolean isPortrait(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	public static boolean isLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/** Large or extra-large screen layout. */
	public static boolean isLargeScreen(Context context) {
		// The size bits are masked out of screenLayout, and the size constants rise from small to
		// extra-large, so the >= test accepts both large and extra-large.
		int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean hasSmallScreen(Context context) {
		return context.getResources().getConfiguration().smallestScreenWidthDp < SMALL_SCREEN_MAX_WIDTH_DP;
	}

	/** In split-screen the window is too narrow for the side paddings. */
	public static boolean isPaddingDisabled(Activity activity) {
		// isInMultiWindowMode exists only from Android N, and the short-circuit keeps older
		// releases from calling it, so they always get false.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode();
	}

	/** Physical screen diagonal in inches. */
	public static double getScreenInches() {
		DisplayMetrics metrics = appContext().getResources().getDisplayMetrics();
		// Pixels divided by real pixels-per-inch give each side in inches: 1080 x 1920 px at 400
		// dpi is 2.7 by 4.8, and the diagonal is sqrt(7.29 + 23.04), about 5.51.
		double width = metrics.widthPixels / (double) metrics.xdpi;
		double height = metrics.heightPixels / (double) metrics.ydpi;
		return Math.sqrt(width * width + height * height);
	}

	// Network

	public static boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) appContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		// No active network, or no capabilities for it, gives false; the INTERNET capability alone
		// does not show that the connection actually reaches the internet.
		Network network = manager.getActiveNetwork();
		if (network == null) {
			return false;
		}
		NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
		return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
	}

	/** A network that the system has also validated as reaching the internet. */
	public static boolean isInternetAvailable() {
		ConnectivityManager manager = (ConnectivityManager) appContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		Network network = manager.getActiveNetwork();
		NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
		// VALIDATED is set only after the system's own connectivity check succeeds, so a network
		// behind a captive portal passes isNetworkAvailable but fails here.
		return capabilities != null
				&& capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
				&& capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
	}

	public static boolean isOnline() {
		return isNetworkAvailable();
	}

	/** Promotional popups need a connection to load their content. */
	public static boolean canShowPromo() {
		return isOnline();
	}

	// Apps and features

	public static boolean isPackageInstalled(Context context, String packageName) {
		// A null name returns false without asking the package manager; any other name is probed
		// with flags 0, and NameNotFoundException means not installed.
		if (packageName == null) {
			return false;
		}
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		return isPackageInstalled(context, packageName);
	}

	/** The shop sells through the app store's billing service, so it is offered once that service is connected. */
	public static boolean isShopAvailable() {
		return storebilling.StoreBillingService.getInstance().isReady();
	}

	public static boolean hasCamera(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
	}

	public static boolean isDebug() {
		// Tests the FLAG_DEBUGGABLE bit of the app's own ApplicationInfo.
		return (appContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	private static boolean isLowRamDevice() {
		ActivityManager manager = (ActivityManager) appContext().getSystemService(Context.ACTIVITY_SERVICE);
		// With no ActivityManager the device counts as not low-RAM, so isSupported returns true
		// and the download workaround stays off.
		return manager != null && manager.isLowRamDevice();
	}

	/** Low-memory devices are left out of the video unlock. */
	public static boolean isSupported() {
		return !isLowRamDevice();
	}

	/** On low-memory devices the pending button animation may not run, so the state is set at once. */
	public static boolean needsDownloadStateWorkaround() {
		return isLowRamDevice();
	}
}
