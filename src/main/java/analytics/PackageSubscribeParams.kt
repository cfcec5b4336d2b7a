/*
 * SubscribeInfo variant that also carries a package id, kept private.
 */
package analytics

class PackageSubscribeParams(subscribeFromLocation: Location2, private val packageId: String) : SubscribeInfo(subscribeFromLocation)
