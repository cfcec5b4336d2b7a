/*
 * Two thin wrappers over the Facebook crash shield's per-object crash tracking.
 */
package app.crashguard

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * The Facebook SDK's crash shield under the names the reporters use: an object that crashed once
 * is skipped from then on.
 */
fun isReported(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

/**
 * Passes this throwable and the object it came from to the shield.
 */
fun Throwable.reportCrash(o: Any) = CrashShieldHandler.handleThrowable(this, o)
