package com.rentania.utils.timelaps

/**
 * The exception that is thrown when the timelapse is disabled in a corresponding configuration.
 */
class TimelapseNotEnabledException : Exception()
