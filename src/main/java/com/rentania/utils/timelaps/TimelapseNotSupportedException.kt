package com.rentania.utils.timelaps

/**
 * The exception that is thrown when the system doesn't support timelapse creation.
 */
class TimelapseNotSupportedException : Exception()
