/*
 * Contract for flagging, checking and acknowledging the completed-packages unlock.
 */
package app.settings.packages

interface PackageStateController {
    fun markPackagesUnlocked()
    fun markPackageUnlockSeen()
    fun isPackageUnlockPending(): Boolean
    fun checkPackagesAvailable()
}
