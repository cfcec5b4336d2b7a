/*
 * Exception whose only content is the message given to its constructor.
 */
package com.rentania.mpuzzle.android.collectevent.api

class RemoteCollectEventStateSyncException(
    message: String
) : Exception(message)
