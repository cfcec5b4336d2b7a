package com.rentania.utils

/**
 * The methods have empty bodies, so parameters and sends have no effect here.
 */
open class AnalyticsEvent(name: String) {

    fun addParam(name: String, value: String) {
    }

    fun send() {
    }

    fun reset() {
    }
}
