package com.rentania.utils.videoencoder

/**
 * Thrown when a video cannot be encoded with the device's encoders.
 */
class EncodeException(message: String, cause: Throwable? = null) : Exception(message, cause)
