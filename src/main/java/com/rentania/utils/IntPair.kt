package com.rentania.utils

/**
 * Mutable pair of ints, unlike Kotlin's immutable Pair.
 */
class IntPair(var first: Int, var second: Int)
