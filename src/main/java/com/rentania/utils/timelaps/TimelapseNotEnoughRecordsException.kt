package com.rentania.utils.timelaps

/**
 * The exception that is thrown when there are not enough records to create the timelapse.
 */
class TimelapseNotEnoughRecordsException : Exception()
