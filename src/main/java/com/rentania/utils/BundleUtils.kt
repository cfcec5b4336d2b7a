@file:JvmName("BundleUtils")

package com.rentania.utils

import android.os.Bundle

fun Bundle.areBundlesEqual(that: Bundle): Boolean {
        // Equal size plus every key of the union being present in both means the key sets are the
        // same.
        if (this.size() != that.size()) return false

        val keySet = HashSet<String>().apply {
            addAll(this@areBundlesEqual.keySet())
            addAll(that.keySet())
        }

        return keySet.all { key ->
            if (!this@areBundlesEqual.containsKey(key) || !that.containsKey(key)) return false
            val left = this@areBundlesEqual.get(key)
            val right = that.get(key)
            if (left is Bundle && right is Bundle) {
                left.areBundlesEqual(right)
            } else {
                // Nested Bundles compare recursively; other values use equals, and two nulls count
                // as equal.
                left?.equals(right) ?: (right == null)
            }
        }
}
