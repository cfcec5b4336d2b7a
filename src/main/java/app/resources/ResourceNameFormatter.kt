/*
 * Turns a packed Android resource id into a readable "@package:type/entry" name and drops the
 * package part when the package id is 127. It falls back to "#" followed by the id in hex when no
 * Resources object is given. safeDescribeResource also uses the hex form when the lookup throws
 * NotFoundException.
 */
package app.resources

import android.content.res.Resources

object ResourceNameFormatter {

    @JvmStatic
    @Throws(Resources.NotFoundException::class)
    fun describeResource(
        resources: Resources?,
        resourceId: Int,
    ): String {
        // A null Resources gives the hex form with no lookup, so for example 0x7f0a0012 becomes
        // "#7f0a0012".
        if (resources == null) {
            return hexFallbackId(resourceId)
        }

        val packageId = getPackageId(resourceId)
        // Resources of package id 127 are written without their package name
        val includePackageName = packageId != 127

        val packageName = when {
            includePackageName -> resources.getResourcePackageName(resourceId)
            else -> ""
        }
        // For package id 127 both the package name and the colon are empty, so the result reads
        // "@type/entry", while any other id gives "@package:type/entry".
        val separator = if (!includePackageName) "" else ":"

        val typeName = resources.getResourceTypeName(resourceId)
        val entryName = resources.getResourceEntryName(resourceId)

        // The capacity is the length of the four parts plus 2 for '@' and '/', so the builder
        // holds the whole name without growing.
        return StringBuilder(
            packageName.length + separator.length + typeName.length + entryName.length + 2
        )
            .append('@')
            .append(packageName)
            .append(separator)
            .append(typeName)
            .append('/')
            .append(entryName)
            .toString()
    }

    @JvmStatic
    fun safeDescribeResource(
        resources: Resources?,
        resourceId: Int,
    ): String {
        // Only NotFoundException is caught here, and any other exception from the lookup still
        // propagates.
        return try {
            describeResource(resources, resourceId)
        } catch (e: Resources.NotFoundException) {
            hexFallbackId(resourceId)
        }
    }

    private fun getPackageId(resourceId: Int): Int {
        // The top byte of the id is its package id, so 0x7f0a0012 shifted right by 24 gives 0x7f,
        // which is 127. The mask keeps the result between 0 and 255.
        return (resourceId ushr 24) and 0xff
    }

    private fun hexFallbackId(resourceId: Int): String {
        return "#${Integer.toHexString(resourceId)}"
    }
}
