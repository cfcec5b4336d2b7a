package com.rentania.utils

/**
 * Records whether the path names an app asset rather than a file, according to isAsset.
 */
data class AbstractImage(val path: String, val isAsset: Boolean)
